package com.talbeza.adlime.exchange.bid.device;

import android.content.Context;
import android.location.Location;

import com.talbeza.adlime.core.internal.creative.location.LocationService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's location in a bid request, where the app may read one.
 */
public class Geo {

    private final double lat;
    private final double lon;

    private Geo(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    /** The last known location, or null when there is none or no permission to read it. */
    public static Geo getGeo(Context context) {
        try {
            Location location = LocationService.getLocation(context, LocationService.accuracy);
            return location == null ? null : new Geo(location.getLatitude(), location.getLongitude());
        } catch (Exception e) {
            return null;
        }
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("lat", lat).put("lon", lon);
    }
}
