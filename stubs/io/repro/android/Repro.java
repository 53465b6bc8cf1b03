// Stand-in for the Repro SDK (user analytics, push registration and in-app messages; not served by
// the registries): nothing is sent anywhere. It keeps what the app gives it (the app token, the push
// registration id, the user id and profile, events, purchases) in memory, where a test can read them.
package io.repro.android;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import io.repro.android.tracking.PurchaseProperties;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Repro {
    /** One tracked event: its name and properties (null for a bare event). */
    public static final class Event {
        public final String name;
        public final Map<String, Object> properties;

        Event(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = properties == null ? null : new HashMap<>(properties);
        }
    }

    /** One tracked purchase. */
    public static final class Purchase {
        public final String productId;
        public final double value;
        public final String currency;
        public final PurchaseProperties properties;

        Purchase(String productId, double value, String currency, PurchaseProperties properties) {
            this.productId = productId;
            this.value = value;
            this.currency = currency;
            this.properties = properties;
        }
    }

    private static String appToken;
    private static String pushRegistrationId;
    private static String userId;
    private static int logLevel;
    private static boolean inAppMessagesOnForeground = true;
    private static final Map<String, String> userProfile = new HashMap<>();
    private static final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private static final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<>());
    private static final List<WebView> trackedWebViews = new ArrayList<>();

    private Repro() {}

    public static synchronized void setup(Application application, String token) {
        appToken = token;
    }

    /**
     * The level is only stored and read back by getLogLevel; this stub writes no log at any level,
     * where the Repro SDK logs according to it.
     */
    public static synchronized void setLogLevel(int level) {
        logLevel = level;
    }

    public static synchronized void setPushRegistrationID(String id) {
        pushRegistrationId = id;
    }

    public static synchronized void setUserID(String id) {
        userId = id;
    }

    public static synchronized String getUserID() {
        return userId;
    }

    public static synchronized void setStringUserProfile(String key, String value) {
        userProfile.put(key, value);
    }

    public static void track(String name) {
        events.add(new Event(name, null));
    }

    public static void track(String name, Map<String, Object> properties) {
        events.add(new Event(name, properties));
    }

    public static void trackPurchase(String productId, double value, String currency, PurchaseProperties properties) {
        purchases.add(new Purchase(productId, value, currency, properties));
    }

    public static synchronized void disableInAppMessagesOnForegroundTransition() {
        inAppMessagesOnForeground = false;
    }

    public static synchronized void enableInAppMessagesOnForegroundTransition(Activity activity) {
        inAppMessagesOnForeground = true;
    }

    public static synchronized void startWebViewTracking(WebView view, WebViewClient client) {
        if (!trackedWebViews.contains(view)) trackedWebViews.add(view);
    }

    // What the app gave, for tests.
    public static synchronized String getAppToken() { return appToken; }
    public static synchronized String getPushRegistrationID() { return pushRegistrationId; }
    public static synchronized int getLogLevel() { return logLevel; }
    public static synchronized boolean isInAppMessagesOnForegroundTransitionEnabled() { return inAppMessagesOnForeground; }
    public static synchronized Map<String, String> getUserProfile() { return new HashMap<>(userProfile); }
    public static List<Event> getEvents() { synchronized (events) { return new ArrayList<>(events); } }
    public static List<Purchase> getPurchases() { synchronized (purchases) { return new ArrayList<>(purchases); } }
    public static synchronized List<WebView> getTrackedWebViews() { return new ArrayList<>(trackedWebViews); }
}
