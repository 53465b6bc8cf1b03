/*
 * Hosts the settings screen: it places SettingFragment in content_frame, wires the bottom menu
 * buttons and logs screen start and stop with ReaderAnalytics. Each menu button calls openStoreTab
 * with a fixed id. When the network is available, that logs an event, opens
 * StoreWebViewActivityComics with the id and finishes this activity. Failover notices arrive
 * through sub-activity result extras in onActivityResult or through onFailoverComplete, and both
 * set failoverOccurred. That flag, or the inherited restartRequired, is read only in finish, which
 * then returns RESULT_OK with SAVE_LOCATION_FAILOVER to the caller.
 */
package com.talbeza.android.publus.setting

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.PUBLUSReaderAnalytics.log.ScreenLog
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import com.talbeza.android.sh_jojo.common.network.NetworkHelper

/**
 * 設定一覧画面
 */
class SettingActivity : GenericPublusApplicationActivity() {

    /** 画面名 */
    override val readerAnalyticsScreenName: String by lazy { getString(R.string.screen_name_setting) }

    /** メニューの最上部ボタン */
    private lateinit var topButton: ImageButton

    /** シリーズ一覧ボタン */
    private lateinit var seriesButton: ImageButton

    /** コミックトップボタン */
    private lateinit var comicsButton: ImageButton

    /** お気に入りボタン */
    private lateinit var favoriteButton: ImageButton

    /** 定額プランタブ */
    private lateinit var monthlyPlanButton: ImageButton

    /** フェイルオーバーが起きたかどうかの状態フラグ */
    private var failoverOccurred = false

    /**
     * 画面を初期化する
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById below; the lateinit buttons are assigned only in
        // this method.
        setContentView(R.layout.activity_setting)
        //縦画面に固定
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Goes through the overridden finish, so a pending failover or restart result is still
        // returned.
        toolbar.findViewById<View>(R.id.setting_back_button).setOnClickListener { finish() }

        val fragment = SettingFragment()

        // content_frame が存在する場合のみフラグメントを配置する
        findViewById<View?>(R.id.content_frame)?.also {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit()
        }

        topButton = findViewById(R.id.store_gm_top_button)
        topButton.setOnClickListener(TopButtonClickListener())
        seriesButton = findViewById(R.id.store_gm_series_button)
        seriesButton.setOnClickListener(SeriesButtonClickListener())
        comicsButton = findViewById(R.id.store_gm_comics_button)
        comicsButton.setOnClickListener(ComicsButtonClickListener())
        favoriteButton = findViewById(R.id.store_gm_favorite_button)
        favoriteButton.setOnClickListener(FavoriteButtonClickListener())
        monthlyPlanButton = findViewById(R.id.store_gm_bookshelves_button)
        // Only the icon is changed; no click listener is attached to this button.
        monthlyPlanButton.setImageResource(R.drawable.ic_plan_selected)

        // アナリティクスのアクティビティを設定する
        ReaderAnalytics.setActivity(this)
    }

    /**
     * 画面遷移ログを記録する
     */
    override fun onResume() {
        super.onResume()
        // ログ送信（スクリーン遷移開始）
        ReaderAnalytics.send(ScreenLog.start(readerAnalyticsScreenName))
    }

    /**
     * 画面遷移ログを記録する
     */
    override fun onPause() {
        super.onPause()
        // ログ送信（スクリーン遷移終了）
        ReaderAnalytics.send(ScreenLog.stop(readerAnalyticsScreenName))
    }

    /** アクティビティからの戻り値を処理する */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode and resultCode are ignored, so any returned data with either key set to true
        // counts. When data is null, the safe calls yield null, no key matches, and the flag is
        // unchanged.
        for (key in listOf(
                SettingWebViewActivity.ResultBundleKey.SAVE_LOCATION_FAILOVER.name,
                SettingSaveLocationActivity.ResultBundleKey.SAVE_LOCATION_FAILOVER.name)) {
            if (data?.extras?.getBoolean(key) == true) {
                // サブアクティビティ内でフェイルオーバーが起きていたら、フラグを立てておく
                failoverOccurred = true
                break
            }
        }
        // The base class still gets the result after the flag is checked.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** 本アクティビティをfinishする */
    override fun finish() {
        // Both causes are reported under the same SAVE_LOCATION_FAILOVER extra. When neither
        // holds, this method sets no result.
        if (restartRequired || failoverOccurred) {
            // restartRequiredフラグかfailoverOccurredフラグが立っている場合は、
            // その旨をRESULT_OKとして呼び出し元アクティビティに伝える
            val data = Intent()
            data.putExtra(ResultBundleKey.SAVE_LOCATION_FAILOVER.name, true)
            setResult(Activity.RESULT_OK, data)
        }
        super.finish()
        // Runs after super.finish so the closing animation is turned off.
        overridePendingTransition(0, 0)
    }

    /** フェイルオーバーコールバック */
    override fun onFailoverComplete() {
        super.onFailoverComplete()
        // Set after the base handling, so a later finish reports the failover.
        failoverOccurred = true
    }

    /**
     * Each listener differs only in the screen id it passes: top 10, series 11, comics 12,
     * favorite 13.
     */
    private inner class TopButtonClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            openStoreTab(this@SettingActivity, 10)
        }
    }

    private inner class SeriesButtonClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            openStoreTab(this@SettingActivity, 11)
        }
    }

    private inner class ComicsButtonClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            openStoreTab(this@SettingActivity, 12)
        }
    }

    private inner class FavoriteButtonClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            openStoreTab(this@SettingActivity, 13)
        }
    }

    /**
     * メニューの内部キー値
     */
    enum class ExtraKey(val keyName: String) {
        /**
         * keyName is the intent extra key that carries the chosen screen id to the store activity.
         */
        TAB_CLICK("TAB_CLICK")
    }

    /**
     * リザルトの内部キー値
     */
    enum class ResultBundleKey {
        /**
         * Its name is the result extra key; the two sub-activities have their own enums with the
         * same constant name, and onActivityResult checks both.
         */
        SAVE_LOCATION_FAILOVER
    }


    companion object {
        /**
         * ストアの指定のタブを開く
         * @param screenId 画面ID
         */
        fun openStoreTab(activity: SettingActivity, screenId: Int) {
            // Without a network nothing happens: no event log, no navigation, and this screen
            // stays open.
            if(NetworkHelper.isNetworkAvailable(activity)) {
                screenId.let { id ->
                    when (id) {
                        10 -> {
                            // ログ送信（カテゴリ：メニュー、アクション：ストア）
                            ReaderAnalytics.send(EventLog.Builder().setScreenName(activity.readerAnalyticsScreenName).setCategory("メニュー").setAction("ストア").build())
                            activity.apply {
                                startActivity(Intent(this, StoreWebViewActivityComics::class.java).apply {
                                    putExtra(ExtraKey.TAB_CLICK.keyName, 10)
                                })
                                // Called right after startActivity so the store screen opens
                                // without a transition.
                                overridePendingTransition(0, 0)
                                // Uses the overridden finish, so leaving for the store still
                                // returns any failover or restart result to this activity's
                                // caller.
                                finish()
                            }
                        }
                        11 -> {
                            // ログ送信（カテゴリ：メニュー、アクション：ストア）
                            ReaderAnalytics.send(EventLog.Builder().setScreenName(activity.readerAnalyticsScreenName).setCategory("メニュー").setAction("ストア").build())
                            activity.apply {
                                startActivity(Intent(this, StoreWebViewActivityComics::class.java).apply {
                                    putExtra(ExtraKey.TAB_CLICK.keyName, 11)
                                })
                                overridePendingTransition(0, 0)
                                finish()
                            }
                        }
                        12 -> {
                            // ログ送信（カテゴリ：メニュー、アクション：ストア）
                            ReaderAnalytics.send(EventLog.Builder().setScreenName(activity.readerAnalyticsScreenName).setCategory("メニュー").setAction("ストア").build())
                            activity.apply {
                                startActivity(Intent(this, StoreWebViewActivityComics::class.java).apply {
                                    putExtra(ExtraKey.TAB_CLICK.keyName, 12)
                                })
                                overridePendingTransition(0, 0)
                                finish()
                            }
                        }
                        13 -> {
                            // ログ送信（カテゴリ：メニュー、アクション：ストア）
                            ReaderAnalytics.send(EventLog.Builder().setScreenName(activity.readerAnalyticsScreenName).setCategory("メニュー").setAction("ストア").build())
                            activity.apply {
                                startActivity(Intent(this, StoreWebViewActivityComics::class.java).apply {
                                    putExtra(ExtraKey.TAB_CLICK.keyName, 13)
                                })
                                overridePendingTransition(0, 0)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

}
