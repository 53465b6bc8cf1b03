/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

public final class NendAdLogger {
    public enum LogLevel {
        DEBUG, OFF
    }

    private NendAdLogger() {
    }

    public static void setLogLevel(LogLevel level) {
    }
}
