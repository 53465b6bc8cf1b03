/*
 * Gson model of one media file; its getters trim the URL and turn a missing width or height into
 * 0, so size checks never meet null.
 */
package com.talbeza.adlime.core.internal.creative.vast.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class of the MediaFile Element: its URL text with type, width and height attributes.
 */
public class MediaFile {

  @SerializedName(value = "$")
  private String value;

  @SerializedName(value = "@type")
  private String type;

  @SerializedName(value = "@width")
  private Integer width;

  @SerializedName(value = "@height")
  private Integer height;

  public String getValue() {
    return value == null ? null : value.trim();
  }

  public String getType() {
    return type;
  }

  public Integer getWidth() {
    return width == null ? 0 : width;
  }

  public Integer getHeight() {
    return height == null ? 0 : height;
  }

  /**
   * With both sizes missing, 0 > 0 is false, so the file counts as not portrait; a square file
   * also counts as not portrait.
   */
  public boolean isPortrait() {
    return getHeight() > getWidth();
  }
}
