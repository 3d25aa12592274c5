/*
 * Gives screens the stored asset list, read-only: init builds a repository over the database's
 * assets DAO and republishes its LiveData, which lives as long as the view model and so survives
 * configuration changes.
 */
package al.jehona.apps.jpunaandroid.Persistence.ViewModel

import al.jehona.apps.jpunaandroid.Model.Assets
import al.jehona.apps.jpunaandroid.Persistence.Repository.AssetsRepository
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

class AssetsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: AssetsRepository

    val all: LiveData<List<Assets>>

    init {
        val assetsDao = OstRoomDatabase.getDatabase(application).assetsDao()
        repository = AssetsRepository(assetsDao)
        all = repository.all
    }

}
