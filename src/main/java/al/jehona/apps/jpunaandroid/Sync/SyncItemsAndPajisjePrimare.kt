package al.jehona.apps.jpunaandroid.Sync

import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.BasicDataServiceInterface
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Replaces the local pajisje primare and assets tables with the server lists. doWork runs off the
 * main thread, so the blocking execute() calls are allowed.
 */
class SyncItemsAndPajisjePrimare(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private var basicDataService: BasicDataServiceInterface? = null

    override fun doWork(): Result {

        return try {

            // The token is set before the service is created and called, so both requests carry
            // it.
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
            // Rows are deleted before the request, so a non-200 reply or a null body leaves this
            // table empty.
            pajisjePrimareDao.deleteAll()
            val response = basicDataService!!.pajisje().execute()
            // Any other response code still ends in Result.success().
            if (response.code() == 200 && response.body() != null) {
                val res = response.body()!!
                GlobalScope.launch {
                    res.data.map {
                        coroutineScope {
                            pajisjePrimareDao.insert(it)
                        }
                    }
                }
            }
            val assetsDao = db.assetsDao()
            assetsDao.deleteAll()
            val itemsRes = basicDataService!!.items().execute()
            if (itemsRes.code() == 200 && itemsRes.body() != null) {
                val m = itemsRes.body()!!
                GlobalScope.launch {
                    m.data.map {
                        coroutineScope {
                            assetsDao.insert(it)
                        }
                    }
                }

            }
            Result.success()
        } catch (throwable: Throwable) {
            Result.failure()
        }


    }
}
