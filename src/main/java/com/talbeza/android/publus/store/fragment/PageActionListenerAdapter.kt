package com.talbeza.android.publus.store.fragment

/**
 * Forwards StoreBridge tracking values unchanged to the activity's setAdvertisement.
 */
class PageActionListenerAdapter internal constructor(private val fragment: ComicsWebViewFragment) : StoreBridge.TrackingListener {

    override fun onTrack(ctId:String?,app:String?,os:String?,action:Int): Unit {
        this.fragment.activity.setAdvertisement(ctId, app, os, action)
    }
}
