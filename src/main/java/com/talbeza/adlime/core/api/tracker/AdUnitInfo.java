/*
 * Snapshot of an ad unit handed to TrackerListener ad-unit callbacks. fromAdUnit copies the id,
 * name and numeric type code from an AdUnit. fromAdUnitAndContent also attaches the ad's content
 * info. The getters return "" instead of null for a missing id or name.
 */
package com.talbeza.adlime.core.api.tracker;

import com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo;
import com.talbeza.adlime.core.internal.adconfig.AdType;
import com.talbeza.adlime.core.internal.adconfig.AdUnit;

public class AdUnitInfo {

    private String adUnitId;
    private String adUnitName;
    private int adType;

    private AdContentInfo adContentInfo;

    /**
     * These defaults are what listeners see when fromAdUnit gets a null AdUnit: the Unknown type
     * code and an empty AdContentInfo.
     */
    private AdUnitInfo() {
        adType = AdType.Unknown.code;
        adContentInfo = new AdContentInfo();
    }

    public String getAdUnitId() {
        return adUnitId != null ? adUnitId : "";
    }

    public String getAdUnitName() {
        return adUnitName != null ? adUnitName : "";
    }

    public int getAdType() {
        return adType;
    }

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdUnitName(String adUnitName) {
        this.adUnitName = adUnitName;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdContentInfo(AdContentInfo adContentInfo) {
        this.adContentInfo = adContentInfo;
    }

    /**
     * A null adContentInfo replaces the empty default, so getAdContentInfo can return null for
     * instances built here.
     */
    static AdUnitInfo fromAdUnitAndContent(AdUnit adUnit, AdContentInfo adContentInfo) {
        AdUnitInfo info = fromAdUnit(adUnit);
        info.adContentInfo = adContentInfo;
        return info;
    }

    static AdUnitInfo fromAdUnit(AdUnit adUnit) {
        AdUnitInfo info = new AdUnitInfo();

        if (adUnit != null) {
            // The fields are copied in order. If adUnit.type is null, the id and name are already
            // set while adType keeps the Unknown code, and the exception is only printed.
            try {
                info.adUnitId = adUnit.adUnitId;
                info.adUnitName = adUnit.name;
                info.adType = adUnit.type.code;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            catch (Error e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    @Override
    public String toString() {
        return "AdUnitId: " + getAdUnitId() +
                ", AdUnitName: " + getAdUnitName() +
                ", AdType: " + getAdType();
    }
}
