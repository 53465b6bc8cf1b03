/*
 * Holds the data of one native feed item on top of AdContentInfo. It translates the feed-level
 * IsApp and FeedType enums into the enums the base class stores. setFeedType also keeps its own
 * FeedType copy for getFeedType.
 */
package com.talbeza.adlime.core.api.ad.feedlist;

import com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo;

/**
 * ネイティブフィードのデータです。
 */
public class FeedData extends AdContentInfo {

    /**
     * コンテンツがアプリかどうかを示す値です。
     */
    @Deprecated
    public enum IsApp {
        YES, NO, UNkNOWN
    }

    @Deprecated
    private FeedType feedType = FeedType.UNKNOWN;




    @Deprecated
    public void setIsApp(IsApp value) {
        AdContentInfo.IsApp tempValue = AdContentInfo.IsApp.UNkNOWN;
        // Only YES and NO are mapped, so UNkNOWN keeps the default AdContentInfo.IsApp.UNkNOWN. A
        // null value throws NullPointerException at the switch.
        switch (value) {
            case YES:
                tempValue = AdContentInfo.IsApp.YES;
                break;
            case NO:
                tempValue = AdContentInfo.IsApp.NO;
                break;
        }
        super.setIsApp(tempValue);
    }


    public void setFeedType(FeedType feedType) {
        this.feedType = feedType;

        ContentType tempValue = ContentType.UNKNOWN;
        // Each FeedType except UNKNOWN has a same-named ContentType, and UNKNOWN falls through to
        // ContentType.UNKNOWN. The field is assigned before the switch, so a null argument is
        // stored and then throws NullPointerException.
        switch (feedType) {
            case LARGE_IMAGE:
                tempValue = ContentType.LARGE_IMAGE;
                break;
            case SMALL_IMAGE:
                tempValue = ContentType.SMALL_IMAGE;
                break;
            case GROUP_IMAGE:
                tempValue = ContentType.GROUP_IMAGE;
                break;
            case SMALL_IMAGE_VERTICAL:
                tempValue = ContentType.SMALL_IMAGE_VERTICAL;
                break;

            case VIDEO:
                tempValue = ContentType.VIDEO;
                break;
        }

        super.setContentType(tempValue);

    }

    /**
     * Feedの種類を取得します
     * @return Feedの種類
     */
    @Deprecated
    public FeedType getFeedType() {
        return feedType;
    }


}
