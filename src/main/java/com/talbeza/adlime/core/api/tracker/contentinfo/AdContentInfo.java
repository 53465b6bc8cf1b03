/*
 * Mutable holder for the creative details of an ad: text fields, URLs, store data, three
 * classification enums and an integer mode. Every String getter turns an unset or null value into
 * empty text, so readers need no null checks on strings. The enum and int getters instead return
 * whatever was last set. toString builds a one-line dump by going through the getters.
 */
package com.talbeza.adlime.core.api.tracker.contentinfo;

/**
 * 広告コンテンツ情報
 */
public class AdContentInfo {
    /**
     * All String fields start null, and their getters turn null into "", so the stored value and
     * what callers see differ until a setter is called.
     */
    private String iconUrl, imageUrl, videoUrl, clickUrl, rating, price, store;
    private String title, subTitle, body, advertiser, callToAction, pkgName;
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        // Example: before setTitle, or after setTitle(null), this returns ""; after
        // setTitle("Sale") it returns "Sale".
        return title != null ? title : "";
    }
    public void setSubTitle(String subTitle){
        this.subTitle = subTitle;
    }
    public String getSubTitle(){
        return subTitle != null ? subTitle : "";
    }
    public void setBody(String body){
        this.body = body;
    }
    public String getBody(){
        return body != null ? body : "";
    }
    public void setAdvertiser(String advertiser){
        this.advertiser = advertiser;
    }
    public String getAdvertiser(){
        return advertiser != null ? advertiser : "";
    }
    public void setCallToAction(String callToAction){
        this.callToAction = callToAction;
    }
    public String getCallToAction(){
        return callToAction != null ? callToAction : "";
    }
    public void setPkgName(String pkgName){
        this.pkgName = pkgName;
    }
    public String getPkgName(){
        return pkgName != null ? pkgName : "";
    }
    /**
     * Constants keep their declared spelling, including UNkNOWN, so any code that matches on
     * name() must use that exact text.
     */
    public enum IsApp{
        YES, NO, UNkNOWN;
    }
    /**
     * Default before any setter; setIsApp(null) is accepted, and null is then returned.
     */
    private IsApp isApp = IsApp.UNkNOWN;
    public void setIsApp(IsApp isApp){
        this.isApp = isApp;
    }
    public IsApp getIsApp(){
        return isApp;
    }
    /**
     * Unlike the other two enums, this one spells UNKNOWN all in capitals.
     */
    public enum ContentType{
        UNKNOWN, LARGE_IMAGE, SMALL_IMAGE, SMALL_IMAGE_VERTICAL, GROUP_IMAGE, VIDEO;
    }
    private ContentType contentType = ContentType.UNKNOWN;
    public void setContentType(ContentType contentType){
        this.contentType = contentType;
    }
    public ContentType getContentType(){
        return contentType;
    }
    public enum RenderType{
        UNkNOWN, CUSTOM, EXPRESS;
    }
    private RenderType renderType = RenderType.UNkNOWN;
    public void setRenderType(RenderType renderType){
        this.renderType = renderType;
    }
    public RenderType getRenderType(){
        return renderType;
    }
    /**
     * Holds -1 until setAdMode is called; the class gives other values no meaning.
     */
    private int adMode = -1;
    public void setAdMode(int adMode){
        this.adMode = adMode;
    }
    public int getAdMode(){
        return adMode;
    }
    public void setIconUrl(String iconUrl){
        this.iconUrl = iconUrl;
    }
    public String getIconUrl(){
        return iconUrl != null ? iconUrl : "";
    }
    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
    }
    public String getImageUrl(){
        return imageUrl != null ? imageUrl : "";
    }
    public void setVideoUrl(String videoUrl){
        this.videoUrl = videoUrl;
    }
    public String getVideoUrl(){
        return videoUrl != null ? videoUrl : "";
    }
    public void setClickUrl(String clickUrl){
        this.clickUrl = clickUrl;
    }
    public String getClickUrl(){
        return clickUrl != null ? clickUrl : "";
    }
    public void setRating(String rating){
        this.rating = rating;
    }
    /**
     * Getter for rating under the spelling getRatinig, paired with setRating.
     */
    public String getRatinig(){
        return rating != null ? rating : "";
    }
    public void setPrice(String price){
        this.price = price;
    }
    public String getPrice(){
        return price != null ? price : "";
    }
    public void setStore(String store){
        this.store = store;
    }
    public String getStore(){
        return store != null ? store : "";
    }
    @Override
    public String toString(){
        // Strings go through the null-safe getters, but the enums call name(), so a null passed to
        // any enum setter makes this throw NullPointerException.
        return "Title: " + getTitle() + ", SubTitle: " + getSubTitle() + ", Body: " + getBody() + ", Advertiser: " + getAdvertiser()
                + ", CallToAction: " + getCallToAction() + ", PkgName: " + getPkgName() + ", IsApp: " + getIsApp().name() + ", ContentType: " + getContentType().name()
                + ", RenderType: " + getRenderType().name()
                + ", AdMode: " + getAdMode() + ", IconUrl: " + getIconUrl() + ", ImageUrl: " + getImageUrl() + ", VideoUrl: " + getVideoUrl() + ", ClickUrl: " + getClickUrl()
                + ", Rating: " + getRatinig() + ", Price: " + getPrice() + ", Store: " + getStore();
    }
}
