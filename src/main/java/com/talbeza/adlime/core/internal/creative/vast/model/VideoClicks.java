/*
 * Gson model of a linear ad's clicks: the click-through URL to open and the ClickTracking beacons
 * to call.
 */
package com.talbeza.adlime.core.internal.creative.vast.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class of the VideoClicks Element.
 */
public class VideoClicks {

  @SerializedName(value = "ClickThrough")
  private String ClickThrough;

  @SerializedName(value = "ClickTracking")
  private List<ClickTracking> ClickTracking;

  /**
   * Trimming drops whitespace around the URL text; a missing element stays null.
   */
  public String getClickThrough() {
    return ClickThrough == null ? null : ClickThrough.trim();
  }

  public List<ClickTracking> getClickTracking() {
    return ClickTracking;
  }
}
