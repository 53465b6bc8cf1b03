package com.talbeza.android.publus.purchase

import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.PublusApp.Companion.idle
import com.talbeza.android.publus.R
import com.talbeza.android.publus.epub.advertisement.VideoRewardAd
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storeserver.StoreData

/**
 * The reward videos, played through the ad SDK's rewarded video (its stand-in network grants the
 * reward): a store page's rental reward, and the launch reward that the link fuz://play_reward_video2
 * starts; the store stand-in counts the views each device has left.
 */
@RunWith(RobolectricTestRunner::class)
class RewardTest {
    @get:Rule
    val app = PublusApp()

    @Test
    fun aVideoRewardIsReportedAndOpensItsContent() {
        reward("reward-video", "adlime_reward", "rental", views = 2)
        val (comics, page) = openStore()

        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "fuz://play_reward_video?cid=101&pid=101")
        idle(3000)
        val device = app.data.devices.values.single()
        assertEquals(1, device.watched["adlime_reward"])
        assertEquals(listOf(101L), device.rewardedContents)
        assertEquals(1, VideoRewardAd.getInstance(comics).notificationCount)
        // the rented content then opens (the licence stand-in refuses it, so the app offers a retry)
        assertEquals(true, dialog(comics, "RETRY_OPEN_CONTENT_DIALOG")?.isShowing)
    }

    @Test
    fun theLaunchRewardGivesCoinsUntilNoneRemain() {
        reward("reward-launch", "adlime_launch", "launch", views = 1)
        val (comics, page) = openStore()

        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "fuz://play_reward_video2")
        idle(3000)
        assertEquals(app.data.rewardCoinAmount, app.data.devices.values.single().freeCoins)
        assertEquals("https://reader.example/app/reward/medal?trigger=adlime_launch", resultPage(comics))

        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "fuz://play_reward_video2")
        idle(3000)
        assertEquals(app.data.rewardCoinAmount, app.data.devices.values.single().freeCoins)
        assertEquals("https://reader.example/app/reward/limit?trigger=adlime_launch", resultPage(comics))
    }

    @Test
    fun aVideoThatCantLoadOffersARetry() {
        // the reward is listed but the ad server has no such unit
        app.data.rewardVideos.add(StoreData.RewardVideo("no-such-unit", "adlime_reward", "rental", 2, maxClientVersion = 20))
        val (comics, page) = openStore()

        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "fuz://play_reward_video?cid=101&pid=101")
        idle(3000)
        val retry = dialog(comics, "RETRY_PLAY_VIDEO_DIALOG")!!
        assertEquals("動画を見ずに戻る", retry.findViewById<android.widget.Button>(R.id.dialogCancelButton).text)
        assertEquals(emptyMap<String, Int>(), app.data.devices.values.single().watched)
    }

    /** A reward video of [trigger], served by the ad stand-in as unit [adId]; each device may watch it [views] times. */
    private fun reward(adId: String, trigger: String, mode: String, views: Int) {
        app.data.rewardVideos.add(StoreData.RewardVideo(adId, trigger, mode, views, maxClientVersion = 20))
        app.ads.putAdUnit(adId,
                "{\"ad_name\":\"$adId\",\"ad_id\":\"$adId\",\"ad_type\":4,\"mediation\":{\"parallel_count\":1,\"priority\":1,\"load_mode\":1}}",
                "[{\"med_id\":\"$adId-1\",\"name\":\"$adId\",\"ad_type\":4,\"network\":{\"id\":13,\"class\":" +
                        "\"com.talbeza.adlime.mediation.rewardedvideo.AppLovinRewardedVideo\",\"param\":{\"zone_id\":\"z\"}},\"priority\":1,\"ecpm\":\"1.0\",\"events\":{}}]")
    }

    private fun openStore(): Pair<FragmentActivity, WebView> {
        app.acceptTerms()
        app.launchInstalled()
        val comics = app.follow() as FragmentActivity
        idle(2000)
        val top = comics.supportFragmentManager.findFragmentById(R.id.web_view_top_fragment) as StoreWebViewFragment
        return comics to top.webView
    }

    private fun dialog(activity: FragmentActivity, tag: String) =
            (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog

    /** The page that the result dialog shows. */
    private fun resultPage(activity: FragmentActivity): String? =
            shadowOf(dialog(activity, "RESULT_FRAGMENT")!!.findViewById<WebView>(R.id.web_view_result)).lastLoadedUrl
}
