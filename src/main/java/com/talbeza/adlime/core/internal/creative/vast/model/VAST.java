/*
 * Root model of a parsed VAST document: the version attribute and the list of Ad elements. isValid
 * walks the same first-element path that VastCreative.fromVast reads, from Ad through InLine,
 * Creative and Linear to MediaFiles. It returns true only when every step exists and the first
 * media file has a non-empty value.
 */
package com.talbeza.adlime.core.internal.creative.vast.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class of VAST Tag.
 */
public class VAST {

  @SerializedName(value = "@version")
  private String version;

  @SerializedName(value = "Ad")
  private List<Ad> Ad;

  public String getVersion() {
    return version;
  }

  public void setVersion(final String version) {
    this.version = version;
  }

  public List<Ad> getAd() {
    return Ad;
  }

  public void setAd(final List<Ad> ad) {
    Ad = ad;
  }

  /**
   * check whether the VAST is valid.
   *
   * @return boolean
   */
  public boolean isValid() {
    // Only index 0 is examined at each level. A null or empty list, or a null element, ends the
    // walk with false.
    final List<Ad> ads = getAd();
    if (ads == null || ads.isEmpty()) return false;
    final Ad ad = ads.get(0);
    if (ad == null) return false;
    final InLine inLine = ad.getInLine();
    if (inLine == null) return false;
    final Creatives creatives = inLine.getCreatives();
    if (creatives == null) return false;
    final List<Creative> creativeList = creatives.getCreative();
    if (creativeList == null || creativeList.isEmpty()) return false;
    final Creative creative = creativeList.get(0);
    if (creative == null) return false;
    final List<Linear> linearList = creative.getLinear();
    if (linearList == null || linearList.isEmpty()) return false;
    final Linear linear = linearList.get(0);
    if (linear == null) return false;
    final MediaFiles mediaFiles = linear.getMediaFiles();
    if (mediaFiles == null) return false;
    final List<MediaFile> mediaFileList = mediaFiles.getMediaFile();
    if (mediaFileList == null || mediaFileList.isEmpty()) return false;
    final MediaFile mediaFile = mediaFileList.get(0);
    if (mediaFile == null) return false;
    // Only the first entry is checked, although getBestMediaFile may later choose a different one.
    return !TextUtils.isEmpty(mediaFile.getValue());
  }
}
