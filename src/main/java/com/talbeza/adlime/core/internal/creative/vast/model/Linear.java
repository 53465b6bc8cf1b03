/*
 * Gson model of one linear creative: skip offset and duration as raw text, plus its tracking,
 * click and media elements, each null when absent.
 */
package com.talbeza.adlime.core.internal.creative.vast.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class of the Linear Element.
 */
public class Linear {

  /**
   * The skipoffset attribute, kept as unparsed text and null when the attribute is absent.
   */
  @SerializedName(value = "@skipoffset")
  private String skipoffset;

  @SerializedName(value = "Duration")
  private String Duration;

  @SerializedName(value = "TrackingEvents")
  private TrackingEvents TrackingEvents;

  @SerializedName(value = "VideoClicks")
  private VideoClicks VideoClicks;

  @SerializedName(value = "MediaFiles")
  private MediaFiles MediaFiles;

  public String getSkipoffset() {
    return skipoffset;
  }

  public String getDuration() {
    return Duration;
  }

  public TrackingEvents getTrackingEvents() {
    return TrackingEvents;
  }

  public VideoClicks getVideoClicks() {
    return VideoClicks;
  }

  public MediaFiles getMediaFiles() {
    return MediaFiles;
  }
}
