package al.jehona.apps.android.cashregisterpos.sync

import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.AvariServiceInterface
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper.token
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase
import al.jehona.apps.jpunaandroid.Utils.Puna
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Replaces the locally stored works, devices and assets with the server's list.
 */
class SyncOldAvari(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    private var avariService: AvariServiceInterface? = null

    override fun doWork(): Result {
        return try {


            APIClient.token = PreferenceHelper.customPreference(applicationContext).token
            val client = APIClient.client
            avariService = client.create(AvariServiceInterface::class.java)

            val repoWork = OstRoomDatabase.getDatabase(applicationContext)
            val workDao = repoWork.workDao()
            val workAssets = repoWork.workAssetsDao()
            val workDevices = repoWork.workDevicesDao()

            // execute() is a blocking call, which is allowed here because doWork runs off the main
            // thread.
            val data = avariService!!.get().execute()

            if(data.code() == 200) {
                data.body()?.let {
                    // The three tables are cleared only once the server's list has arrived.
                    workDao.deleteAll()
                    workDevices.deleteAll()
                    workAssets.deleteAll()

                    runBlocking {
                        it.forEach {
                            coroutineScope {
                                // Keep the server id in systemId and let the local database assign new ids
                                it.work.is_sync = 1
                                it.work.systemId = it.work.id
                                it.work.type_work = Puna.AVARI
                                it.work.id = null

                                val workId = workDao.insert(it.work)

                                // Device and asset ids are cleared too, so the database assigns
                                // fresh ids, and they follow the work to its new local id.
                                it.devices.forEach {
                                    it.id = null
                                    it.id_avari = workId
                                    workDevices.insert(it)
                                }

                                it.assets.forEach {
                                    it.id = null
                                    it.id_avari = workId
                                    workAssets.insert(it)
                                }
                            }
                        }

                    }

                }
            }

            // runBlocking waits for the inserts, so success means they are stored.
            Result.success()
        }catch (e: Throwable){
            // Any Throwable, including a null service or network error, ends the work as failed.
            Result.failure()
        }
    }

}
