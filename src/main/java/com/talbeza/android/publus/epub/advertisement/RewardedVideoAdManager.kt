/*
 * Wraps AdLimeLoader's rewarded video calls behind a lazily created singleton. Every load for one
 * ad ID passes the same dispatcher listener to AdLimeLoader. Callers' listeners are queued per ID,
 * and the dispatcher forwards the next load result to all of them and then drops the queue.
 * showRewardedVideo sets showing to true, and clearing it is left to callers through isShowing.
 */
package com.talbeza.android.publus.epub.advertisement

import android.content.Context
import com.talbeza.adlime.core.api.AdLimeLoader
import com.talbeza.adlime.core.api.listener.AdError
import com.talbeza.adlime.core.api.listener.SimpleRewardedVideoAdListener

/**
 * 動画リワード広告をロード、表示、状態管理を行うクラス
 */
class RewardedVideoAdManager(private var context: Context) {
    /**
     * Load listeners for each ad ID. A listener is added at most once per ID, and every listener
     * of that ID hears the next load result, after which the ID's listeners are cleared.
     */
    private val listenersByKey = HashMap<String?, ArrayList<SimpleRewardedVideoAdListener>>()
    /**
     * Holds one dispatcher per ad ID, created on the first load and kept afterward, so
     * AdLimeLoader always gets the same listener object for that ID.
     */
    private val dispatchers = HashMap<String?, SimpleRewardedVideoAdListener>()

    var showing: Boolean = false

    var isShowing: Boolean
        get() = showing
        /**
         * Java callers see this setter as setIsShowing, and both properties read and write the
         * same showing field.
         */
        @JvmName("setIsShowing")
        set(value) { showing = value }

    companion object {
        internal var instance: RewardedVideoAdManager? = null
        fun getInstance(context: Context): RewardedVideoAdManager {
            if (instance == null) {
                instance = RewardedVideoAdManager(context)
            }
            return instance!!
        }
    }

    fun isRewardedVideoReady(advertisementId: String): Boolean {
        return AdLimeLoader.isRewardedVideoReady(advertisementId)
    }

    fun showRewardedVideo(advertisementId: String, listener: SimpleRewardedVideoAdListener) {
        showing = true
        AdLimeLoader.showRewardedVideo(advertisementId, listener)
    }

    fun loadRewardedVideo(advertisementId: String, listener: SimpleRewardedVideoAdListener) {
        // The listener is queued before the load starts, so a result delivered during the load
        // call still reaches it.
        addListener(advertisementId, listener)
        AdLimeLoader.loadRewardedVideo(context, advertisementId, getDispatcher(advertisementId))
    }

    private fun getDispatcher(advertisementId: String): SimpleRewardedVideoAdListener {
        var dispatcher = dispatchers[advertisementId]
        if (dispatcher == null) {
            dispatcher = RewardedVideoDispatcher(advertisementId)
            dispatchers[advertisementId] = dispatcher
        }
        return dispatcher
    }

    private fun addListener(id: String, listener: SimpleRewardedVideoAdListener) {
        val listeners = listenersByKey[id]
        if (listeners != null) {
            // The duplicate check uses equals, so registering the same listener twice before a
            // result still gives only one callback.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        } else {
            val list = ArrayList<SimpleRewardedVideoAdListener>()
            list.add(listener)
            listenersByKey[id] = list
        }
    }

    private inner class RewardedVideoDispatcher(val key: String) : SimpleRewardedVideoAdListener() {
        override fun onAdFailedToLoad(adError: AdError?) {
            super.onAdFailedToLoad(adError)
            // Removing the queue before notifying means a listener added inside a callback waits
            // for the next result.
            val listeners = listenersByKey.remove(key)
            if (listeners != null) {
                for (listener in listeners) {
                    listener.onAdFailedToLoad(adError)
                }
            }
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            val listeners = listenersByKey.remove(key)
            if (listeners != null) {
                for (listener in listeners) {
                    listener.onAdLoaded()
                }
            }
        }
    }
}
