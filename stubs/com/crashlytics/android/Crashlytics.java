// Stand-in for Crashlytics (crash and non-fatal reports; not served by the registries): nothing is
// sent anywhere. The non-fatal exceptions that the app logs are kept in memory, where a test can read them.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Crashlytics {
    private static final List<Throwable> loggedExceptions = Collections.synchronizedList(new ArrayList<>());

    private Crashlytics() {}

    public static void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
    }

    public static List<Throwable> getLoggedExceptions() {
        synchronized (loggedExceptions) {
            return new ArrayList<>(loggedExceptions);
        }
    }
}
