package al.jehona.apps.jpunaandroid

import al.jehona.apps.jpunaandroid.Model.WorkGroup
import al.jehona.apps.jpunaandroid.Model.WorkLine
import al.jehona.apps.jpunaandroid.Model.WorkSubStation
import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.LoginServiceInterface
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper.token
import al.jehona.apps.jpunaandroid.Persistence.Room.OstRoomDatabase

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SerialExecutor
import androidx.work.impl.utils.taskexecutor.TaskExecutor

import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

import java.nio.file.Paths
import java.util.concurrent.Executor

import stubs.StubServer

/**
 * Each test gets a fresh app database, WorkManager running its workers on the calling thread, and
 * the server stand-in on a free localhost port that APIClient points at.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var app: Application
    lateinit var server: StubServer
    val db: OstRoomDatabase get() = OstRoomDatabase.getDatabase(app)

    @Before
    fun startApp() {
        app = RuntimeEnvironment.getApplication()
        // A device has an id; Robolectric's has none until it is set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        server = StubServer(Paths.get("stubs/data.json"))
        APIClient.BASE_URL = server.start(0)
        // WorkManager takes the network as connected only once it is validated.
        val network = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, capabilities)
        val direct = Executor { it.run() }
        val tasks = object : TaskExecutor {
            val serial = SerialExecutor(direct)
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun getMainThreadExecutor() = direct
            override fun executeOnBackgroundThread(runnable: Runnable) = runnable.run()
            override fun getBackgroundExecutor() = serial
        }
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setExecutor(direct).build(), tasks, true))
    }

    @After
    fun stopApp() {
        server.stop()
        db.close()
        OstRoomDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** Signs in as the stand-in's first user, as LoginActivity stores it; the test's own calls carry the token too. */
    fun signIn() {
        val login = APIClient.getClient().create(LoginServiceInterface::class.java)
            .login("drita", "drita123", "test").execute().body()!!
        APIClient.token = login.token
        val prefs = PreferenceHelper.customPreference(app)
        prefs.token = login.token
        PreferenceHelper.setConfigurations(prefs, PreferenceHelper.getConfigurations(prefs).apply { user = login.user })
    }

    /** Stores two of each basic list, as the download would. */
    fun storeBasicData() {
        for (i in 1L..2L) {
            db.workGroupDao().insert(WorkGroup().apply { id = i; name = "Grupi $i" })
            db.workLineDao().insert(WorkLine().apply { id = i; name = "Linja $i" })
            db.workSubStationDao().insert(WorkSubStation().apply { id = i; name = "Nenstacioni $i" })
        }
    }

    fun storeWork(name: String, type: Int, line: Long = 1, group: Long = 1, sync: Int = 0): OstWork {
        val work = OstWork().apply {
            this.name = name; subject = "Subjekt $name"; type_work = type
            id_line = line; id_group = group; id_substation = 1; is_sync = sync
        }
        work.id = db.workDao().insert(work)
        return work
    }

    /** The class names of the workers that have run to their end, in the order they were enqueued. */
    fun finishedWorkers(): List<String> {
        val specs = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
        return specs.allWorkSpecIds.map { specs.getWorkSpec(it) }.filter { it.state.isFinished }.map { it.workerClassName }
    }

    /** The data's current value, computed for an observer as a screen would see it. */
    fun <T> current(data: LiveData<T>): T {
        val observer = Observer<T> {}
        data.observeForever(observer)
        waitFor("the data") { data.value != null }
        data.removeObserver(observer)
        return data.value!!
    }

    /** Runs the main looper until the condition holds; background threads post to it. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }
}
