/*
 * Singleton that sends ad lifecycle events to registered TrackerListeners and to the internal
 * Tracker. Each line-item track method first calls every listener with a fresh TrackerInfo. For
 * request, loaded and shown it then fires the line item's tracking URL with the request id
 * appended, and click does the same; it then pushes an EventData built by PayloadBuilder and logs.
 * Call-show, shown, clicked, video and reward events also forward to a private notifyAdUnit
 * method, which reports the same event for the owning AdUnit. All public methods are synchronized
 * on the instance, so listener callbacks run while that lock is held.
 */
package com.talbeza.adlime.core.api.tracker;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.adconfig.AdUnit;
import com.talbeza.adlime.core.internal.adconfig.LineItem;
import com.talbeza.adlime.core.internal.event.EventData;
import com.talbeza.adlime.core.internal.event.PayloadBuilder;
import com.talbeza.adlime.core.internal.track.Tracker;

import java.util.ArrayList;
import java.util.List;

public class AdLimeTracker {
    private final String tag = "AdLimeTracker";

    /**
     * volatile makes double-checked locking in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile AdLimeTracker instance;
    /**
     * Guarded by the instance lock. An ArrayList keeps duplicates, so a listener registered twice
     * is called twice, and each unRegisterListener call removes only one occurrence.
     */
    private List<TrackerListener> listeners;

    private AdLimeTracker() {
        listeners = new ArrayList<>();
    }

    public static AdLimeTracker getInstance() {
        if (instance == null)
            synchronized (AdLimeTracker.class) {
                if (instance == null)
                    instance = new AdLimeTracker();
            }

        return instance;
    }

    /**
     * A null listener is ignored, so callbacks never meet a null element.
     */
    public synchronized void registerListener(TrackerListener listener) {
        if (listener != null)
            listeners.add(listener);
    }

    public synchronized void unRegisterListener(TrackerListener listener) {
        if (listener != null)
            listeners.remove(listener);
    }

    /**
     * The query separator is always '&', so the URL is expected to already carry a query part. For
     * example, url "U" with requestId "42" gives "U&req_id=42". A null requestId gives
     * "U&req_id=". A null url returns "", which is then passed to Tracker.track.
     */
    private static String appendRequestId(String url, String requestId) {

        String append = "&req_id=";
        if (requestId == null) requestId = "";
        append += requestId;
        return url != null ? url + append : "";
    }

    public synchronized void trackAdRequest(ILineItem lineItem, String requestId) {

        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                // Each listener gets its own TrackerInfo instance.
                listener.onAdRequest(TrackerInfo.fromLineItem(lineItem, requestId));
            }
        }

        // The cast throws ClassCastException for any ILineItem that is not a LineItem. That
        // happens after listeners were already notified, so no URL or event is recorded.
        LineItem trackerLineItem = (LineItem) lineItem;

        Tracker.getInstance().track(appendRequestId(trackerLineItem.requestTrackUrl, requestId));

        // Request events are labelled "request". Loaded and failed loads share "fill" and differ
        // only in their result field.
        EventData eventData = PayloadBuilder.createEventDataFromAd("request", trackerLineItem).build();
        Tracker.getInstance().pushEvent(eventData);

        logLineItem("Request", lineItem);
    }

    public synchronized void trackAdLoaded(ILineItem lineItem, String requestId) {

        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdLoaded(TrackerInfo.fromLineItem(lineItem, requestId));
            }
        }

        LineItem trackerLineItem = (LineItem) lineItem;

        Tracker.getInstance().track(appendRequestId(trackerLineItem.successTrackUrl, requestId));

        EventData.EventDataBuilder eventBuilder = PayloadBuilder.createEventDataFromAd("fill", trackerLineItem);
        // "success" marks a fill. The failure path puts an error code from
        // PayloadBuilder.toErrorCode in the same field.
        eventBuilder.result = "success";
        EventData eventData = eventBuilder.build();
        Tracker.getInstance().pushEvent(eventData);

        logLineItem("Loaded", lineItem);
    }

    public synchronized void trackAdFailedToLoad(ILineItem lineItem, String requestId, AdError error) {

        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdFailedToLoad(TrackerInfo.fromLineItem(lineItem, requestId));
            }
        }

        // Failed loads fire no tracking URL. error must be non-null because getMessage is called
        // on it.
        EventData.EventDataBuilder eventBuilder = PayloadBuilder.createEventDataFromAd("fill", (LineItem) lineItem);
        eventBuilder.result = PayloadBuilder.toErrorCode(error);
        eventBuilder.subResult = error.getMessage();
        EventData eventData = eventBuilder.build();
        Tracker.getInstance().pushEvent(eventData);

        logLineItem("FailedToLoad", lineItem);
    }

    /**
     * Call-show fires no URL and pushes no event. It only notifies listeners, logs, and passes the
     * content info on to the ad-unit level.
     */
    public synchronized void trackAdCallShow(ILineItem lineItem, String requestId, AdContentInfo adContentInfo) {

        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdCallShow(TrackerInfo.fromLineItem(lineItem, requestId, adContentInfo));
            }
        }

        logLineItem("CallShow", lineItem);
        logContentInfo("CallShow", adContentInfo);

        notifyAdUnitCallShow(((LineItem) lineItem).adUnit, adContentInfo);
    }

    public synchronized void trackAdShown(ILineItem lineItem, String requestId) {

        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdShown(TrackerInfo.fromLineItem(lineItem, requestId));
            }
        }

        LineItem trackerLineItem = (LineItem) lineItem;

        Tracker.getInstance().track(appendRequestId(trackerLineItem.impTrackUrl, requestId));

        EventData eventData = PayloadBuilder.createEventDataFromAd("imp", trackerLineItem).build();
        Tracker.getInstance().pushEvent(eventData);

        logLineItem("Shown", lineItem);

        // The ad-unit impression event "aimp" is pushed inside notifyAdUnitShown, so a single
        // shown call produces both "imp" and "aimp".
        notifyAdUnitShown(trackerLineItem.adUnit);
    }

    public synchronized void trackAdClicked(ILineItem lineItem, String requestId, AdContentInfo adContentInfo) {

        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdClicked(TrackerInfo.fromLineItem(lineItem, requestId, adContentInfo));
            }
        }

        LineItem trackerLineItem = (LineItem) lineItem;

        Tracker.getInstance().track(appendRequestId(trackerLineItem.clickTrackUrl, requestId));

        EventData eventData = PayloadBuilder.createEventDataFromAd("click", trackerLineItem).build();
        Tracker.getInstance().pushEvent(eventData);

        logLineItem("Clicked", lineItem);
        logContentInfo("Clicked", adContentInfo);

        notifyAdUnitClicked(trackerLineItem.adUnit, adContentInfo);
    }

    /**
     * Closing a line item does not notify the ad unit. The ad-unit close is reported separately
     * through trackAdUnitClosed.
     */
    public synchronized void trackAdClosed(ILineItem lineItem, String requestId) {

        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdClosed(TrackerInfo.fromLineItem(lineItem, requestId));
            }
        }

        logLineItem("Closed", lineItem);
    }

    public synchronized void trackVideoStarted(ILineItem lineItem, String requestId) {

        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onVideoStarted(TrackerInfo.fromLineItem(lineItem, requestId));
            }
        }

        logLineItem("VideoStarted", lineItem);

        notifyAdUnitVideoStarted(((LineItem) lineItem).adUnit);
    }

    public synchronized void trackVideoCompleted(ILineItem lineItem, String requestId) {

        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onVideoCompleted(TrackerInfo.fromLineItem(lineItem, requestId));
            }
        }

        LineItem trackerLineItem = (LineItem) lineItem;

        // The reward event is pushed on video completion with rewardVideo set to 1. trackRewarded
        // itself pushes no event.
        EventData.EventDataBuilder eventBuilder = PayloadBuilder.createEventDataFromAd("reward", trackerLineItem);
        eventBuilder.rewardVideo = 1;
        EventData eventData = eventBuilder.build();
        Tracker.getInstance().pushEvent(eventData);

        logLineItem("VideoCompleted", lineItem);

        notifyAdUnitVideoCompleted(trackerLineItem.adUnit);
    }

    /**
     * Only listeners and logs see a reward here. No URL or event goes to Tracker.
     */
    public synchronized void trackRewarded(ILineItem lineItem, String requestId) {

        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onRewarded(TrackerInfo.fromLineItem(lineItem, requestId));
            }
        }

        logLineItem("Rewarded", lineItem);

        notifyAdUnitRewarded(((LineItem) lineItem).adUnit);
    }

    public synchronized void trackRewardFailed(ILineItem lineItem, String requestId) {

        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onRewardFailed(TrackerInfo.fromLineItem(lineItem, requestId));
            }
        }

        logLineItem("RewardFailed", lineItem);

        notifyAdUnitRewardFailed(((LineItem) lineItem).adUnit);
    }

    /**
     * This also casts to LineItem, so it shares the ClassCastException rule of the public methods.
     */
    private static void logLineItem(String eventType, ILineItem lineItem) {
        LineItem lineItemInternal = (LineItem) lineItem;
        LogUtil.d("AdLimeTracker", "Tracker LineItem " + eventType + ": " + lineItemInternal.getNetwork() +
                ", Params: " + lineItemInternal.getParams());
    }

    private static void logContentInfo(String eventType, AdContentInfo adContentInfo) {
        LogUtil.d("AdLimeTracker", "Tracker LineItem " + eventType +
                ", AdContentInfo: " + adContentInfo );
    }

    /**
     * The ad-unit request URL is fired as-is, with no request id appended, unlike the line-item
     * URLs.
     */
    public synchronized void trackAdUnitRequest(AdUnit adUnit) {
        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdUnitRequest(AdUnitInfo.fromAdUnit(adUnit));
            }
        }
        // adUnit must be non-null here, since its field is read directly even though
        // AdUnitInfo.fromAdUnit tolerates null.
        Tracker.getInstance().track(adUnit.requestTrackUrl);

        EventData eventData = PayloadBuilder.createEventData("arequest", adUnit).build();
        Tracker.getInstance().pushEvent(eventData);

        logAdUnit("Request", adUnit);
    }

    public synchronized void trackAdUnitLoaded(AdUnit adUnit) {
        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdUnitLoaded(AdUnitInfo.fromAdUnit(adUnit));
            }
        }
        Tracker.getInstance().track(adUnit.successTrackUrl);

        // Ad-unit fills use "afill", parallel to the line-item "fill", and again only the result
        // field separates success from failure.
        EventData.EventDataBuilder eventBuilder = PayloadBuilder.createEventData("afill", adUnit);
        eventBuilder.result = "success";
        EventData eventData = eventBuilder.build();
        Tracker.getInstance().pushEvent(eventData);

        logAdUnit("Loaded", adUnit);
    }

    public synchronized void trackAdUnitFailedToLoad(AdUnit adUnit, AdError error) {
        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdUnitFailedToLoad(AdUnitInfo.fromAdUnit(adUnit));
            }
        }

        EventData.EventDataBuilder eventBuilder = PayloadBuilder.createEventData("afill", adUnit);
        eventBuilder.result = PayloadBuilder.toErrorCode(error);
        // error must be non-null because its message is read.
        eventBuilder.subResult = error.getMessage();
        EventData eventData = eventBuilder.build();
        Tracker.getInstance().pushEvent(eventData);

        logAdUnit("FailedToLoad", adUnit);
    }

    /**
     * The private notify methods are called from inside the synchronized track methods. Java
     * monitors are re-entrant, so the nested synchronized call does not block.
     */
    private synchronized void notifyAdUnitCallShow(AdUnit adUnit, AdContentInfo adContentInfo) {
        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdUnitCallShow(AdUnitInfo.fromAdUnitAndContent(adUnit, adContentInfo));
            }
        }
        logAdUnit("CallShow", adUnit);
        logAdUnitContentInfo("CallShow", adContentInfo);
    }

    private synchronized void notifyAdUnitShown(AdUnit adUnit) {
        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdUnitShown(AdUnitInfo.fromAdUnit(adUnit));
            }
        }

        // "aimp" is the only event pushed from a notify method. The other ad-unit notifications
        // only call listeners and log.
        EventData eventData = PayloadBuilder.createEventData("aimp", adUnit).build();
        Tracker.getInstance().pushEvent(eventData);

        logAdUnit("Shown", adUnit);
    }

    private synchronized void notifyAdUnitClicked(AdUnit adUnit, AdContentInfo adContentInfo) {

        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdUnitClicked(AdUnitInfo.fromAdUnitAndContent(adUnit, adContentInfo));
            }
        }

        logAdUnit("Clicked", adUnit);
        logAdUnitContentInfo("Clicked", adContentInfo);
    }

    public synchronized void trackAdUnitClosed(AdUnit adUnit) {
        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdUnitClosed(AdUnitInfo.fromAdUnit(adUnit));
            }
        }

        logAdUnit("Closed", adUnit);
    }

    private synchronized void notifyAdUnitVideoStarted(AdUnit adUnit) {
        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdUnitVideoStarted(AdUnitInfo.fromAdUnit(adUnit));
            }
        }
        logAdUnit("VideoStarted", adUnit);
    }

    private synchronized void notifyAdUnitVideoCompleted(AdUnit adUnit) {
        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdUnitVideoCompleted(AdUnitInfo.fromAdUnit(adUnit));
            }
        }
        logAdUnit("VideoCompleted", adUnit);
    }

    private synchronized void notifyAdUnitRewarded(AdUnit adUnit) {
        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdUnitRewarded(AdUnitInfo.fromAdUnit(adUnit));
            }
        }

        logAdUnit("Rewarded", adUnit);
    }

    private synchronized void notifyAdUnitRewardFailed(AdUnit adUnit) {
        if (!(listeners.isEmpty())) {
            for (TrackerListener listener : listeners) {
                listener.onAdUnitRewardFailed(AdUnitInfo.fromAdUnit(adUnit));
            }
        }

        logAdUnit("RewardFailed", adUnit);
    }

    /**
     * adUnit.type is dereferenced, so a null type throws NullPointerException here.
     */
    private static void logAdUnit(String eventType, AdUnit adUnit) {
        LogUtil.d("AdLimeTracker", "Tracker AdUnit " + eventType +
                ": " + adUnit.type.label + ", AdUnitId: " + adUnit.adUnitId + ", name: " + adUnit.name);
    }

    private static void logAdUnitContentInfo(String eventType, AdContentInfo adContentInfo) {
        LogUtil.d("AdLimeTracker", "Tracker AdUnit " + eventType +
                ", AdContentInfo: " + adContentInfo );
    }
}
