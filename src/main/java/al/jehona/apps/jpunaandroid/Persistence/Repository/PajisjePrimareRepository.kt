/*
 * Forwards PajisjePrimare reads and inserts to its DAO. The list LiveData is obtained once at
 * construction, so all observers share it.
 */
package al.jehona.apps.jpunaandroid.Persistence.Repository

import al.jehona.apps.jpunaandroid.Model.PajisjePrimare
import al.jehona.apps.jpunaandroid.Persistence.Dao.PajisjePrimareDao

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

class PajisjePrimareRepository(private val dao: PajisjePrimareDao) {

    val all: LiveData<List<PajisjePrimare>> = dao.getAll()

    @WorkerThread
    suspend fun insert(itm: PajisjePrimare) {
        dao.insert(itm)
    }

}
