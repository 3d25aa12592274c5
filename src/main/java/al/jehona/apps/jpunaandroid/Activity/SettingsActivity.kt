/*
 * Shows the settings screen by hosting a preference fragment built from root_preferences. The
 * fragment reads the stored Configuration to put the user's full name in the header. Its logout
 * entry clears the stored user and restarts MainActivity with task-clearing flags. Its sync entry
 * returns RESULT_OK to the caller and closes the screen.
 */
package al.jehona.apps.jpunaandroid.Activity

import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.R
import al.jehona.apps.jpunaandroid.Response.Configuration
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

class SettingsActivity : AppCompatActivity() {

    private lateinit var configuration: Configuration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)

        // Loaded into the activity field, but the fragment reads its own copy from the same
        // preferences and never uses this one.
        configuration= PreferenceHelper.getConfigurations(PreferenceHelper.customPreference(applicationContext))

        // replace() rather than add(), so the settings container holds only this fragment.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.settings, SettingsFragment())
            .commit()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)

            val prefs = PreferenceHelper.customPreference((activity as AppCompatActivity).applicationContext)
            val configuration:Configuration=PreferenceHelper.getConfigurations(prefs)

            // The !! throws if the logout key is missing from root_preferences.
            val logoutButton: Preference? = findPreference(resources.getString(R.string.logout_key))
            logoutButton!!.setOnPreferenceClickListener {
                // Re-read at click time so that only the user is cleared and every other stored
                // value is saved back as it is now, not as it was when the fragment was created.
                val configuration: Configuration = PreferenceHelper.getConfigurations(prefs)
                configuration.user=null
                PreferenceHelper.setConfigurations(prefs,configuration);
                // The "finish" extra is set to true for MainActivity to read.
                startActivity(Intent(activity, MainActivity::class.java).putExtra("finish",true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                true
            }

            val sync: Preference? = findPreference("sync_key")
            // RESULT_OK tells an activity that started this one for a result that a sync was
            // requested.
            sync!!.setOnPreferenceClickListener {
                (activity as AppCompatActivity).setResult(Activity.RESULT_OK)
                (activity as AppCompatActivity).finish()
                true
            }

            //adding to the header
            val username=configuration.user.name + " "+configuration.user.surname
            val header: Preference? = findPreference("details_header")
            // The header shows the app name with the user's name on a second line, e.g. "Name
            // Surname".
            header!!.title = (activity as AppCompatActivity).resources.getString(R.string.app_name) + "\n"+ username
        }
    }
}
