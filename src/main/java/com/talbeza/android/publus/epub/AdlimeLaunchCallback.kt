/*
 * Acts on the video reward info response: every entry with triggerType "adlime_launch" starts a
 * video reward if its remaining reward is above zero, and otherwise shows the result dialog with
 * its view limitation URL.
 */
package com.talbeza.android.publus.epub

import com.talbeza.android.publus.epub.api.InforResponse
import com.talbeza.android.publus.epub.api.VideoRewardInforResponse
import org.jdeferred.DoneCallback

/**
 * アドライムのlaunch広告の報酬情報に応じて動画リワードを開始するかダイアログを表示する
 */
class AdlimeLaunchCallback(
    private val epubViewerActivity: EpubViewerActivity
) : DoneCallback<VideoRewardInforResponse<InforResponse>> {
    override fun onDone(result: VideoRewardInforResponse<InforResponse>) {
        // A null response gives an empty list and null entries are dropped; several matching
        // entries each act in turn.
        val videoRewardInforList = result.response?.videoRewardInfors.orEmpty().filterNotNull()
        videoRewardInforList.forEach { videoRewardInfor ->
            if (videoRewardInfor.triggerType == "adlime_launch") {
                if (videoRewardInfor.remainingReward > 0) {
                    // 動画リワードの開始
                    epubViewerActivity.initVideoRewardLaunch(videoRewardInfor)
                } else {
                    // ダイアログの表示
                    epubViewerActivity.showResultDialog(videoRewardInfor.viewLimitationUrl, 2)
                }
            }
        }
    }
}
