/*
 * Background WorkManager task that downloads the line list and replaces the locally stored rows
 * with it. It first marks syncing as true in preferences, then copies the saved token onto
 * APIClient and builds the service. The request runs synchronously on the worker thread, and the
 * DAO then clears the table and inserts each item.
 */
package al.jehona.apps.jpunaandroid.Sync

import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.BasicDataServiceInterface
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class SyncWorkLine(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    override fun doWork(): Result {
        PreferenceHelper.setSyncing(PreferenceHelper.customPreference(applicationContext), true)
        return try {
            // The token is placed on APIClient before the service is created and the request is
            // sent.
            APIClient.token =
                PreferenceHelper.getToken(PreferenceHelper.customPreference(applicationContext))
            basicDataService = APIClient.client.create(BasicDataServiceInterface::class.java)
            val dao = OstRoomDatabase.getDatabase(applicationContext).workLineDao()
            // execute() blocks, which suits doWork because WorkManager runs it on a background
            // thread.
            val responseData = basicDataService!!.lines().execute()
            // Any other status, such as 401, leaves the table untouched and still reports success.
            if (responseData.code() == 200) {
                if (responseData.body() != null) {
                    val data = responseData.body()!!
                    // Only a received list replaces the rows; runBlocking stores it before success.
                    dao.deleteAll()
                    runBlocking {
                        data.data.forEach { vl ->
                            coroutineScope {
                                dao.insert(vl)
                            }
                        }
                    }
                }
            }
            Result.success()
        } catch (throwable: Throwable) {
            // Network, parsing and database errors all end here, and WorkManager does not retry a
            // failed result.
            Result.failure()
        }
    }

    /**
     * This is reassigned on every doWork run.
     */
    private var basicDataService: BasicDataServiceInterface? = null
}
