/*
 * Decides at launch where the user goes. An intent with the finish extra closes at once, a missing
 * stored user forwards to LoginActivity, and otherwise the three work buttons open
 * WorkListActivity with a Puna type code. Settings opens for a result, and an OK answer re-runs
 * download, the same chain LoginActivity enqueues after a sign-in. download builds one WorkManager
 * chain of seven one-time workers, and each worker starts only after the one before it succeeds.
 */
package al.jehona.apps.jpunaandroid.Activity

import al.jehona.apps.android.cashregisterpos.sync.SyncOldAvari
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.R
import al.jehona.apps.jpunaandroid.Sync.SyncItemsAndPajisjePrimare
import al.jehona.apps.jpunaandroid.Sync.SyncOldMonitorim
import al.jehona.apps.jpunaandroid.Sync.SyncOldRemont
import al.jehona.apps.jpunaandroid.Sync.SyncWorkGroup
import al.jehona.apps.jpunaandroid.Sync.SyncWorkLine
import al.jehona.apps.jpunaandroid.Sync.SyncWorkSubStation
import al.jehona.apps.jpunaandroid.Utils.Puna

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * The launcher: the login when no user is stored, else the three kinds of work and the settings.
 */
class MainActivity : AppCompatActivity() {

    /**
     * This request code ties the answer in onActivityResult to the settings screen; other request
     * codes are ignored there.
     */
    private val SETTINGS = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent by logout.
        if (intent.getBooleanExtra("finish", false)) {
            finish()
            return
        }
        val prefs = PreferenceHelper.customPreference(applicationContext)
        // getConfigurations gives an empty configuration when nothing is stored, so a first launch
        // also takes this path.
        if (PreferenceHelper.getConfigurations(prefs).user == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        // The layout is inflated only after both early exits, so an activity that is finishing
        // never builds its views.
        setContentView(R.layout.activity_main)

        findViewById<Button>(R.id.avari).setOnClickListener { openList(Puna.AVARI) }
        findViewById<Button>(R.id.monitorim).setOnClickListener { openList(Puna.MONITORIM) }
        findViewById<Button>(R.id.remont).setOnClickListener { openList(Puna.REMONT) }
        findViewById<Button>(R.id.settings).setOnClickListener {
            startActivityForResult(Intent(this, SettingsActivity::class.java), SETTINGS)
        }
    }

    private fun openList(typeWork: Int) {
        // The work kind travels as the type_work extra; its values are the Puna constants used by
        // the buttons above.
        startActivity(Intent(this, WorkListActivity::class.java).putExtra("type_work", typeWork))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Settings answers RESULT_OK from its sync item.
        if (requestCode == SETTINGS && resultCode == Activity.RESULT_OK) {
            download(applicationContext)
        }
    }

    companion object {
        /**
         * Downloads the basic data, then replaces the local works with the server's, one kind after
         * another: SyncWorkLine marks the download as running and SyncOldRemont as done.
         */
        fun download(context: Context) {
            // The chain is not unique work, so each call adds a separate chain beside any already
            // queued. A worker that fails stops every worker after it, so SyncOldRemont, the last
            // one, then does not run.
            WorkManager.getInstance(context)
                .beginWith(OneTimeWorkRequest.from(SyncWorkLine::class.java))
                .then(OneTimeWorkRequest.from(SyncWorkGroup::class.java))
                .then(OneTimeWorkRequest.from(SyncWorkSubStation::class.java))
                .then(OneTimeWorkRequest.from(SyncItemsAndPajisjePrimare::class.java))
                .then(OneTimeWorkRequest.from(SyncOldAvari::class.java))
                .then(OneTimeWorkRequest.from(SyncOldMonitorim::class.java))
                .then(OneTimeWorkRequest.from(SyncOldRemont::class.java))
                .enqueue()
        }
    }
}
