/*
 * Reads both fields when the button is pressed, posts them with this device's id on an IO
 * coroutine, and passes the parsed answer to onLogin on the main thread. onLogin accepts an answer
 * only when it holds both a token and a user. It then saves both, enqueues MainActivity's download
 * chain and replaces this screen with MainActivity.
 */
package al.jehona.apps.jpunaandroid.Activity

import al.jehona.apps.jpunaandroid.Network.APIClient
import al.jehona.apps.jpunaandroid.Network.LoginServiceInterface
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper
import al.jehona.apps.jpunaandroid.Persistence.PreferenceHelper.token
import al.jehona.apps.jpunaandroid.R
import al.jehona.apps.jpunaandroid.Response.LoginResponse
import al.jehona.apps.jpunaandroid.Utils.DeviceId

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Signs in with username and password; the server's token and user are stored for the workers and
 * the settings, then the download runs and the home screen opens.
 */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        findViewById<Button>(R.id.login).setOnClickListener {
            val username = findViewById<EditText>(R.id.username).text.toString()
            val password = findViewById<EditText>(R.id.password).text.toString()
            // TextUtils.isEmpty only rejects zero length, so a name made of spaces passes and is
            // sent.
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                Toast.makeText(this, getString(R.string.login_empty), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val deviceId = DeviceId(this).myDeviceId()
            val service = APIClient.getClient().create(LoginServiceInterface::class.java)
            // execute blocks until the server answers, so it runs off the main thread; onLogin
            // shows toasts and starts activities, so it is called back on Main.
            GlobalScope.launch(Dispatchers.IO) {
                val login = try {
                    service.login(username, password, deviceId).execute().body()
                } catch (e: Exception) {
                    null
                }
                withContext(Dispatchers.Main) { onLogin(login) }
            }
        }
    }

    private fun onLogin(login: LoginResponse?) {
        if (login?.token == null || login.user == null) {
            Toast.makeText(this, getString(R.string.login_refused), Toast.LENGTH_SHORT).show()
            return
        }
        val prefs = PreferenceHelper.customPreference(applicationContext)
        prefs.token = login.token
        val configuration = PreferenceHelper.getConfigurations(prefs)
        configuration.user = login.user
        PreferenceHelper.setConfigurations(prefs, configuration)
        // This is enqueued before MainActivity starts, and MainActivity then finds the stored user
        // and shows its buttons instead of forwarding back here.
        MainActivity.download(applicationContext)
        startActivity(Intent(this, MainActivity::class.java))
        // Removes the login from the back stack, so Back from the home screen does not return to
        // it.
        finish()
    }
}
