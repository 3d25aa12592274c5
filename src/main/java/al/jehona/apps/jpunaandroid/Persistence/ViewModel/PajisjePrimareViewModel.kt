/*
 * Follows the same pattern for PajisjePrimare records: a repository over the matching DAO supplies
 * the observable list, and insert queues writes through it.
 */
package al.jehona.apps.jpunaandroid.Persistence.ViewModel

import al.jehona.apps.jpunaandroid.Model.PajisjePrimare
import al.jehona.apps.jpunaandroid.Persistence.Repository.PajisjePrimareRepository
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PajisjePrimareViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: PajisjePrimareRepository
    val all: LiveData<List<PajisjePrimare>>
    init {
        val pajisjePrimareDao = OstRoomDatabase.getDatabase(application).pajisjePrimareDao()
        repository = PajisjePrimareRepository(pajisjePrimareDao)
        all = repository.all
    }

    /**
     * The call returns a Job at once, which callers may join or ignore; viewModelScope cancels it
     * when the view model is cleared.
     */
    fun insert(itm: PajisjePrimare) = viewModelScope.launch(Dispatchers.IO) {
        repository.insert(itm)
    }
}
