package al.jehona.apps.jpunaandroid.Persistence

import al.jehona.apps.jpunaandroid.Response.Configuration

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

/**
 * The app's stored settings: the login token, the configuration with the signed-in user, and
 * whether a download is running.
 */
object PreferenceHelper {
    private const val PREFERENCES = "jpuna_preferences"
    private const val TOKEN = "token"
    private const val CONFIGURATIONS = "configurations"
    private const val SYNCING = "syncing"

    fun customPreference(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun getToken(prefs: SharedPreferences): String? = prefs.getString(TOKEN, null)

    var SharedPreferences.token: String?
        @JvmName("tokenOf")
        get() = getToken(this)
        set(value) = edit().putString(TOKEN, value).apply()

    /**
     * A configuration with no user when none has been stored yet.
     */
    fun getConfigurations(prefs: SharedPreferences): Configuration =
        prefs.getString(CONFIGURATIONS, null)?.let { Gson().fromJson(it, Configuration::class.java) }
            ?: Configuration()

    fun setConfigurations(prefs: SharedPreferences, configuration: Configuration) =
        prefs.edit().putString(CONFIGURATIONS, Gson().toJson(configuration)).apply()

    fun setSyncing(prefs: SharedPreferences, syncing: Boolean) =
        prefs.edit().putBoolean(SYNCING, syncing).apply()
}
