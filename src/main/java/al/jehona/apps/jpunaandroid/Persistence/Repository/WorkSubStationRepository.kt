/*
 * Passes WorkSubStation inserts to the DAO unchanged and exposes all rows through one LiveData
 * created with the repository.
 */
package al.jehona.apps.jpunaandroid.Persistence.Repository

import al.jehona.apps.jpunaandroid.Model.WorkSubStation
import al.jehona.apps.jpunaandroid.Persistence.Dao.WorkSubStationDao

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

class WorkSubStationRepository(private val workSubStationDao: WorkSubStationDao) {

    /**
     * Evaluated once per repository, so a new repository instance requests a fresh LiveData.
     */
    val allWorkSubStation: LiveData<List<WorkSubStation>> = workSubStationDao.getAll()

    @WorkerThread
    suspend fun insert(workSubStation: WorkSubStation) {
        workSubStationDao.insert(workSubStation)
    }
}
