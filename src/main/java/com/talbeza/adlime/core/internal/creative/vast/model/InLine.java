/*
 * Gson model of the InLine element: impression beacon URLs as plain strings, plus the Creatives
 * element that leads to each Linear.
 */
package com.talbeza.adlime.core.internal.creative.vast.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class of the InLine Element.
 */
public class InLine {

  /**
   * Impression URLs are kept untrimmed, unlike the URLs read through MediaFile and Tracking.
   */
  @SerializedName(value = "Impression")
  private List<String> Impression;

  @SerializedName(value = "Creatives")
  private Creatives Creatives;

  public List<String> getImpression() {
    return Impression;
  }

  public Creatives getCreatives() {
    return Creatives;
  }
}
