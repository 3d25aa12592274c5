/*
 * Passes OperationUnit reads and inserts straight to the DAO. It holds one LiveData of all rows
 * that every caller shares.
 */
package al.jehona.apps.jpunaandroid.Persistence.Repository

import al.jehona.apps.jpunaandroid.Model.OperationUnit
import al.jehona.apps.jpunaandroid.Persistence.Dao.OperationUnitDao

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

class OperationUnitRepository(private val operationUnitDao: OperationUnitDao) {

    val allOperationUnit: LiveData<List<OperationUnit>> = operationUnitDao.getAll()

    /**
     * The annotation is only a lint hint, so callers still choose the thread or dispatcher.
     */
    @WorkerThread
    suspend fun insert(operationUnit: OperationUnit) {
        operationUnitDao.insert(operationUnit)
    }
}
