/*
 * Gson model that holds the Linear entries of one Creative; getLinear returns null when the
 * element is absent.
 */
package com.talbeza.adlime.core.internal.creative.vast.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class of the Creative Element.
 */
public class Creative {

  @SerializedName(value = "Linear")
  private List<Linear> Linear;

  public List<Linear> getLinear() {
    return Linear;
  }
}
