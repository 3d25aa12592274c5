/*
 * Replaces the local work group table with the list returned by the server's work groups call.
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

class SyncWorkGroup(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    private var basicDataService: BasicDataServiceInterface? = null

    override fun doWork(): Result {

        try {

            APIClient.token = PreferenceHelper.getToken(PreferenceHelper.customPreference(applicationContext))
            basicDataService = APIClient.client.create(BasicDataServiceInterface::class.java)

            val db = OstRoomDatabase.getDatabase(applicationContext)
            val groupDao = db.workGroupDao()

            val response = basicDataService!!.workGroups().execute()
            // A non-200 or empty response returns success and leaves the stored groups untouched.
            if (response.code() == 200 && null != response.body()) {
                val groups = response.body()

                // The table is cleared only once the server's list has arrived; runBlocking keeps
                // the inserts inside this try, before success is returned.
                groupDao.deleteAll()
                runBlocking {
                    // Each insert runs in its own coroutineScope, so the next group is inserted
                    // only after the previous one finishes. An empty data list leaves the table
                    // empty.
                    for (group in groups!!.data) coroutineScope {
                        groupDao.insert(group)
                    }
                }
            }
            return Result.success()
        }  catch (throwable: Throwable) {
            return Result.failure()
        }
    }


}
