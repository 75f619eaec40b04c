/*
 * Keeps one process-wide wrapper over the default SharedPreferences, and each init call replaces
 * it. The getters pass the given default straight through, so a key that is not stored yields that
 * default.
 */
package infix.imrankst1221.rocket.library.utility

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Reads the app's default SharedPreferences; init must run before getInstance.
 */
class PreferenceUtils private constructor(private val preferences: SharedPreferences) {

    fun getBooleanValue(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    fun getStringValue(key: String, defaultValue: String) = preferences.getString(key, defaultValue)

    companion object {
        // Calling getInstance before init throws UninitializedPropertyAccessException.
        private lateinit var instance: PreferenceUtils

        fun init(context: Context) {
            instance = PreferenceUtils(PreferenceManager.getDefaultSharedPreferences(context))
        }

        fun getInstance() = instance
    }
}
