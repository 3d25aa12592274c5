/*
 * Forwards WorkLine queries and inserts to the DAO unchanged. allWorkLine is requested once and
 * reused by every observer.
 */
package al.jehona.apps.jpunaandroid.Persistence.Repository

import al.jehona.apps.jpunaandroid.Model.WorkLine
import al.jehona.apps.jpunaandroid.Persistence.Dao.WorkLineDao

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

class WorkLineRepository(private val workLineDao: WorkLineDao) {

    val allWorkLine: LiveData<List<WorkLine>> = workLineDao.getAll()

    @WorkerThread
    suspend fun insert(workLine: WorkLine) {
        workLineDao.insert(workLine)
    }
}
