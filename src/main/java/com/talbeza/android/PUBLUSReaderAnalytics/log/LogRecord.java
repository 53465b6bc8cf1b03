/*
 * Base for the analytics logs handed to Puree: holds page name, user ID, event time and device
 * details under the JSON names the Firebase outputs read. The constructor stamps the creation
 * time, and setters fill the user ID and device details afterwards. inspect renders a readable
 * dump from inspectedAttributes. Subclasses extend it by appending their own entries to the map
 * built here.
 */
package com.talbeza.android.PUBLUSReaderAnalytics.log;

import androidx.annotation.Keep;

import com.cookpad.puree.PureeLog;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@Keep
public abstract class LogRecord implements PureeLog {

    @SerializedName("page_name")
    public String screen;

    @SerializedName("user_tracking_id")
    public String userId;

    @SerializedName("event_time")
    public String dateTime;

    @SerializedName("lang")
    public String lang;

    @SerializedName("app_name")
    public String appName;

    @SerializedName("app_version")
    public String appVersionName;

    @SerializedName("os")
    public String osAndVersion;

    @SerializedName("device")
    public String deviceModel;

    @SerializedName("screen_resolution")
    public String screenResolution;


    public LogRecord(String screenName) {
        screen = screenName;
        // Time is taken in the fixed GMT+09:00 zone whatever the device's zone is, so logs from
        // any region share one clock.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+09:00")/*JAPAN*/);
        if (calendar == null) {
            dateTime = "";
        } else {
            String year = String.valueOf(calendar.get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, hence the +1; %1$02d pads to two digits, so month
            // index 2 becomes "03".
            String month = String.format(Locale.US, "%1$02d", calendar.get(Calendar.MONTH)+1);
            String day = String.format(Locale.US, "%1$02d", calendar.get(Calendar.DAY_OF_MONTH));
            String hour = String.format(Locale.US, "%1$02d", calendar.get(Calendar.HOUR_OF_DAY));
            String min = String.format(Locale.US, "%1$02d", calendar.get(Calendar.MINUTE));
            String sec = String.format(Locale.US, "%1$02d", calendar.get(Calendar.SECOND));
            // Parts are joined with no separators as year, month, day, hour, minute and second; a
            // four-digit year gives 14 characters, and hour 9, minute 5, second 2 end the string
            // with "090502".
            dateTime = year + month + day + hour + min + sec;
        }
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceInfo(String lang, String appName, String appVersionName, String osAndVersion, String deviceModel, String screenResolution) {
        this.lang = lang;
        this.appName = appName;
        this.appVersionName = appVersionName;
        this.osAndVersion = osAndVersion;
        this.deviceModel = deviceModel;
        this.screenResolution = screenResolution;
    }

    public String inspect() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName()).append("(");
        // An explicit iterator lets a comma go only between entries: two entries give
        // "EventLog(a:1, b:2)" with no trailing separator.
        for (Iterator<Map.Entry<String, Object>> iter = inspectedAttributes().entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<String, Object> entry = iter.next();
            sb.append(entry.getKey()).append(":").append(entry.getValue());
            if (iter.hasNext())
                sb.append(", ");
        }
        sb.append(")");
        return sb.toString();
    }

    protected LinkedHashMap<String, Object> inspectedAttributes() {
        // LinkedHashMap keeps insertion order, so entries print in the order put here followed by
        // whatever subclasses append; the double-brace initializer creates an anonymous
        // LinkedHashMap subclass.
        return new LinkedHashMap<String, Object>() {
            {
                put("screen", screen);
                put("userId", userId);
                put("dateTime", dateTime);
                put("lang", lang);
                put("appName", appName);
                put("appVersionName", appVersionName);
                put("osAndVersion", osAndVersion);
                put("deviceModel", deviceModel);
                put("screenResolution", screenResolution);
            }
        };
    }

}
