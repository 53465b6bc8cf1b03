/*
 * Holds the values sent with each per-ad tracking event: unit id and name, line item ids, ad type,
 * network id, the network's own ad unit id, eCPM and an AdContentInfo. Instances can only be
 * created by the two package-private fromLineItem factories, which read a line item and fill the
 * fields through the public setters. The three-argument form also attaches content info. If
 * reading fails, the fields already set keep their values and the object is still returned, so
 * callers get an instance rather than null.
 */
package com.talbeza.adlime.core.api.tracker;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.tracker.contentinfo.AdContentInfo;
import com.talbeza.adlime.core.internal.adconfig.LineItem;

import java.util.Map;

/**
 * 広告配信関連イベントで送信される情報
 */
public class TrackerInfo {
    /**
     * Stays 0.0 when no line item is read, or when reading fails before the eCPM step, which runs
     * last in fromLineItem.
     */
    private float eCPM;
    private int adType;
    private int networkId;
    /**
     * adUnitName starts as null while adUnitId starts as empty text, so their getters differ on an
     * unfilled instance.
     */
    private String adUnitName, adUnitId = "";
    /**
     * Both stay null unless fromLineItem gets a non-null line item; the request id comes from the
     * caller's argument, not from the line item.
     */
    private String lineItemId, lineItemRequestId;
    /**
     * Starts empty, but becomes null when the server-extras map lacks the key the network's case
     * looks up.
     */
    private String networkAdUnitId = "";
    /**
     * Default empty content info, replaced only through setAdContentInfo.
     */
    private AdContentInfo adContentInfo = new AdContentInfo();

    /**
     * Private, so instances come only from the fromLineItem factories below.
     */
    private TrackerInfo(){}

    // ECPM設定用
    public void setECPM(float eCPM){
        this.eCPM = eCPM;
    }

    // ad_unit_id設定
    public void setAdUnitId(String ad_unit_id){
        adUnitId = ad_unit_id;
    }

    // ad_unit_name設定
    public void setAdUnitName(String adUnitName){
        this.adUnitName = adUnitName;
    }

    // line_item_id設定
    public void setLineItemId(String lineItemId){
        this.lineItemId = lineItemId;
    }

    // adType設定
    public void setAdType(int adType){
        this.adType = adType;
    }

    // networkId設定
    public void setNetworkId(int networkId){
        this.networkId = networkId;
    }

    // networkAdUnitId設定
    public void setNetworkAdUnitId(String networkAdUnitId){
        this.networkAdUnitId = networkAdUnitId;
    }

    /**
     * Stores the reference as given; null is accepted, after which getAdContentInfo returns null.
     */
    public void setAdContentInfo(AdContentInfo adContentInfo){
        this.adContentInfo = adContentInfo;
    }

    // line_item_request_id設定
    public void setLineItemRequestId(String lineItemRequestId){
        this.lineItemRequestId = lineItemRequestId;
    }

    // eCPM取得
    public float geteCPM(){
        return eCPM;
    }

    @Override
    public String toString() {
        // These locals shadow the fields, so each label reads the field through this explicitly.
        String eCPM = ", eCPM is " + this.eCPM;
        String adType = ", AdType is " + this.adType;
        String networkid = ", NetworkId is " + this.networkId;
        String adUnitName = "AdUnitName is " + this.adUnitName;
        String adUnitId = ", AdUnitId is " + this.adUnitId;
        String lineItemId = ", LineItemId is " + this.lineItemId;
        String lineItemRequestId = ", LineItemRequestId is " + this.lineItemRequestId;
        String networkAdUnitId = ", NetworkAdUnitId is " + this.networkAdUnitId;
        // Joins the parts in a different order from the field declarations, starting with the
        // name, which has no leading comma; the content info is left out.
        return "TrackerInfo: " + adUnitName + adUnitId + adType + networkid + networkAdUnitId + eCPM + lineItemId + lineItemRequestId;
    }

    // adUnitId取得
    public String getAdUnitId(){
        return adUnitId;
    }

    // adUnitName取得
    public String getAdUnitName(){
        return adUnitName;
    }

    // lineItemId取得
    public String getLineItemId(){
        return lineItemId;
    }

    // lineItemRequestId取得
    public String getLineItemRequestId(){
        return lineItemRequestId;
    }

    // adType取得
    public int getAdType(){
        return adType;
    }

    // networkId取得
    public int getNetworkId(){
        return networkId;
    }

    // networkAdUnitId取得
    @Deprecated
    public String getLineitemAdUnitId(){
        return networkAdUnitId;
    }

    // networkAdUnitId取得
    public String getNetworkAdUnitId(){
        return networkAdUnitId;
    }

    // adContentInfo取得
    public AdContentInfo getAdContentInfo(){
        // Returns the held object itself, so changes made through it show up in this TrackerInfo.
        return adContentInfo;
    }

    /** LineItemから広告コンテンツ情報付きのTrackerInfoを生成する */
    static TrackerInfo fromLineItem(ILineItem l_item, String lineItemRequestId, AdContentInfo adContentInfo){
        // Builds the base info first, then replaces the default content info with the given one,
        // even when that argument is null.
        TrackerInfo ti = fromLineItem(l_item, lineItemRequestId);
        ti.setAdContentInfo(adContentInfo);
        return ti;
    }

    /** LineItemからTrackerInfoを生成する */
    static TrackerInfo fromLineItem(ILineItem l_item, String lineItemRequestId){
        // Starts from the defaults so that a null, wrongly typed or half-read line item still
        // yields an object.
        TrackerInfo ti = new TrackerInfo();
        try {
            // The cast needs the concrete LineItem; any other ILineItem throws ClassCastException,
            // which is caught below, and the defaults are returned.
            LineItem lineItem = (LineItem) l_item;
            // A null l_item passes the cast unchanged and skips all filling, leaving every
            // default.
            if (lineItem != null) {
                // Reads the nested ad unit directly; if adUnit is null, the NullPointerException
                // stops filling here, before any field is set.
                ti.setAdUnitId(lineItem.adUnit.adUnitId);
                ti.setAdUnitName(lineItem.adUnit.name);
                ti.setLineItemId(lineItem.medId);
                ti.setLineItemRequestId(lineItemRequestId);
                ti.setAdType(lineItem.adType.code);
                // getNetwork() is called here and again for the switch; a null network fails here,
                // after the id, name, line item id, request id and type are already set.
                ti.setNetworkId(lineItem.getNetwork().getNetworkId());

                // ネットワーク別の広告枠IDを取得
                Map<String, String> serverExtra = lineItem.getServerExtras();
                String finalId;
                // Each network picks the server-extras key that holds its own ad unit id, and
                // several networks share a key such as pos_id or placement_id. A missing key makes
                // Map.get return null.
                switch (lineItem.getNetwork()) {
                    // admob
                    case ADMOB:
                        finalId = serverExtra.get("adunit_id");
                        break;
                    // dfp
                    case DFP:
                        finalId = serverExtra.get("adunit_id");
                        break;
                    // facebook
                    case FACEBOOK:
                        finalId = serverExtra.get("placement_id");
                        break;
                    // unity
                    case UNITY:
                        finalId = serverExtra.get("placement_id");
                        break;
                    // vungle
                    case VUNGLE:
                        finalId = serverExtra.get("placement_reference_id");
                        break;
                    // chartboost
                    case CHARTBOOST:
                        finalId = serverExtra.get("location");
                        break;
                    // inmobi
                    case INMOBI:
                        finalId = serverExtra.get("placement_id");
                        break;
                    // fyber
                    case FYBER:
                        finalId = serverExtra.get("spot_id");
                        break;
                    //iron source
                    case IRON_SOURCE:
                        finalId = serverExtra.get("instance_id");
                        break;
                    //mopub
                    case MOPUB:
                        finalId = serverExtra.get("adunit_id");
                        break;
                    //flurry
                    case FLURRY:
                        finalId = serverExtra.get("adunit_name");
                        break;
                    //baidu
                    case BAIDU:
                        finalId = serverExtra.get("adplace_id");
                        break;
                    case APPLOVIN:
                        finalId = serverExtra.get("zone_id");
                        break;
                    case ADCOLONY:
                        finalId = serverExtra.get("zone_id");
                        break;
                    case _360:
                        finalId = serverExtra.get("adspace_id");
                        break;
                    case TAPJOY:
                        finalId = serverExtra.get("placement_name");
                        break;
                    case DISPLAYIO:
                        finalId = serverExtra.get("placement_id");
                        break;
                    case TOUTIAO:
                        finalId = serverExtra.get("code_id");
                        break;
                    case DSPMOB:
                        // For a few networks the line item's medId is used directly, so
                        // networkAdUnitId then equals lineItemId.
                        finalId = lineItem.medId;
                        break;
                    case CREATIVE:
                        finalId = lineItem.medId;
                        break;
                    case GDT:
                        finalId = serverExtra.get("pos_id");
                        break;
                    case DAP:
                        finalId = serverExtra.get("placement_id");
                        break;
                    case XIAOMI:
                        finalId = serverExtra.get("position_id");
                        break;
                    case _4399:
                        finalId = serverExtra.get("pos_id");
                        break;
                    case VIVO:
                        finalId = serverExtra.get("pos_id");
                        break;
                    case OPPO:
                        finalId = serverExtra.get("pos_id");
                        break;
                    case AMAZON:
                        finalId = lineItem.medId;
                        break;
                    case MOBVISTA:
                        finalId = serverExtra.get("adunit_id");
                        break;
                    case NEND:
                        finalId = serverExtra.get("spot_id");
                        break;
                    case MAIO:
                        finalId = serverExtra.get("zone_id");
                        break;
                    case CRITEO:
                        finalId = serverExtra.get("unit_id");
                        break;
                    case ADGENERATION:
                        finalId = serverExtra.get("location_id");
                        break;
                    case KUAISHOU:
                        finalId = serverExtra.get("post_id");
                        break;
                    case ZHONGHUI_ADS:
                        finalId = serverExtra.get("pos_id");
                        break;
                    case FIVE:
                        finalId = serverExtra.get("slot_id");
                        break;
                    case PANGLE:
                        finalId = serverExtra.get("code_id");
                        break;
                    case IMOBILE:
                        finalId = serverExtra.get("spot_id");
                        break;
                    case ALIGAMES:
                        finalId = serverExtra.get("post_id");
                        break;
                    case TMS:
                        finalId = lineItem.medId;
                        break;
                    default:
                        // Networks with no case here also get medId.
                        finalId = lineItem.medId;
                }
                // Set only after the switch, so a throw inside it leaves the empty default in
                // place.
                ti.setNetworkAdUnitId(finalId);

                // eCPM
                ti.setECPM(lineItem.getEcpm());
            }
        } catch (Exception | Error e) {
            // Catches both exceptions and errors, prints the trace and falls through, so the
            // partly filled object is returned with no signal to the caller.
            e.printStackTrace();
        }
        return ti;
    }
}
