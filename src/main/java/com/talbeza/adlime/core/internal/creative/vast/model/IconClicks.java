package com.talbeza.adlime.core.internal.creative.vast.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class of the IconClicks Element.
 */

public class IconClicks {

  /**
   * the web page to open when clicking on the icon.
   */
  private String IconClickThrough;
  /**
   * List of beacon URLs for icon clicks.
   */
  @SerializedName(value = "IconClickTracking")
  private List<String> IconClickTracking;

  /**
   * No field has a default, so a missing IconClickThrough or IconClickTracking stays null. Callers
   * must handle null rather than an empty string or list.
   */
  public String getIconClickThrough() {
    return IconClickThrough;
  }

  public void setIconClickThrough(final String iconClickThrough) {
    IconClickThrough = iconClickThrough;
  }

  public List<String> getIconClickTracking() {
    return IconClickTracking;
  }

  public void setIconClickTracking(final List<String> iconClickTracking) {
    IconClickTracking = iconClickTracking;
  }
}
