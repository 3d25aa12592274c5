/*
 * Uploads each photo that the not-uploaded query returns for one local work record, one multipart
 * request per photo, and flags each photo the server accepts. SyncSaveRemont queues it with the
 * local work id as input, after it has stored the server ids of the work and its photos. Photos
 * are sent in the order the query returns them, and each upload waits for its response before the
 * next one starts.
 */
package al.jehona.apps.jpunaandroid.Sync

import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.FileUploadServiceInterface
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SyncSavePhotos(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    /**
     * Set at the start of doWork, after the saved token is copied onto APIClient, and used through
     * !! in the loop.
     */
    private var uploadServiceInterface: FileUploadServiceInterface? = null

    override fun doWork(): Result {

        // The SyncSave workers pass the local work id under this key. If the key is missing, the
        // id falls back to 0.
        val SyncAvariId = inputData.getLong("SyncAvariId", 0)
        try {

            APIClient.token = PreferenceHelper.getToken(PreferenceHelper.customPreference(applicationContext))
            uploadServiceInterface = APIClient.client.create(FileUploadServiceInterface::class.java)

            val db = OstRoomDatabase.getDatabase(applicationContext)
            val workDao = db.workDao()
            val workPhotoDao = db.workPhotoDao()

            val work = workDao.findItem(SyncAvariId)
            val list = workPhotoDao.getAllPhotosNotUploaded(SyncAvariId, 0)
            // A file that is missing from disk is skipped and its row is left unchanged.
            for (row in list) {
                val originalFile = File(row.path)
                if (originalFile.exists()) {
                    val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), originalFile)
                    val imageBody = MultipartBody.Part.createFormData("image", originalFile.name, requestFile)
                    val photo_type = RequestBody.create(MultipartBody.FORM, row.type)
                    val ftype = RequestBody.create(MultipartBody.FORM, work.type_work.toInt().toString())
                    // Both ids are server ids that the SyncSave workers store before they queue
                    // this worker.
                    val avariId = RequestBody.create(MultipartBody.FORM, work.systemId.toLong().toString())
                    val id = RequestBody.create(MultipartBody.FORM, row.systemId.toLong().toString())
                    val response = uploadServiceInterface!!.upload(id, avariId, ftype, photo_type, imageBody).execute()
                    // Only a 200 with a body whose status is OK sets imageUploaded to 1. Any other
                    // answer leaves the row as it was, and the loop moves on.
                    if (response.code() == 200 && response.body() != null) {
                        val savedFile = response.body()
                        if (savedFile?.status == "OK") {
                            row.imageUploaded = 1
                            workPhotoDao.update(row)
                        }
                    }
                }
            }
            return Result.success()
        }  catch (throwable: Throwable) {
            return Result.failure()
        }
    }


}
