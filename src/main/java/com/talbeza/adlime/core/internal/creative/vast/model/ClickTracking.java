package com.talbeza.adlime.core.internal.creative.vast.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class of the ClickTracking Element.
 */
public class ClickTracking {

  @SerializedName(value = "$")
  private String value;

  public String getValue() {
    return value;
  }
}
