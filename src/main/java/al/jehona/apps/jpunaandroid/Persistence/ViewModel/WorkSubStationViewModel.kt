/*
 * Backs substation screens: init resolves the DAO through the application context, builds the
 * repository and takes its list, and insert sends writes to that repository on an IO coroutine.
 */
package al.jehona.apps.jpunaandroid.Persistence.ViewModel

import al.jehona.apps.jpunaandroid.Model.WorkSubStation
import al.jehona.apps.jpunaandroid.Persistence.Repository.WorkSubStationRepository
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WorkSubStationViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: WorkSubStationRepository

    val allWorkSubStation: LiveData<List<WorkSubStation>>
    init {
        // Uses the Application context, which lives as long as the process, so this view model
        // holds no reference to an activity.
        val workSubStationDao = OstRoomDatabase.getDatabase(application).workSubStationDao()
        repository = WorkSubStationRepository(workSubStationDao)
        allWorkSubStation = repository.allWorkSubStation
    }
    fun insert(workSubStation: WorkSubStation) = viewModelScope.launch(Dispatchers.IO) {
        repository.insert(workSubStation)
    }
}
