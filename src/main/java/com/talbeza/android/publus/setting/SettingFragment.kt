/*
 * Hosts the settings screen: it inflates the preference hierarchy, opens the save-location screen
 * and web-page links in other activities, and sends an analytics event when the sync or
 * show-undownloaded switch changes. The change listener exists only between onResume and onPause,
 * and onResume also resolves the two switch keys. Because of that, onResult and onResultWithCode
 * need one onResume to have run first. Both route a notification-enabled result into
 * updateNotificationSwitch. That method sets the switch and its stored value while the listener is
 * detached, so the change sends no event.
 */
package com.talbeza.android.publus.setting

import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceClickListener
import androidx.preference.PreferenceManagerFix
import androidx.preference.SwitchPreference
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.ContentIdProvider
import com.talbeza.android.publus.setting.SettingWebViewActivity.Companion.ExtraKey
import com.talbeza.android.publus.setting.SettingWebViewActivity.Companion.SettingScreen
import com.takisoft.preferencex.PreferenceFragmentCompat

class SettingFragment : PreferenceFragmentCompat(), BaseDialogFragment.DialogListener, ContentIdProvider {

    /**
     * Assigned in onResume, so reading it earlier (for example from onResult) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferenceKeySync: String
    private lateinit var preferenceKeShowUndownloaded: String
    /**
     * Lazy, so the string is resolved on first use, which needs an attached context or the !!
     * throws.
     */
    private val preferenceKeyContentsStorage by lazy { context!!.getString(R.string.key_pref_save_location) }
    /**
     * Null until the first onResume, and a new instance is made on every resume; the field also
     * keeps the listener reachable while SharedPreferences holds it.
     */
    private var preferenceChangeListener: OnSharedPreferenceChangeListener? = null
    /**
     * Each key here must name a LinkPreference in the XML, because the cast in
     * onCreatePreferencesFix is unchecked.
     */
    private val webViewLinkPrefernceKeys: List<String> by lazy { listOf(R.string.key_pref_open_licenses).map { context!!.getString(it) } }
    private val readerAnalyticsScreenName by lazy { context!!.getString(R.string.screen_name_setting) }

    /**
     * The raw values are passed to startActivityForResult to tell the launched screens apart.
     */
    enum class RequestCode(val rawValue: Int) {
        SETTING_SAVE_LOCATION(1),
        OPEN_HELP_WEBVIEW(2)
    }

    /**
     * Inflation must come first, since the findPreference calls below only find preferences after
     * it.
     */
    override fun onCreatePreferencesFix(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)

        // The !! means the XML must declare this key, and returning true marks the click as
        // handled.
        findPreference<Preference>(preferenceKeyContentsStorage)!!.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val intent = Intent(context, SettingSaveLocationActivity::class.java)
            startActivityForResult(intent, RequestCode.SETTING_SAVE_LOCATION.rawValue)
            // Zero resources turn off the enter and exit animations for the new activity.
            activity!!.overridePendingTransition(0, 0)
            true
        }

        for (key in webViewLinkPrefernceKeys) {
            val preference = findPreference<Preference>(key) as LinkPreference
            preference.onPreferenceClickListener = LinkPreferenceClickListener(preference, this)
        }
    }

    // Opens the link of the preference in SettingWebViewActivity
    private class LinkPreferenceClickListener(
            private val linkPreference: LinkPreference,
            private val fragment: SettingFragment
    ) : OnPreferenceClickListener {
        /**
         * Maps the preference's title resource to a screen, e.g. pref_open_licenses gives LICENSES
         * and an unknown title gives null. It returns true even when nothing is opened.
         */
        override fun onPreferenceClick(preference: Preference): Boolean {
            val url = linkPreference.url
            val fixedScreen = when (linkPreference.titleResId) {
                R.string.pref_open_announcements -> SettingScreen.ANNOUNCEMENTS
                R.string.pref_open_beginner_guide -> SettingScreen.BEGINNER_GUIDE
                R.string.pref_open_terms_of_service -> SettingScreen.TERMS_OF_SERVICE
                R.string.pref_open_licenses -> SettingScreen.LICENSES
                R.string.pref_open_legal_settlement -> SettingScreen.LEGAL_SETTLEMENT
                R.string.pref_open_privacy -> SettingScreen.PRIVACY
                R.string.pref_open_specified_commercial_transactions_act -> SettingScreen.SPECIFIED_COMMERCIAL_TRANSACTION_ACT
                else -> null
            }
            // A link with a null url, or a title not in the mapping, starts no activity.
            if (null != url && null != fixedScreen) {
                val intent = Intent(fragment.context!!, SettingWebViewActivity::class.java)
                intent.putExtra(ExtraKey.URL.name, url)
                // The screen travels as its enum name string, keyed by the ExtraKey names.
                intent.putExtra(ExtraKey.FIXED_SCREEN.name, fixedScreen.name)
                fragment.startActivityForResult(intent, RequestCode.OPEN_HELP_WEBVIEW.rawValue)
            }
            return true
        }
    }

    /**
     * Registers on every resume, and onPause unregisters the same instance, so events are sent
     * only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()

        ReaderAnalytics.setActivity(activity)

        // Resolved here so the listener and the later result handlers can compare against them.
        preferenceKeySync = context!!.getString(R.string.key_pref_sync)
        preferenceKeShowUndownloaded = context!!.getString(R.string.key_pref_show_undownloaded)
        preferenceChangeListener = object : OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
                // Keys that match neither switch are ignored.
                when (key) {
                    preferenceKeySync -> {
                        // The default is true, used when the key is missing from preferences.
                        val syncNotificationEnable = sharedPreferences!!.getBoolean(key, true)
                        val isEnableNotification = sharedPreferences.getBoolean(key, true)
                        ReaderAnalytics.send(
                                EventLog.Builder()
                                        .setScreenName(contentId)
                                        .setCategory("メニュー")
                                        .setAction("通知設定")
                                        .setLabel(if (isEnableNotification) "通知ON" else "通知OFF")
                                        .build()
                        )
                    }
                    preferenceKeShowUndownloaded -> {
                        val isEnableShowUndownloaded = sharedPreferences!!.getBoolean(key, true)
                        ReaderAnalytics.send(
                                EventLog.Builder()
                                        .setScreenName(contentId)
                                        .setCategory("メニュー")
                                        .setAction("未ダウンロード表示")
                                        .setLabel(if (isEnableShowUndownloaded) "表示ON" else "表示OFF")
                                        .build()
                        )
                    }
                }
            }
        }
        PreferenceManagerFix.getDefaultSharedPreferences(context!!).registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onPause() {
        super.onPause()

        PreferenceManagerFix.getDefaultSharedPreferences(context!!)
                .unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    /**
     * Supplies the screen name that each analytics event above sets.
     */
    override val contentId: String
        get() = readerAnalyticsScreenName

    /**
     * Handles only the NOTIFICATION_ENABLED key; Bundle.getBoolean yields false when the extra is
     * missing.
     */
    fun onResult(key: String, bundle: Bundle) {
        if (key == NotificationKey.NOTIFICATION_ENABLED.name) {
            val resetToEnableNotification = bundle.getBoolean(NotificationExtraKey.NOTIFICATION_ENABLED_RESET_TO.name)
            updateNotificationSwitch(PreferenceManagerFix.getDefaultSharedPreferences(context!!), preferenceKeySync, resetToEnableNotification)
        }
    }

    /**
     * Acts the same as onResult whatever the requestCode is.
     */
    fun onResultWithCode(key: String, bundle: Bundle, requestCode: Int) {
        if (key == NotificationKey.NOTIFICATION_ENABLED.name) {
            val resetToEnableNotification = bundle.getBoolean(NotificationExtraKey.NOTIFICATION_ENABLED_RESET_TO.name)
            updateNotificationSwitch(PreferenceManagerFix.getDefaultSharedPreferences(context!!), preferenceKeySync, resetToEnableNotification)
        }
    }

    /**
     * Forces the sync switch and its stored value to a given state without sending an analytics
     * event.
     */
    private fun updateNotificationSwitch(sharedPreferences: SharedPreferences,
                                         preferenceKey: String, isEnableNotification: Boolean) {

        /** SharedPreferencesの値が変わるとこのクラスが監視しているonSharedPreferenceChangeListenerのonSharedPreferenceChangedが通知される。
         * さらにonSharedPreferenceChangedのsendするlog内でgetContentIdを呼び出すが、contextがnullだとエラーとなるため、
         * 一度リスナーを解除し書き込みが発生する下の処理の処理後にリスナーを登録し直す。
         */
        if (null != context) {
            PreferenceManagerFix.getDefaultSharedPreferences(context!!)
                    .unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        }

        //SwitchPreferenceを宣言し、onSharedPreferenceChangeを呼び出すのでFlagをここで保持し更新する。
        (findPreference<Preference>(preferenceKey) as? SwitchPreference)?.isChecked = isEnableNotification

        // Written with commit so the write is done before the listener is re-registered below.
        sharedPreferences.edit().putBoolean(preferenceKey, isEnableNotification).commit()

        // Restores the registration that was removed above, so later user toggles are reported
        // again.
        if (null != context) {
            PreferenceManagerFix.getDefaultSharedPreferences(context!!)
                    .registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        }
    }

    /**
     * Its name is used as the string key that onResult compares against.
     */
    private enum class NotificationKey {
        NOTIFICATION_ENABLED
    }

    private enum class NotificationExtraKey {
        NOTIFICATION_ENABLED_RESET_TO
    }
}
