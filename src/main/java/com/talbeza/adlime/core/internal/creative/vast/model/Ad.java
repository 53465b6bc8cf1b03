package com.talbeza.adlime.core.internal.creative.vast.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class of the Ad Element.
 */
public class Ad {

  @SerializedName(value = "InLine")
  private InLine InLine;

  public InLine getInLine() {
    return InLine;
  }
}
