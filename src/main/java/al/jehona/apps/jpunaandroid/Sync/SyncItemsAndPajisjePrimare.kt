/*
 * Refreshes two local Room tables from the server as a WorkManager worker. It sets the API token
 * from stored preferences, creates the service, then fetches the pajisje list and the items list
 * in turn with blocking calls. Each table is wiped and refilled only from its own response. A
 * throw at any step ends the work as failure, even if the first table was already rewritten.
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

class SyncItemsAndPajisjePrimare(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private var basicDataService: BasicDataServiceInterface? = null

    override fun doWork(): Result {

        return try {

            APIClient.setToken(
                PreferenceHelper.getToken(
                    PreferenceHelper.customPreference(
                        applicationContext
                    )
                )
            )
            basicDataService =
                APIClient.client.create(BasicDataServiceInterface::class.java)

            val db = OstRoomDatabase.getDatabase(applicationContext)
            val pajisjePrimareDao = db.pajisjePrimareDao()
            val response = basicDataService!!.pajisje().execute()
            // A non-200 code or null body leaves the pajisje table as it is, does not fail the
            // work, and the items fetch still runs.
            if (response.code() == 200 && response.body() != null) {
                val res = response.body()!!
                // Rows are replaced only when the server's list has arrived.
                pajisjePrimareDao.deleteAll()
                // runBlocking holds the worker thread until every insert has run, and the per-item
                // coroutineScope adds no concurrency, so rows go in one by one in list order.
                runBlocking {
                    res.data.map {
                        coroutineScope {
                            pajisjePrimareDao.insert(it)
                        }
                    }
                }
            }
            val assetsDao = db.assetsDao()
            val itemsRes = basicDataService!!.items().execute()
            if (itemsRes.code() == 200 && itemsRes.body() != null) {
                val items = itemsRes.body()!!
                assetsDao.deleteAll()
                runBlocking {
                    items.data.map {
                        coroutineScope {
                            assetsDao.insert(it)
                        }
                    }
                }

            }
            // Success is returned even when neither response was 200.
            Result.success()
        } catch (throwable: Throwable) {
            Result.failure()
        }


    }
}
