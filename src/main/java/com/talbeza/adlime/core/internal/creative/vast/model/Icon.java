/*
 * Gson-mapped model of a VAST Icon element. It holds the icon's click data and its list of
 * view-tracking URLs in fields named after the XML elements, read and written through plain
 * accessors.
 */
package com.talbeza.adlime.core.internal.creative.vast.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class of the Icon Element.
 */
public class Icon {

  private IconClicks IconClicks;

  @SerializedName(value = "IconViewTracking")
  private List<String> IconViewTracking;

  public IconClicks getIconClicks() {
    return IconClicks;
  }

  public void setIconClicks(final IconClicks iconClicks) {
    IconClicks = iconClicks;
  }

  public List<String> getIconViewTracking() {
    return IconViewTracking;
  }

  public void setIconViewTracking(final List<String> iconViewTracking) {
    IconViewTracking = iconViewTracking;
  }
}
