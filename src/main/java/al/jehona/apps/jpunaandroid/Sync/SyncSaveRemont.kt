/*
 * Sends one local work record with its assets, devices and photos to the server in a single save
 * call, then copies the returned server ids back into Room. Once those ids are stored, it queues
 * SyncSavePhotos for the same local work id, because that worker sends the photo and work server
 * ids with every upload. The save call runs synchronously on the worker thread.
 */
package al.jehona.apps.jpunaandroid.Sync

import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.RemontServiceInterface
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

class SyncSaveRemont(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    private var avariService: RemontServiceInterface? = null

    @RequiresApi(Build.VERSION_CODES.N)
    override fun doWork(): Result {

        val avariId = inputData.getLong("SyncAvariId", 0)
        try {

            APIClient.token = PreferenceHelper.getToken(PreferenceHelper.customPreference(applicationContext))
            avariService = APIClient.client.create(RemontServiceInterface::class.java)

            val db = OstRoomDatabase.getDatabase(applicationContext)
            val workDao = db.workDao()
            val workAssetsDao = db.workAssetsDao()
            val workDeviceDao = db.workDevicesDao()
            val workPhotoDao = db.workPhotoDao()

            val work = workDao.findItem(avariId)
            val asset_list = workAssetsDao.getAllList(avariId)
            val device_list = workDeviceDao.getAllList(avariId)
            val photo_list = workPhotoDao.getAllList(avariId)

            val avariRequest = WorkRequest(work, asset_list, device_list, photo_list)
            val response = avariService!!.save(avariRequest).execute()

            // A non-200 or empty response still ends in success. Nothing is updated and no photo
            // upload is queued.
            if (response.code() == 200 && response.body() != null) {

                val savedAvari = response.body()

                work.systemId = savedAvari!!.systemId
                work.is_sync = 1
                workDao.updateAvari(work)

                // Returned photos are matched to rows by their local id, and one with no local row
                // is skipped. The others get their server systemId before the upload worker can
                // read it.
                for (row in savedAvari.photos) {
                    val db_photo = workPhotoDao.findById(row.id)
                    if (db_photo.isPresent) {
                        val photo = db_photo.get()
                        photo.systemId = row.systemId
                        workPhotoDao.update(photo)
                    }
                }
                // The upload waits for any network connection. It is given the local id, not the
                // server id, because SyncSavePhotos looks the work up in Room.
                val constraintuploadMedia = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

                val dtuploadMedia = Data.Builder().putLong("SyncAvariId", work.id).build()

                val uploadMediaWorkRequest = OneTimeWorkRequest.Builder(SyncSavePhotos::class.java).addTag("SyncAvari").setInputData(dtuploadMedia).setConstraints(constraintuploadMedia).build()
                WorkManager.getInstance().enqueue( uploadMediaWorkRequest)

            }
            return Result.success()
        }  catch (throwable: Throwable) {
            // Any exception ends the run as a failure. Rows updated before the throw keep their
            // new values.
            return Result.failure()
        }
    }

}
