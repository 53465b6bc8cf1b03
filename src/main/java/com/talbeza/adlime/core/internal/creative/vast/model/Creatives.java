/*
 * Gson model whose getCreative list leads from InLine down to each Creative and its Linear
 * entries; it is null when the element is absent.
 */
package com.talbeza.adlime.core.internal.creative.vast.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class of the Creatives Element.
 */
public class Creatives {

  @SerializedName(value = "Creative")
  private List<Creative> Creative;

  public List<Creative> getCreative() {
    return Creative;
  }
}
