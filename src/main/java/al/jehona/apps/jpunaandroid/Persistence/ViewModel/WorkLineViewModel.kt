/*
 * Backs work-line screens by pairing a repository on the work-line DAO with a LiveData list and an
 * insert that runs off the main thread.
 */
package al.jehona.apps.jpunaandroid.Persistence.ViewModel

import al.jehona.apps.jpunaandroid.Model.WorkLine
import al.jehona.apps.jpunaandroid.Persistence.Repository.WorkLineRepository
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkLineViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: WorkLineRepository

    /**
     * Initialised in init rather than at declaration because it depends on the repository created
     * there, so the order of steps inside init matters.
     */
    val allWorkLine: LiveData<List<WorkLine>>
    init {
        val workLineDao = OstRoomDatabase.getDatabase(application).workLineDao()
        repository = WorkLineRepository(workLineDao)
        allWorkLine = repository.allWorkLine
    }
    /**
     * Each call starts its own coroutine on the multithreaded IO dispatcher, so concurrent inserts
     * may finish in any order.
     */
    fun insert(workLine: WorkLine) = viewModelScope.launch(Dispatchers.IO) {
        repository.insert(workLine)
    }
}
