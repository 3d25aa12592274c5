/*
 * Backs work-group screens: the repository built on the work-group DAO is the only path for both
 * the observed list and new inserts.
 */
package al.jehona.apps.jpunaandroid.Persistence.ViewModel

import al.jehona.apps.jpunaandroid.Model.WorkGroup
import al.jehona.apps.jpunaandroid.Persistence.Repository.WorkGroupRepository
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkGroupViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: WorkGroupRepository

    /**
     * Assigned once in init from the repository, so every observer of this view model shares the
     * same LiveData instance.
     */
    val allWorkGroup: LiveData<List<WorkGroup>>
    init {
        val workGroupDao = OstRoomDatabase.getDatabase(application).workGroupDao()
        repository = WorkGroupRepository(workGroupDao)
        allWorkGroup = repository.allWorkGroup
    }
    /**
     * Returns at once with a Job while the insert runs later on an IO thread, so callers that need
     * completion must join it.
     */
    fun insert(workGroup: WorkGroup) = viewModelScope.launch(Dispatchers.IO) {
        repository.insert(workGroup)
    }
}
