/*
 * Pushes one local work, named by the SyncAvariId input, to the monitorim service as a WorkRequest
 * that bundles its assets, devices and photos. A 200 reply with a body copies the returned
 * systemId onto the work, sets is_sync to 1, and writes server ids onto each matching local photo.
 * After that it queues SyncSavePhotos with the same id, to run once the network is connected. A
 * reply that is not 200 changes nothing and still yields success, while an exception yields
 * failure.
 */
package al.jehona.apps.jpunaandroid.Sync

import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.MonitorimServiceInterface
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import al.jehona.apps.jpunaandroid.Response.WorkRequest

import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

class SyncSaveMonitorim(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private var avariService: MonitorimServiceInterface? = null

    @RequiresApi(Build.VERSION_CODES.N)
    override fun doWork(): Result {
        // A missing input gives 0, which is then used for all four lookups.
        val avariId = inputData.getLong("SyncAvariId", 0)

        return try {
            APIClient.setToken(
                PreferenceHelper.getToken(
                    PreferenceHelper.customPreference(
                        applicationContext
                    )
                )
            )
            avariService = APIClient.getClient().create(MonitorimServiceInterface::class.java)
            val database = OstRoomDatabase.getDatabase(applicationContext)
            val avariDao = database.workDao()
            val avariAssetsDao = database.workAssetsDao()
            val avariDevicesDao = database.workDevicesDao()
            val avariPhotoDao = database.workPhotoDao()
            // Every lookup uses avariId, which keeps the upload limited to this work's own rows.
            val avari = avariDao.findItem(avariId)
            val assets = avariAssetsDao.getAllList(avariId)
            val devices = avariDevicesDao.getAllList(avariId)
            val photos = avariPhotoDao.getAllList(avariId)
            val avariRequest =
                WorkRequest(avari, assets, devices, photos)
            // Retrofit's execute() runs synchronously, which is acceptable because a Worker
            // already runs in the background.
            avariService!!.save(avariRequest)
                .execute().let { response ->
                    if (response.code() == 200 && response.body() != null) {
                        val savedAvari = response.body()!!
                        savedAvari.let {
                            // systemId is the server's key for this work, stored next to the local
                            // id.
                            avari.systemId = savedAvari.systemId
                            avari.is_sync = 1
                            avariDao.updateAvari(avari)
                            savedAvari.photos.forEach() {
                                // Each photo in the reply is looked up by its id, so that id must
                                // be the local one sent in the request.
                                val photo = avariPhotoDao.findById(it.id)
                                // Absent photos are ignored rather than failing the job.
                                if (photo.isPresent) {
                                    val p = photo.get()
                                    p.systemId = it.systemId
                                    avariPhotoDao.update(p)
                                }
                            }
                            val constraints =
                                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            val data = Data.Builder()
                            // The local work id is handed on, so the photo job can load the same
                            // rows.
                            data.putLong("SyncAvariId", avari.id)
                            val photoWork = OneTimeWorkRequest.Builder(SyncSavePhotos::class.java)
                                    .addTag("SyncAvari")
                                    .setInputData(data.build())
                                    .setConstraints(constraints)
                                    .build()
                            // This is queued after the local updates, so the photo job sees the
                            // new systemIds and sync state.
                            WorkManager.getInstance().enqueue(photoWork)
                        }
                    }
                }
            Result.success()
        } catch (throwable: Throwable) {
            // A failure here leaves the work unsynced and queues no photo job.
            Result.failure()
        }
    }

}
