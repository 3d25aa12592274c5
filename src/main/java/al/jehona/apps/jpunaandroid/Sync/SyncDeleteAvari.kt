/*
 * Runs as a background WorkManager job that deletes one work record first on the server and then
 * in Room. It reads the local id from input data, puts the stored token on the shared API client,
 * builds the service, loads the record and sends its systemId. Only a 200 reply with a body
 * removes the local row. Any thrown error ends the job as a failure.
 */
package al.jehona.apps.jpunaandroid.Sync

import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.AvariServiceInterface
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper.token
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class SyncDeleteAvari(ctx: Context, params: WorkerParameters) : Worker(ctx, params){

    private var avariService : AvariServiceInterface?=null

    override fun doWork(): Result {
        var work:OstWork
        // A missing "SyncAvariId" key gives 0.
        val id = inputData.getLong("SyncAvariId",0)

        return try {
            APIClient.setToken(PreferenceHelper.customPreference(applicationContext).token)
            avariService = APIClient.client.create(AvariServiceInterface::class.java)

            // Query db for avari by id
            val db = OstRoomDatabase.getDatabase(applicationContext)
            val workDao = db.workDao()

            work = workDao.findItem(id)

            // Send avari.systemId to the server; delete returns a WorkResponse
            val deleteWorkCall = avariService!!.delete(work.systemId)
            // execute() blocks, which suits doWork because it already runs off the main thread.
            val response = deleteWorkCall.execute()

            if(response.code() == 200 && response.body() != null){
                // Remove the avari from the local database
                runBlocking {
                    // runBlocking keeps doWork from returning until the local delete has finished.
                    coroutineScope {
                        workDao.deleteAvari(work)
                    }
                }
            }
            Result.success()
        } catch (error: Throwable) {
            Result.failure()
        }
    }
}
