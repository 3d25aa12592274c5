/*
 * Background WorkManager task that fetches the sub-station list and replaces the local sub-station
 * rows with it. The saved token goes onto APIClient before the service is built, and the call runs
 * synchronously on the worker thread. The DAO then clears the table and inserts each received
 * item, and unlike the line sync this one does not touch the syncing flag.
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

class SyncWorkSubStation(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    override fun doWork(): Result {
        // initialize client and get token from the shared preference variable
        return try {
            APIClient.token =
                PreferenceHelper.getToken(PreferenceHelper.customPreference(applicationContext))
            basicDataService = APIClient.client.create(BasicDataServiceInterface::class.java)
            val dao = OstRoomDatabase.getDatabase(applicationContext).workSubStationDao()
            // execute() blocks, which suits doWork because WorkManager runs it on a background
            // thread.
            val responseData = basicDataService!!.workSubStation().execute()

            // A non-200 status or a null body skips the replacement but still returns success.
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
            // Any thrown error, whether from the network or from Room, ends as failure, so this
            // request is not retried.
            Result.failure()
        }
    }

    /**
     * This is rebuilt on every run of doWork.
     */
    private var basicDataService: BasicDataServiceInterface? = null
}
