/*
 * Shows a forced or recommended app update alert from Intent extras, then sends the user to the
 * store or closes. onCreate records the offered version in the version preferences and then either
 * shows a ConfirmDialogFragment or finishes at once. The dialog's tag is the AlertType name, which
 * is how the button and result callbacks tell the two kinds apart. openStore tries the saved
 * install URL first, then the Play Store app, then the Play website.
 */
package com.talbeza.android.publus.common

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManagerFix
import com.talbeza.android.publus.BuildConfig
import com.talbeza.android.publus.PublusApplication
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.preference.SharedPreferencesVersionRepository
import com.talbeza.android.publus.common.util.Duration
import com.talbeza.android.publus.common.util.UiUtils
import java.util.Date

class VersionUpAlertActivity : AppCompatActivity(), BaseDialogFragment.DialogListener {

    /**
     * The names are used as Intent extra keys, so renaming a constant breaks callers that build
     * the Intent.
     */
    enum class ExtraKey {
        LATEST_VERSION,
        CAN_BE_LATER
    }

    private enum class AlertType {
        FORCED, RECOMMENDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the window transition so the alert appears without animation.
        overridePendingTransition(0, 0)

        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Android 8.0 では画面の向きを指定しない
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Missing extras default to version 0 and canBeLater false, so an Intent without them
        // takes the forced path.
        val latestVersion = intent.getIntExtra(ExtraKey.LATEST_VERSION.name, 0)
        val canBeLater = intent.getBooleanExtra(ExtraKey.CAN_BE_LATER.name, false)

        if (!canBeLater) {
            // The forced version is stored before the dialog appears, even if the user never
            // responds.
            SharedPreferencesVersionRepository(this).preferences.edit()
                    .putInt(SharedPreferencesVersionRepository.Keys.FORCED_VERSION.name, latestVersion)
                    .apply()

            val message = getString(R.string.error_alert_message_force_upgrade)

            showAlertDialog(message, canBeLater)
        } else {
            val now = Date()
            val repository = SharedPreferencesVersionRepository(this)
            // This result gates both the timestamp write and the dialog. True saves now as the
            // last alert time and shows the dialog, while false only records the version and
            // closes.
            val wasRecommendedAlertedBefore =
                    repository.wasRecommendedAlertedBefore(now, Duration(BuildConfig.UPDATE_INTERVAL_HOUR))

            repository.preferences.edit().apply {
                // The recommended version is stored whether or not the alert shows this time.
                putInt(SharedPreferencesVersionRepository.Keys.RECOMMENDED_VERSION.name, latestVersion)
                if (wasRecommendedAlertedBefore) {
                    putLong(SharedPreferencesVersionRepository.Keys.LATEST_RECOMMENDED_ALERTED_AT.name, now.time)
                }
            }.apply()

            if (wasRecommendedAlertedBefore) {
                val message = getString(R.string.alert_message_recommended_upgrade)

                showAlertDialog(message, canBeLater)
            } else {
                // No dialog this time: the activity closes at once and the saved alert time is
                // left unchanged.
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        (application as PublusApplication).versionUpAlertShown = false
    }

    private fun showAlertDialog(message: String, canBeLater: Boolean) {
        val pair = buildAlertDialog(message, canBeLater)
        // Resets BaseDialogFragment's shared dialog-shown flag before showing. pair.first is the
        // tag that the dialog callbacks later match against.
        BaseDialogFragment.dialogShownFlag().set(false)
        UiUtils.showDialogSafely(this, pair.second, pair.first)
    }

    private fun buildAlertDialog(message: String, canBeLater: Boolean): Pair<String, DialogFragment> {
        // Both kinds share the title, and they differ in cancelability, button texts and tag.
        if (canBeLater) {
            val bundle = Bundle().apply {
                // Because the Bundle already holds both button texts, the positive and negative
                // defaults of create are never used.
                putBoolean("IS_CANCELABLE", true)
                putString("positive_text", getString(R.string.VersionUp_Now))
                putString("negative_text", getString(R.string.VersionUp_Later))
            }
            val title: String = getString(R.string.alert_title_confirmation)

            return Pair(
                    AlertType.RECOMMENDED.name,
                    ConfirmDialogFragment.create(
                            this,
                            bundle,
                            title,
                            message
                    )
            )
        } else {
            val bundle = Bundle().apply {
                putBoolean("IS_CANCELABLE", false)
                putString("positive_text", getString(R.string.forced_version_up))
                // Storing null still makes the key present, so ConfirmDialogFragment.create skips
                // adding a negative text.
                putString("negative_text", null)
            }
            val title: String = getString(R.string.alert_title_confirmation)

            return Pair(
                    AlertType.FORCED.name,
                    ConfirmDialogFragment.create(
                            this,
                            bundle,
                            title,
                            message
                    )
            )
        }
    }

    private fun openStore() {
        val prefs = PreferenceManagerFix.getDefaultSharedPreferences(this)
        // A saved install URL, when it is non-empty, takes priority over the Play Store lookup.
        val installUrl = prefs.getString(PublusApplication.getInstallUrlPrefKey(), "")
        if (!TextUtils.isEmpty(installUrl)) {
            // If no app can open the URL, nothing happens and no fallback is tried.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(installUrl))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // アクティビティが起動できなかったので何もしない
            }

        } else {
            val packageName = getPackageName()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(StringBuilder("market://details?id=").append(packageName).toString()))
            // Among all handlers of the market link, only the Play Store app's package is chosen,
            // and it is targeted explicitly by component name.
            val activities = packageManager.queryIntentActivities(intent, 0)
            var isMarketFound = false
            for (i in activities.indices) {
                val info = activities[i]
                if (info.activityInfo.applicationInfo.packageName == "com.android.vending") {
                    isMarketFound = true
                    val activity = info.activityInfo
                    val name = ComponentName(activity.applicationInfo.packageName, activity.name)
                    // These flags launch the store in its own task rather than on top of this
                    // activity's task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.component = name
                    startActivity(intent)
                    break
                }
            }

            // Without the Play Store app, the web listing for the same package opens instead.
            if (!isMarketFound) {
                val webPlayStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                val intentWebPlayStore = Intent(Intent.ACTION_VIEW, webPlayStoreUri)
                startActivity(intentWebPlayStore)
            }
        }
    }

    /**
     * The update button opens the store. A forced update then closes every activity of this task
     * affinity, and a recommended one closes only this activity.
     */
    override fun onDialogButtonClicked(tag: String?, arguments: Bundle?, which: Int) {
        // Only the tag is checked and the which value is ignored, so any button click reported
        // here opens the store.
        when (tag) {
            AlertType.FORCED.name -> {
                openStore()
                finishAffinity()
            }
            AlertType.RECOMMENDED.name -> {
                openStore()
                finish()
            }
        }
    }

    /**
     * Only the recommended dialog ends the activity when closed without updating ("later", back);
     * a forced dismiss leaves the activity open.
     */
    override fun onDialogResult(tag: String?, arguments: Bundle?) {
        when (tag) {
            AlertType.RECOMMENDED.name -> finish()
        }
    }
}
