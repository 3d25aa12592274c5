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

class SyncWorkGroup(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    private var basicDataService: BasicDataServiceInterface? = null

    override fun doWork(): Result {

        try {

            APIClient.token = PreferenceHelper.getToken(PreferenceHelper.customPreference(applicationContext))
            basicDataService = APIClient.client.create(BasicDataServiceInterface::class.java!!)

            val db = OstRoomDatabase.getDatabase(applicationContext)
            val groupDao = db.workGroupDao()

           // The table is cleared before the request, so a failed or non-200 fetch leaves it
           // empty.
           groupDao.deleteAll()
            val response = basicDataService!!.workGroups().execute()
            if (response.code() == 200 && null != response.body()) {
                val user = response.body()

                // The inserts run on GlobalScope, outside this try. Success can be returned before
                // the rows are stored, and errors from the inserts are not caught here.
                GlobalScope.launch {
                    for (worker in user!!.data) coroutineScope {
                        groupDao.insert(worker)
                    }
                }
            }
            return Result.success()
        }  catch (throwable: Throwable) {
            return Result.failure()
        }
    }


}
