/*
 * Implements every TrackerListener callback as a no-op, so a subclass overrides only the events it
 * needs before being passed to AdLimeTracker.registerListener. The callbacks run while
 * AdLimeTracker holds its instance lock, on the thread that called the track method.
 */
package com.talbeza.adlime.core.api.tracker;

public class SimpleTrackerListener implements TrackerListener {

    @Override
    public void onAdRequest(TrackerInfo trackerInfo) {}

    @Override
    public void onAdLoaded(TrackerInfo trackerInfo) {}

    @Override
    public void onAdFailedToLoad(TrackerInfo trackerInfo) {}

    /**
     * Of the line-item callbacks, only call-show and click receive a TrackerInfo built with
     * content info.
     */
    @Override
    public void onAdCallShow(TrackerInfo trackerInfo) {}

    @Override
    public void onAdShown(TrackerInfo trackerInfo) {}

    @Override
    public void onAdClicked(TrackerInfo trackerInfo) {}

    @Override
    public void onAdClosed(TrackerInfo trackerInfo) {}

    @Override
    public void onVideoStarted(TrackerInfo trackerInfo) {}

    @Override
    public void onVideoCompleted(TrackerInfo trackerInfo) {}

    @Override
    public void onRewarded(TrackerInfo trackerInfo) {}

    @Override
    public void onRewardFailed(TrackerInfo trackerInfo) {}

    /**
     * Ad-unit callbacks receive an AdUnitInfo whose id and name getters never return null.
     */
    @Override
    public void onAdUnitRequest(AdUnitInfo adUnitInfo) {}

    @Override
    public void onAdUnitLoaded(AdUnitInfo adUnitInfo) {}

    @Override
    public void onAdUnitFailedToLoad(AdUnitInfo adUnitInfo) {}

    /**
     * Call-show and click are the only ad-unit callbacks whose AdUnitInfo carries the caller's
     * content info. The others carry an empty AdContentInfo.
     */
    @Override
    public void onAdUnitCallShow(AdUnitInfo adUnitInfo) {}

    /**
     * Fires once for each line-item impression, right after onAdShown.
     */
    @Override
    public void onAdUnitShown(AdUnitInfo adUnitInfo) {}

    @Override
    public void onAdUnitClicked(AdUnitInfo adUnitInfo) {}

    /**
     * Fires only through trackAdUnitClosed, never as a side effect of a line-item close.
     */
    @Override
    public void onAdUnitClosed(AdUnitInfo adUnitInfo) {}

    @Override
    public void onAdUnitVideoStarted(AdUnitInfo adUnitInfo) {}

    @Override
    public void onAdUnitVideoCompleted(AdUnitInfo adUnitInfo) {}

    @Override
    public void onAdUnitRewarded(AdUnitInfo adUnitInfo) {}

    @Override
    public void onAdUnitRewardFailed(AdUnitInfo adUnitInfo) {}
}
