package prefs

import android.content.SharedPreferences

import environment.AppEnvironment

import java.util.UUID

/**
 * Gives the device its `secret` (the credential in every request's device_info). A secret belongs
 * to one server: when the environment changes, a new one is made and must be registered again.
 */
object PreferenceInitializer {
    fun initialize(prefs: SharedPreferences, env: AppEnvironment) {
        if (prefs.getString("secret", "").isNullOrEmpty() || prefs.getString("environment", null) != env.apiBaseUrl) {
            prefs.edit()
                .putString("secret", UUID.randomUUID().toString())
                .putString("environment", env.apiBaseUrl)
                .putBoolean("registered", false)
                .apply()
        }
    }
}
