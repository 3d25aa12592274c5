/*
 * Thin layer over the WorkGroup DAO: one LiveData of all groups, requested when the repository is
 * created, plus a suspending insert.
 */
package al.jehona.apps.jpunaandroid.Persistence.Repository

import al.jehona.apps.jpunaandroid.Model.WorkGroup
import al.jehona.apps.jpunaandroid.Persistence.Dao.WorkGroupDao

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

class WorkGroupRepository(private val workGroupDao: WorkGroupDao) {

    val allWorkGroup: LiveData<List<WorkGroup>> = workGroupDao.getAll()

    @WorkerThread
    suspend fun insert(workGroup: WorkGroup) {
        workGroupDao.insert(workGroup)
    }
}
