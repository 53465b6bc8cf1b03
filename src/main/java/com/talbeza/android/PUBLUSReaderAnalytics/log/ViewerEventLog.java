/*
 * An EventLog subtype that is either created fresh or copied field by field from an existing
 * EventLog.
 */
package com.talbeza.android.PUBLUSReaderAnalytics.log;

import androidx.annotation.Keep;

@Keep
public class ViewerEventLog extends EventLog {

    public ViewerEventLog(String screenName) {
        super(screenName);
    }

    public ViewerEventLog(EventLog eventLog) {
        // Passing only the screen name reruns the LogRecord constructor, so the copy gets a new
        // dateTime instead of the source's; both maps are shared by reference, not duplicated.
        super(eventLog.screen);
        this.category = eventLog.category;
        this.action = eventLog.action;
        this.label = eventLog.label;
        this.labelValue = eventLog.labelValue;
        this.customDimensions = eventLog.customDimensions;
        this.otherAttributes = eventLog.otherAttributes;

        this.userId = eventLog.userId;
        setDeviceInfo(eventLog.lang, eventLog.appName, eventLog.appVersionName, eventLog.osAndVersion, eventLog.deviceModel, eventLog.screenResolution);
    }

}
