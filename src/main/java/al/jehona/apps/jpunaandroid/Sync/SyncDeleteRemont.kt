package al.jehona.apps.jpunaandroid.Sync

import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.RemontServiceInterface
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper.token
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Deletes one record on the server, then its local row; a missing "SyncAvariId" reads as 0.
 */
class SyncDeleteRemont(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    private  var avariService: RemontServiceInterface?= null

    override fun doWork(): Result {
        //Extract remontId from Data to determine which avari should be deleted from server
        val remontId = inputData.getLong("SyncAvariId",0)
        try {
            //Create avariService instance
            APIClient.token = PreferenceHelper.customPreference(applicationContext).token
            avariService = APIClient.getClient().create(RemontServiceInterface::class.java)
            //Create avari dao
            val dao = OstRoomDatabase.getDatabase(applicationContext).workDao()
            //Find avari from local database
            val item = dao.findItem(remontId)
            //Delete from server avari with systemId equal to item.systemId
            val response = avariService!!.delete(item.systemId).execute()
            // Any other status, or an empty body, keeps the local row and still returns success.
            if(response.code() == 200){
                val data = response.body()
                if (data != null){
                    //Delete from local database
                    runBlocking {
                        coroutineScope {
                            dao.deleteAvari(item)
                        }
                    }
                }
            }
        }catch (e: Throwable){
            // Any exception, including a network error, ends as failure, so the work is not
            // retried.
            return Result.failure()
        }
        return Result.success()
    }
}
