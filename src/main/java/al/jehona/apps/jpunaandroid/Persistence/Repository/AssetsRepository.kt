/*
 * Exposes every stored Assets row as one LiveData list, requested from the DAO once at
 * construction.
 */
package al.jehona.apps.jpunaandroid.Persistence.Repository

import al.jehona.apps.jpunaandroid.Model.Assets
import al.jehona.apps.jpunaandroid.Persistence.Dao.AssetsDao

import androidx.lifecycle.LiveData

class AssetsRepository(private val dao: AssetsDao) {
    val all: LiveData<List<Assets>> = dao.getAll()
}
