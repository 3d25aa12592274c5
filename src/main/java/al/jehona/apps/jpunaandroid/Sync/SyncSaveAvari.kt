/*
 * Uploads one locally stored work, chosen by the SyncAvariId input, to the avari endpoint, sending
 * its assets, devices and photos together in one WorkRequest. On a 200 reply with a body, the work
 * receives the server's systemId and is marked synced. Each photo named in the reply that still
 * exists locally also gets its systemId. Only after those updates is a SyncSavePhotos job queued
 * for the same work, so that job reads rows that already carry server ids.
 */
package al.jehona.apps.jpunaandroid.Sync

import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.AvariServiceInterface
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

class SyncSaveAvari(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private var avariService: AvariServiceInterface? = null

    @RequiresApi(Build.VERSION_CODES.N)
    override fun doWork(): Result {
        // If the key is missing this yields 0, and that value is passed unchanged to every lookup
        // below.
        val avariId = inputData.getLong("SyncAvariId", 0)

        return try {
            APIClient.setToken(
                PreferenceHelper.getToken(
                    PreferenceHelper.customPreference(
                        applicationContext
                    )
                )
            )
            avariService = APIClient.getClient().create(AvariServiceInterface::class.java)
            val database = OstRoomDatabase.getDatabase(applicationContext)
            val avariDao = database.workDao()
            val avariAssetsDao = database.workAssetsDao()
            val avariDevicesDao = database.workDevicesDao()
            val avariPhotoDao = database.workPhotoDao()
            // All four lookups share one id, so the request holds just this work and its own
            // children.
            val avari = avariDao.findItem(avariId)
            val assets = avariAssetsDao.getAllList(avariId)
            val devices = avariDevicesDao.getAllList(avariId)
            val photos = avariPhotoDao.getAllList(avariId)
            val avariRequest =
                WorkRequest(avari, assets, devices, photos)
            // This is a blocking call on the worker thread; the service field is assigned just
            // above, so the !! cannot meet null.
            avariService!!.save(avariRequest)
                .execute().let { response ->
                    if (response.code() == 200 && response.body() != null) {
                        val savedAvari = response.body()!!
                        savedAvari.let {
                            avari.systemId = savedAvari.systemId
                            avari.is_sync = 1
                            avariDao.updateAvari(avari)
                            // Reply photos are matched to local rows by their id field, so the
                            // server has to echo the local photo ids.
                            savedAvari.photos.forEach() {
                                val photo = avariPhotoDao.findById(it.id)
                                // Photos no longer found locally are skipped without error.
                                if (photo.isPresent) {
                                    val p = photo.get()
                                    p.systemId = it.systemId
                                    avariPhotoDao.update(p)
                                }
                            }
                            // The photo job waits until the device has a connected network.
                            val constraints =
                                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            val data = Data.Builder()
                            data.putLong("SyncAvariId", avari.id)
                            // The SyncAvari tag groups this job with other sync work so it can be
                            // queried or cancelled by tag.
                            val photoWork = OneTimeWorkRequest.Builder(SyncSavePhotos::class.java)
                                    .addTag("SyncAvari")
                                    .setInputData(data.build())
                                    .setConstraints(constraints)
                                    .build()
                            WorkManager.getInstance().enqueue(photoWork)
                        }
                    }
                }
            // A non-200 reply still ends here as success; only a thrown error gives failure.
            Result.success()
        } catch (throwable: Throwable) {
            Result.failure()
        }
    }

}
