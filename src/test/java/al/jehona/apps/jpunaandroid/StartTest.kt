/*
 * Drives start-up, sign-in, home and settings through Robolectric and checks what each screen
 * stores and which screen it starts next. Every test builds its activities directly and then reads
 * the intent a screen started from its shadow, so the next screen is never launched by itself and
 * is built by hand when a test needs it. The prefs getter and the login and settings helpers are
 * shared by all the tests. Tests that need a signed-in user call signIn before they build any
 * screen.
 */
package al.jehona.apps.jpunaandroid

import al.jehona.apps.jpunaandroid.Activity.LoginActivity
import al.jehona.apps.jpunaandroid.Activity.MainActivity
import al.jehona.apps.jpunaandroid.Activity.SettingsActivity
import al.jehona.apps.jpunaandroid.Activity.WorkListActivity
import al.jehona.apps.jpunaandroid.Model.works.OstWork
import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.MonitorimServiceInterface
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.Response.WorkRequest
import al.jehona.apps.jpunaandroid.Utils.Puna

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class StartTest : AppTest() {

    /**
     * This is a getter rather than a stored value, so each read calls customPreference on app
     * again.
     */
    private val prefs get() = PreferenceHelper.customPreference(app)

    /**
     * Builds MainActivity through its whole setup. Passing in the intent that a screen started
     * lets a test replay a restart.
     */
    private fun main(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Fills both fields and presses login without waiting. Callers then wait on isFinishing or on
     * a toast, because the outcome arrives after the click returns.
     */
    private fun login(username: String, password: String): LoginActivity {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.username).setText(username)
        screen.findViewById<EditText>(R.id.password).setText(password)
        screen.findViewById<View>(R.id.login).performClick()
        return screen
    }

    /**
     * The fragment is looked up again only after waiting, because it need not be attached when
     * setup returns. The cast fails if the settings container holds some other fragment.
     */
    private fun settings(): Pair<SettingsActivity, PreferenceFragmentCompat> {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        waitFor("the preferences") { screen.supportFragmentManager.findFragmentById(R.id.settings) != null }
        return screen to screen.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
    }

    @Test
    fun signInWithoutAUserStoresTokenAndUserThenDownloadsAndOpensHome() {
        // With no user stored, MainActivity finishes itself and starts LoginActivity.
        val start = main()
        assertTrue(start.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)

        val screen = login("drita", "drita123")
        waitFor("the login") { screen.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Only the token's length, 36, is checked, not its value.
        assertEquals(36, PreferenceHelper.getToken(prefs)!!.length)
        // A successful sign-in also stores the user record in the configurations preference.
        assertEquals("Hoxha", PreferenceHelper.getConfigurations(prefs).user.surname)
        // Signing in also starts a download. The test treats it as done once two work lines are
        // stored.
        waitFor("the download") { current(db.workLineDao().getAll()).size == 2 }
    }

    @Test
    fun signInRefusesAWrongPasswordAndSendsNothingWithAnEmptyField() {
        val wrong = login("drita", "gabim")
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.login_refused), ShadowToast.getTextOfLatestToast())
        assertEquals(false, wrong.isFinishing)

        // Each pair leaves one field empty. The empty-field toast is read right after the click
        // with no waiting, so it is shown before any request could start.
        for ((username, password) in listOf("" to "drita123", "drita" to "")) {
            login(username, password)
            assertEquals(app.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast())
        }
        // A request sent all the same would bring the refusal.
        Thread.sleep(500)
        // Idling the main looper after the pause runs any late callback, so a refusal toast would
        // replace the empty-field one before the checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast())
        // Neither the refused attempt nor the empty ones stored a token or a user.
        assertNull(PreferenceHelper.getToken(prefs))
        assertNull(PreferenceHelper.getConfigurations(prefs).user)
    }

    @Test
    fun homeOpensEachKindsList() {
        signIn()
        val home = main()
        // Each home button must start WorkListActivity with its kind under type_work. The 0 passed
        // to getIntExtra is what comes back when the extra is absent.
        for ((button, type) in listOf(R.id.avari to Puna.AVARI, R.id.monitorim to Puna.MONITORIM, R.id.remont to Puna.REMONT)) {
            home.findViewById<View>(button).performClick()
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(WorkListActivity::class.java.name, opened.component!!.className)
            assertEquals(type, opened.getIntExtra("type_work", 0))
        }
    }

    @Test
    fun settingsShowsTheUserAndItsSyncDownloadsListsAndWorks() {
        signIn()
        // Saving a work straight through the service puts a MONITORIM work on the server, so the
        // later sync has something of that kind to download.
        APIClient.getClient().create(MonitorimServiceInterface::class.java)
            .save(WorkRequest(OstWork().apply { name = "Monitorim nga serveri" }, listOf(), listOf(), listOf())).execute()
        val home = main()
        home.findViewById<View>(R.id.settings).performClick()
        // Settings is started for a result, and home acts on that result when it returns.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(SettingsActivity::class.java.name, request.intent.component!!.className)

        val (screen, fragment) = settings()
        assertEquals("JPuna OST\nDrita Hoxha", fragment.findPreference<Preference>("details_header")!!.title)
        // Pressing the sync preference only finishes settings with RESULT_OK. The download follows
        // once home receives that result.
        fragment.findPreference<Preference>("sync_key")!!.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // Hands the settings result to home. With activities built separately, the test has to
        // deliver it itself.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor("the download") {
            current(db.workSubStationDao().getAll()).size == 2 && current(db.workDao().getAllAvaries(Puna.MONITORIM)).size == 1
        }
        // single() also fails if the download stored the server's work twice.
        assertEquals("Monitorim nga serveri", current(db.workDao().getAllAvaries(Puna.MONITORIM)).single().ostWork.name)
    }

    @Test
    fun logoutClearsTheUserAndFinishesHome() {
        signIn()
        val (screen, fragment) = settings()
        // The logout key is read from resources, while the sync and header keys are written out.
        fragment.findPreference<Preference>(app.getString(R.string.logout_key))!!.performClick()
        assertNull(PreferenceHelper.getConfigurations(prefs).user)
        val restart = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart that logout sends makes MainActivity finish at once, because no user is
        // left. A fresh MainActivity then goes on to LoginActivity.
        assertTrue(main(restart).isFinishing)
        val next = main()
        assertEquals(LoginActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
    }
}
