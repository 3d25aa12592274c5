package al.jehona.apps.jpunaandroid.Sync

import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.MonitorimServiceInterface
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import al.jehona.apps.jpunaandroid.Utils.Puna

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Downloads existing monitorim work from the server and stores each work with its devices and
 * assets.
 */
class SyncOldMonitorim(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    private var avariService: MonitorimServiceInterface? = null

    override fun doWork(): Result {
        return try {

            //Get list of Avari from the server and store it locally

            APIClient.setToken(
                PreferenceHelper.getToken(
                    PreferenceHelper.customPreference(
                        applicationContext
                    )
                )
            )

            avariService =
                APIClient.client.create(MonitorimServiceInterface::class.java)

            val db = OstRoomDatabase.getDatabase(applicationContext)
            val workDao = db.workDao()
            val workAssetsDao = db.workAssetsDao()
            val workDevicesDao = db.workDevicesDao()
            // The call blocks this worker thread until the server answers or throws.
            val res = avariService!!.get().execute()
            if (res.code() == 200 && res.body() != null) {
                val data = res.body()!!
                //save data
                runBlocking {
                    data.map {
                        coroutineScope {

                            // A downloaded work is marked as synced with type MONITORIM. Its server id
                            // is kept in systemId, and id is cleared before insert.
                            it.work.is_sync = 1
                            it.work.systemId = it.work.id
                            it.work.type_work = Puna.MONITORIM
                            it.work.id = null

                            val workId = workDao.insert(it.work)

                            // Device and asset ids are also cleared before insert, the same way as
                            // the work id, and they follow the work to its new local id.
                            it.devices.map { d ->
                                d.id = null
                                d.id_avari = workId
                                workDevicesDao.insert(d)
                            }
                            it.assets.map { a ->
                                a.id = null
                                a.id_avari = workId
                                workAssetsDao.insert(a)
                            }
                        }
                    }
                }
            }
            Result.success()
        } catch (throwable: Throwable) {
            // Any exception, including network errors from execute(), ends as failure rather than
            // retry.
            Result.failure()
        }
    }
}
