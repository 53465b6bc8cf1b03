/*
 * Handles the first launch after a fresh install by asking for the phone-state permission through
 * confirm dialogs, then initialising SDKs and forwarding to LauncherActivity; other launches
 * forward at once. Dialog clicks route by tag into handlePermission, and both the system's
 * permission result and the return from app settings re-enter the flow, proceeding once granted or
 * showing the warning dialog again.
 */
package com.talbeza.android.publus.common.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.talbeza.android.publus.PublusApplication
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.preference.PermissionRequestPreferences
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics

/**
 * 移行処理用の Activity です。
 */
class MigrationActivity : AppCompatActivity(), BaseDialogFragment.DialogListener {

    companion object

    /**
     * Set only after a denial; it is true when the system will no longer show its rationale, which
     * steers handlePermission toward the settings screen instead of another request.
     */
    private var neverAskAgain = false
    /**
     * The two request codes keep the permission dialog's answer apart from the return from app
     * settings.
     */
    private val permissionRequestCode = 100
    private val settingsRequestCode = 101
    private val warningTag = "WARNING_TAG"
    private val alertTag = "ALERT_TAG"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初回起動時にPhoneStateの許可を取る
        if (PublusApplication.isFreshInstall(this)) {
            val positiveText = getString(R.string.Dialog_Button_Label_Positive)
            val message = getString(R.string.request_read_phone_state_permission_reason)
            val args = Bundle().apply {
                putBoolean("IS_CANCELABLE", false)
                putBoolean("is_red_button", true)
                // a notice: OK only (without the key the default cancel button would close it to a blank screen)
                putString("negative_text", null)
            }
            val fragment = ConfirmDialogFragment.create(this, args, null,message,  positiveText, null)
            UiUtils.showDialogSafely(this, fragment as DialogFragment, alertTag)
        } else {
            launchLauncher()
        }
    }

    private fun launchLauncher() {
        val intent = Intent(this, LauncherActivity::class.java).apply {
            // Here `intent` is the activity's launching intent; the forwarded flag is true
            // whatever the original extra held.
            if (hasReproExtra(intent)) {
                putExtra(StoreWebViewActivityComics.ExtraKey.REPRO.keyName, true)
            }
        }

        startActivity(intent)
        finish()
    }

    /** 許可後の初期化＋画面遷移 */
    private fun proceedAfterPermission() {
        val app = application as PublusApplication

        // Only the permission paths call initSdks here; launches forwarded straight from onCreate
        // skip it.
        app.initSdks()

        launchLauncher()
    }

    //region Dialog callbacks
    override fun onDialogButtonClicked(tag: String?, args: Bundle?, which: Int) {
        // `which` is not inspected, so every button reported for a tag takes the same path; the
        // first notice passes true and the warning passes false.
        when (tag) {
            warningTag -> handlePermission(false)
            alertTag -> handlePermission(true)
        }
    }

    override fun onDialogResult(tag: String?, args: Bundle?) {
        when (tag) {
            // Closing the warning without allowing ends the flow with nothing launched.
            warningTag -> finish()
        }
    }
    //endregion

    private fun hasReproExtra(intent: Intent?): Boolean {
        // Only the presence of the literal key counts; a null intent or missing extras yields
        // false.
        return intent?.extras?.containsKey("repro") ?: false
    }

    //region Permission handling
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                proceedAfterPermission()
            } else {
                // After a denial, a false rationale answer means the system will not show the
                // request dialog again, so later steps must go through the settings screen.
                neverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)
                showPermissionRationale()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == settingsRequestCode) {
            // Settings returns no grant result, so the permission is checked directly; if it is
            // still denied, the warning is shown again until the user grants it or dismisses the
            // dialog.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                proceedAfterPermission()
            } else showPermissionRationale()
        }
    }

    private fun showPermissionRationale() {
        val ok = getString(R.string.allow)
        val ng = getString(R.string.deny)
        val confirmString = getString(R.string.request_read_phone_state_permission_warning)
        val args = Bundle().apply {
            putBoolean("IS_CANCELABLE", true)
            putBoolean("is_red_button", true)
        }
        val fragment = ConfirmDialogFragment.create(this, args, null, confirmString, ok, ng)
        // The first notice is removed before the warning is shown, so only one of the two dialogs
        // stays on screen.
        UiUtils.removeDialogFragment(this, alertTag)
        UiUtils.showDialogSafely(this, fragment as DialogFragment, warningTag)
    }

    private fun handlePermission(showRationale: Boolean) {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)) {
                // ユーザが一回目に勇気を振り絞って「拒否」ボタンをタップした場合は、ここに来る
                ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.READ_PHONE_STATE), permissionRequestCode)
            } else if (neverAskAgain || !PermissionRequestPreferences(this).isFirstTimeRequestPermission()) {
                // Reached when no rationale is allowed and either a denial was already seen or a
                // request was made before: from the notice the warning is shown again, from the
                // warning the app settings open.
                if (showRationale) {
                    showPermissionRationale()
                } else {
                    openAppSettings()
                }
            } else {
                // ユーザが一度も本パーミッションに対して一度もダイアログへの応答をしていない場合は、ここに来る
                ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.READ_PHONE_STATE), permissionRequestCode)
                // Recording the request makes the next pass take the branch above instead of
                // asking again.
                PermissionRequestPreferences(this).markPermissionRequested()
            }
        } else proceedAfterPermission()
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivityForResult(intent, settingsRequestCode)
    }
    //endregion
}
