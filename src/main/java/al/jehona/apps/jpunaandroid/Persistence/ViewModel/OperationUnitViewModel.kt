/*
 * Exposes operation units to the UI and accepts new ones: init wires a repository to the
 * operation-unit DAO and keeps its list, and insert hands records to that repository in the
 * background.
 */
package al.jehona.apps.jpunaandroid.Persistence.ViewModel

import al.jehona.apps.jpunaandroid.Model.OperationUnit
import al.jehona.apps.jpunaandroid.Persistence.Repository.OperationUnitRepository
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OperationUnitViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: OperationUnitRepository
    val allOperationUnit: LiveData<List<OperationUnit>>
    init {
        val operationUnitDao = OstRoomDatabase.getDatabase(application).operationUnitDao()
        repository = OperationUnitRepository(operationUnitDao)
        allOperationUnit = repository.allOperationUnit
    }

    /**
     * Dispatchers.IO keeps the write off the main thread; the returned Job is cancelled if the
     * view model is cleared first.
     */
    fun insert(operationUnit: OperationUnit) = viewModelScope.launch(Dispatchers.IO) {
        repository.insert(operationUnit)
    }
}
