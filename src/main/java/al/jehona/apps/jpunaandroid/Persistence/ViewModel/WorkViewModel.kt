/*
 * Connects the screens to the local Room store for works and their child devices, assets and
 * photos, and queues background sync jobs through WorkManager. Every DAO, and the repository's
 * DAO, comes from OstRoomDatabase.getDatabase(application) in the init block. insert and update
 * write the work on the IO dispatcher and then call syncAvari; delete only enqueues a delete job
 * keyed by the work id. Child records are read as LiveData and written straight through their
 * DAOs, picking update or insert by whether the id is null.
 */
package al.jehona.apps.jpunaandroid.Persistence.ViewModel

import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Model.works.OstWorkAssets
import al.jehona.apps.jpunaandroid.Model.works.OstWorkDevices
import al.jehona.apps.jpunaandroid.Model.works.OstWorkPhoto
import al.jehona.apps.jpunaandroid.Model.works.WorkWithDetails
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkAssetsDao
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkDevicesDao
import al.jehona.apps.jpunaandroid.Persistence.Dao.works.WorkPhotoDao
import al.jehona.apps.jpunaandroid.Persistence.Repository.works.WorkRepository
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import al.jehona.apps.jpunaandroid.Sync.SyncDeleteAvari
import al.jehona.apps.jpunaandroid.Sync.SyncDeleteMonitorim
import al.jehona.apps.jpunaandroid.Sync.SyncDeleteRemont
import al.jehona.apps.jpunaandroid.Sync.SyncSaveAvari
import al.jehona.apps.jpunaandroid.Sync.SyncSaveMonitorim
import al.jehona.apps.jpunaandroid.Sync.SyncSaveRemont
import al.jehona.apps.jpunaandroid.Utils.Puna

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WorkViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: WorkRepository
    private val daoPajisje: WorkDevicesDao
    private val daoAsset : WorkAssetsDao
    private val photoDao : WorkPhotoDao
    /**
     * The work DAO is kept only inside the repository, while the other three DAOs stay as fields
     * because the child-record methods call them directly.
     */
    init {
        val daoAvari = OstRoomDatabase
            .getDatabase(application)
            .workDao()

        daoPajisje = OstRoomDatabase
            .getDatabase(application)
            .workDevicesDao()

        daoAsset = OstRoomDatabase
            .getDatabase(application)
            .workAssetsDao()

        photoDao = OstRoomDatabase
            .getDatabase(application)
            .workPhotoDao()

        repository = WorkRepository(daoAvari)
    }

    fun insert(work: OstWork) = viewModelScope.launch(Dispatchers.IO) {
        // The row id returned by the insert is written back onto the work before syncing, so the
        // job's "SyncAvariId" input holds the stored id. Both steps run in one coroutine, so the
        // job is queued only after the insert returns.
        val newId = repository.insert(work)
        work.id = newId
        syncAvari(work)
    }

    /**
     * The nullable result comes straight from the repository, so callers must handle null as well
     * as an empty list.
     */
    fun getAvaries(typeOfWork : Int) : LiveData<List<WorkWithDetails>>?{
        return repository.getAvaries(typeOfWork)
    }

    fun update(work: OstWork) = viewModelScope.launch(Dispatchers.IO) {
        // The save job is queued only after the update call returns, in the same IO coroutine.
        repository.update(work)
        syncAvari(work)
    }

    /**
     * The worker is picked from type_work, as in syncAvari: AVARI maps to SyncDeleteAvari,
     * MONITORIM to SyncDeleteMonitorim, and any other value to SyncDeleteRemont.
     */
    fun delete(work: OstWork) = viewModelScope.launch(Dispatchers.IO) {

        // With a CONNECTED network constraint, WorkManager holds the job until a connection
        // exists, so a delete requested offline runs later.
        val constraints = androidx.work.Constraints.Builder()
            .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
            .build()

        val data = Data.Builder()
        // Only the work id reaches the worker. The key "SyncAvariId" and the tag "SyncAvari" are
        // shared by all six delete and save workers.
        data.putLong("SyncAvariId", work.id)

        val syncWorkRequest : OneTimeWorkRequest
        if(work.type_work == Puna.AVARI){
            syncWorkRequest =
                OneTimeWorkRequest.Builder(SyncDeleteAvari::class.java)
                    .addTag("SyncAvari")
                    .setInputData(data.build())
                    .setConstraints(constraints)
                    .build()

            WorkManager.getInstance().enqueue(syncWorkRequest)
        }
        else if(work.type_work == Puna.MONITORIM){
            syncWorkRequest =
                OneTimeWorkRequest.Builder(SyncDeleteMonitorim::class.java)
                    .addTag("SyncAvari")
                    .setInputData(data.build())
                    .setConstraints(constraints)
                    .build()

            WorkManager.getInstance().enqueue(syncWorkRequest)
        }
        else{
            syncWorkRequest =
                OneTimeWorkRequest.Builder(SyncDeleteRemont::class.java)
                    .addTag("SyncAvari")
                    .setInputData(data.build())
                    .setConstraints(constraints)
                    .build()

            WorkManager.getInstance().enqueue(syncWorkRequest)
        }
    }

    fun find(id : Long) : LiveData<OstWork> {
        return repository.find(id)
    }

    fun findDevice(id : Long) : LiveData<OstWorkDevices> {
        return daoPajisje.find(id)
    }

    fun findAsset(id : Long) : LiveData<OstWorkAssets> {
        return daoAsset.find(id)
    }

    fun findPhoto(id : Long) : LiveData<OstWorkPhoto> {
        return photoDao.find(id)
    }

    fun insertPajisje(itm: OstWorkDevices){
        // A null id marks a record not yet stored. For example, a device with id null is inserted,
        // while one that already carries an id is updated in place. Unlike the work's insert and
        // update, these child writes run on the caller's thread.
        if(itm.id != null){
            daoPajisje.update(itm)
        }
        else{
            daoPajisje.insert(itm)
        }
    }

    fun insertAsset(itm: OstWorkAssets){
        if(itm.id != null){
            daoAsset.update(itm)
        }
        else{
            daoAsset.insert(itm)
        }
    }

    fun insertPhoto(itm: OstWorkPhoto){
        if(itm.id != null){
            photoDao.update(itm)
        }
        else{
            photoDao.insert(itm)
        }
    }

    fun deletePajisje(itm : OstWorkDevices){
        // Rows are removed by id alone, so the rest of the passed object is not used.
        daoPajisje.delete(itm.id)
    }

    fun deleteAsset(itm : OstWorkAssets){
        daoAsset.delete(itm.id)
    }

    fun deletePhoto(itm : OstWorkPhoto){
        // The path is read before the row is removed so that the photo file on disk can be deleted
        // afterwards. If the file is already gone, only the row is removed, and the result of
        // File.delete is not checked.
        val itmPath = itm.path
        photoDao.delete(itm.id)

        val fileOsInstance: File = File(itmPath)
        if (fileOsInstance.exists()) {
            fileOsInstance.delete()
        }
    }

    fun getAllDevices(id : Long) : LiveData<List<OstWorkDevices>> {
        return daoPajisje.getAll(id)
    }

    fun getAllAssets(id: Long) : LiveData<List<OstWorkAssets>> {
        return daoAsset.getAll(id)
    }

    fun getAllPhotosBefore(id: Long) : LiveData<List<OstWorkPhoto>> {
        // The work id and the fixed strings "before" and "after" select the two photo groups from
        // the same DAO query.
        return photoDao.getAll(id, "before")
    }

    fun getAllPhotosAfter(id: Long) : LiveData<List<OstWorkPhoto>> {
        return photoDao.getAll(id, "after")
    }

    // Enqueues the save worker matching the work type: avari, monitorim, otherwise remont
    fun syncAvari(work : OstWork) {

        // This uses the same network constraint, input key and tag as delete, so save jobs also
        // wait for a connection and can be found under the "SyncAvari" tag.
        val constraints = androidx.work.Constraints.Builder()
            .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
            .build()

        val data = Data.Builder()
        data.putLong("SyncAvariId", work.id)

        val syncWorkRequest : OneTimeWorkRequest
        if(work.type_work == Puna.AVARI){
            syncWorkRequest =
                OneTimeWorkRequest.Builder(SyncSaveAvari::class.java)
                    .addTag("SyncAvari")
                    .setInputData(data.build())
                    .setConstraints(constraints)
                    .build()

            WorkManager.getInstance().enqueue(syncWorkRequest)
        }
        else if(work.type_work == Puna.MONITORIM){
            syncWorkRequest =
                OneTimeWorkRequest.Builder(SyncSaveMonitorim::class.java)
                    .addTag("SyncAvari")
                    .setInputData(data.build())
                    .setConstraints(constraints)
                    .build()

            WorkManager.getInstance().enqueue(syncWorkRequest)
        }
        else{
            syncWorkRequest =
                OneTimeWorkRequest.Builder(SyncSaveRemont::class.java)
                    .addTag("SyncAvari")
                    .setInputData(data.build())
                    .setConstraints(constraints)
                    .build()

            WorkManager.getInstance().enqueue(syncWorkRequest)
        }
    }
}
