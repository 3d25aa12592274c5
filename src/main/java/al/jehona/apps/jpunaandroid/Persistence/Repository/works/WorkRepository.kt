/*
 * Single entry point for OstWork rows. The suspending insert, update and delete forward to the
 * DAO, while find and getAvaries return its LiveData. Arguments pass through unchanged.
 */
package al.jehona.apps.jpunaandroid.Persistence.Repository.works

import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Model.works.WorkWithDetails
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkDao

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

class WorkRepository(private val avariDao: WorkDao) {

    @WorkerThread
    suspend fun insert(work: OstWork): Long {
        return avariDao.insert(work)
    }

    suspend fun update(work: OstWork) {
        avariDao.updateAvari(work)
    }

    suspend fun delete(work: OstWork) {
        avariDao.deleteAvari(work)
    }

    fun find(id: Long): LiveData<OstWork> {
        return avariDao.find(id)
    }

    fun getAvaries(type: Int): LiveData<List<WorkWithDetails>>? {
        return avariDao.getAllAvaries(type)
    }

}
