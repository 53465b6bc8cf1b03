/*
 * Parses the tracking configuration JSON into host, track, crash and event URL lists plus a
 * refresh interval and an event report switch, and resolves which host and event URLs to use,
 * falling back to built-in defaults. parse returns null for text that is not a JSON object, so
 * callers must check the result before use.
 */
package com.talbeza.adlime.core.internal.adconfig;

import android.text.TextUtils;

import com.talbeza.adlime.core.api.AdLime;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrackingConfig {
    public List<String> hostList = new ArrayList<>();
    public List<String> trackList = new ArrayList<>();
    public List<String> crashList = new ArrayList<>();
    public List<String> eventList = new ArrayList<>();
    /**
     * Milliseconds: refresh_interval 60 in the JSON becomes 60000, and a missing key gives the
     * same 15 minutes (900000) as this initializer.
     */
    public long refreshInterval = 15 * 60 * 1000;
    /**
     * Only 1 enables event reporting; the JSON default is 0.
     */
    private int eventReport = 0;

    //--- Parsers
    public static TrackingConfig parse(String resultStr) {
        // Any failure while building the object, Errors included, is printed and turned into a
        // null result.
        try {
            JSONObject json = new JSONObject(resultStr);
            return fromJson(json);
        } catch (Exception | Error e) {
            //--- Invalid JSON Object
            e.printStackTrace();
        }
        return null;
    }

    private static TrackingConfig fromJson(JSONObject json) {
        TrackingConfig ret = new TrackingConfig();

        // Get the host list
        JSONArray tracksHostListJson = json.optJSONArray("host_list");
        // Each list keeps only non-empty strings in array order; a missing array leaves its list
        // empty.
        if(tracksHostListJson != null) {
            int len = tracksHostListJson.length();
            for (int i = 0; i < len; i++) {
                String item = tracksHostListJson.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    ret.hostList.add(item);
                }
            }
        }

        // Track List
        JSONArray trackListJson = json.optJSONArray("track_list");
        if(trackListJson != null) {
            int len = trackListJson.length();
            for (int i = 0; i < len; i++) {
                String item = trackListJson.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    ret.trackList.add(item);
                }
            }
        }

        // Crash List
        JSONArray crashListJson = json.optJSONArray("crash_list");
        if(crashListJson != null) {
            int len = crashListJson.length();
            for (int i = 0; i < len; i++) {
                String item = crashListJson.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    ret.crashList.add(item);
                }
            }
        }

        // Event List
        JSONArray eventListJson = json.optJSONArray("event_list");
        if(eventListJson != null) {
            int len = eventListJson.length();
            for (int i = 0; i < len; i++) {
                String item = eventListJson.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    ret.eventList.add(item);
                }
            }
        }

        // Refresh Interval (Input in second)
        ret.refreshInterval = json.optLong("refresh_interval", 15 * 60) * 1000;

        // Event Report (Input in int)
        ret.eventReport = json.optInt("event_report", 0);

        return ret;
    }

    public final String getHostUrl(){
        // A configured test server takes precedence
        String testServer = AdLime.getDefault().getTestServer();
        if(!TextUtils.isEmpty(testServer)){
            return testServer;
        }

        // Without a test server, the first host_list entry is used, or the built-in host when the
        // list is empty.
        return firstOrDefault(hostList, "https://sdk.mediation.example/");
    }

    /**
     * Uses only the first event_list entry; later entries are not consulted here.
     */
    public final String getEventUrl(){
        return firstOrDefault(eventList, "https://event.mediation.example/");
    }

    /**
     * Looks only at the first element: a null or empty list or an empty first element gives the
     * default, e.g. ["a","b"] gives "a" while ["","b"] gives the default.
     */
    public static String firstOrDefault(List<String> list, String defaultValue){
        if(list != null && !list.isEmpty()){
            String first = list.get(0);
            if(!TextUtils.isEmpty(first)){
                return first;
            }
        }
        return defaultValue;
    }

    public final boolean isEventReportEnabled(){
        return eventReport == 1;
    }

    @Override
    public final String toString(){
        return  "host_list is " + hostList +
                ", track_list is " + trackList +
                ", crash_list is " + crashList +
                ", event_list is " + eventList +
                ", refresh_interval is " + refreshInterval +
                ", event_report is " + eventReport;
    }
}
