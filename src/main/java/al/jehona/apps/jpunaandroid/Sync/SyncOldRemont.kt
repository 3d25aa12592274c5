/*
 * Downloads earlier repair works from the server and copies them into the local Room database as
 * already-synced records. The worker reads the API token from preferences, builds the Retrofit
 * service and fetches the list in one blocking call. For each entry it inserts the work first, so
 * that the row id returned by the insert can be attached to the work's devices and assets. It then
 * clears the syncing flag and reports success. Any thrown error skips that flag update and reports
 * failure.
 */
package al.jehona.apps.jpunaandroid.Sync

import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.RemontServiceInterface
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import al.jehona.apps.jpunaandroid.Utils.Puna

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class SyncOldRemont(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private var avariService: RemontServiceInterface? = null

    override fun doWork(): Result {
        return try {
            APIClient.setToken(
                PreferenceHelper.getToken(
                    PreferenceHelper.customPreference(
                        applicationContext
                    )
                )
            )
            avariService = APIClient.getClient().create(RemontServiceInterface::class.java)
            val database = OstRoomDatabase.getDatabase(applicationContext)
            val avariDao = database.workDao()
            val avariAssetsDao = database.workAssetsDao()
            val avariDevicesDao = database.workDevicesDao()
            // execute() blocks until the reply arrives, which is acceptable because doWork already
            // runs off the main thread.
            avariService!!.get()
                .execute().let { response ->
                    if (response.code() == 200 && response.body() != null) {
                        val body = response.body()!!
                        // Old works are stored locally as already synced, keeping the server id as systemId
                        runBlocking {
                            body.forEach { downloaded ->
                                coroutineScope {
                                    // Setting is_sync to 1 records the downloaded work as already
                                    // present on the server.
                                    downloaded.work.is_sync = 1
                                    downloaded.work.systemId = downloaded.work.id
                                    downloaded.work.type_work = Puna.REMONT
                                    // The id is cleared so the insert does not write the server's
                                    // id as the local key; that id now lives in systemId.
                                    downloaded.work.id = null
                                    // Devices and assets follow the work to its new local id.
                                    val workId = avariDao.insert(downloaded.work)
                                    downloaded.devices.forEach() {
                                        // Child ids are cleared for the same reason, and id_avari
                                        // is pointed at the new local work row.
                                        it.id = null
                                        it.id_avari = workId
                                        avariDevicesDao.insert(it)
                                    }
                                    downloaded.assets.forEach() {
                                        it.id = null
                                        it.id_avari = workId
                                        avariAssetsDao.insert(it)
                                    }
                                }
                            }
                        }
                    }
                }
            // The syncing flag is cleared only on the normal path.
            PreferenceHelper.setSyncing(
                PreferenceHelper.customPreference(
                    applicationContext
                ), false
            )
            Result.success()
        } catch (throwable: Throwable) {
            // The syncing flag is left unchanged here.
            Result.failure()
        }
    }
}
