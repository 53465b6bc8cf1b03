package com.talbeza.adlime.core.internal.creative.vast.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class of the TrackingEvents Element.
 */
public class TrackingEvents {

  @SerializedName(value = "Tracking")
  private List<Tracking> Tracking;

  public List<Tracking> getTracking() {
    return Tracking;
  }

  /**
   * Model class of the Tracking Element: the beacon URL of one event.
   */
  public static class Tracking {

    @SerializedName(value = "@event")
    private String event;

    @SerializedName(value = "$")
    private String value;

    public String getEvent() {
      return event;
    }

    public String getValue() {
      return value == null ? null : value.trim();
    }
  }
}
