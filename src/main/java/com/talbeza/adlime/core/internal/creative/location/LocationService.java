/*
 * Supplies a device location for ad requests, cached in a lazily created singleton for 60 seconds.
 * getLocation returns null without GDPR consent or with accuracy NONE. Otherwise it returns the
 * cached value while it is fresh, or else asks the GPS and network providers for their last known
 * fixes, keeps the newer one, rounds it for COARSE and caches the result. queryProvider checks
 * consent again and checks the matching location permission before it touches LocationManager.
 */
package com.talbeza.adlime.core.internal.creative.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.internal.creative.DeviceUtils;

import java.math.BigDecimal;

public class LocationService {
    @Nullable
    private static volatile LocationService instance = null;

    private LocationService() {
    }

    /**
     * Compared against SystemClock.elapsedRealtime differences, which keep counting while the
     * device sleeps.
     */
    private static final long LAST_LOCATION_MAX_STALENESS_MILLIS = 60 * 1000; // 60 seconds
    /**
     * Set from elapsedRealtime every time getLocation stores a result, even when that result is
     * null.
     */
    private long lastLocationTime;
    @Nullable
    private Location lastLocation;

    /**
     * Defaults to FINE; getLocation uses its own accuracy parameter, which shadows this field
     * inside that method.
     */
    public static volatile int accuracy = LocationAccuracy.FINE;

    public enum LocationProvider {
        @NonNull
        NETWORK("network"),
        @NonNull
        GPS("gps");

        @NonNull
        final String value;

        LocationProvider(@NonNull String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            // Returns "gps" or "network", the provider names passed to
            // LocationManager.getLastKnownLocation.
            return value;
        }
    }

    /**
     * Double checked thread safety singleton, return non nullable instance
     */
    @NonNull
    private static LocationService getInstance() {
        // Reading the volatile field once into a local keeps the common path to one volatile read;
        // the second check inside the lock stops two threads that both saw null from each building
        // an instance.
        LocationService result = instance;

        if (result == null) {
            synchronized (LocationService.class) {
                result = instance;
                if (result == null) {
                    result = new LocationService();
                    instance = result;
                }
            }
        }
        return result;
    }

    /**
     * Returns the cached location, or retrieves the device's last location (if known), based on the specified accuracy.
     *
     * @param context  the Context it's used in.
     * @param accuracy a value indicating the accuracy of the device location to attempt to retrieve.
     * @return a device location if available, or null if not.
     */
    @Nullable
    public static Location getLocation(@NonNull Context context, @NonNull int accuracy) {
        if (!AdLime.getDefault().isGdprConsent()) return null;
        if (accuracy == LocationAccuracy.NONE) return null;

        final LocationService service = getInstance();
        // The cache does not record which accuracy produced it, so within the window a call gets
        // whatever the previous call stored.
        if (isCacheValid(service)) return service.lastLocation;

        Location gpsLastKnownLocation = queryProvider(context, LocationProvider.GPS);
        if (gpsLastKnownLocation != null) {
            LogUtil.d("LocationService", "GPS Location: " + gpsLastKnownLocation.toString());
        }
        Location networkLastKnownLocation = queryProvider(context, LocationProvider.NETWORK);
        if (networkLastKnownLocation != null) {
            LogUtil.d("LocationService", "Network Location: " + networkLastKnownLocation.toString());
        }

        Location bestLastKnownLocation;
        // GPS wins only when its fix is strictly newer; on equal timestamps, or when GPS has no
        // fix, the network fix (possibly null) is used.
        if (gpsLastKnownLocation != null &&
                (networkLastKnownLocation == null || gpsLastKnownLocation.getTime() > networkLastKnownLocation.getTime())) {
            bestLastKnownLocation = gpsLastKnownLocation;
        } else {
            bestLastKnownLocation = networkLastKnownLocation;
        }

        if (bestLastKnownLocation != null) {
            LogUtil.d("LocationService", "Result Location: " + bestLastKnownLocation.toString());
        }

        // Location may be null, which is fine.
        if (accuracy == LocationAccuracy.COARSE && bestLastKnownLocation != null) {
            // Round the coordinates to six decimal places.
            bestLastKnownLocation.setLatitude(BigDecimal.valueOf(bestLastKnownLocation.getLatitude()).setScale(6, BigDecimal.ROUND_HALF_DOWN).doubleValue());
            // HALF_DOWN sends an exact tie toward zero, e.g. 12.3456785 becomes 12.345678. The
            // Location object is changed in place, and that rounded object is what gets cached.
            bestLastKnownLocation.setLongitude(BigDecimal.valueOf(bestLastKnownLocation.getLongitude()).setScale(6, BigDecimal.ROUND_HALF_DOWN).doubleValue());
        }

        // Cache retrieved value.
        service.lastLocation = bestLastKnownLocation;
        // A null result is cached as well, but isCacheValid rejects a null location, so the next
        // call queries the providers again.
        service.lastLocationTime = SystemClock.elapsedRealtime();

        return bestLastKnownLocation;
    }

    private static boolean isCacheValid(@NonNull LocationService service) {
        // Example: stored at 10,000 ms, still valid at 70,000 ms (difference 60,000), stale at
        // 70,001 ms.
        return service.lastLocation != null &&
                SystemClock.elapsedRealtime() - service.lastLocationTime <= LAST_LOCATION_MAX_STALENESS_MILLIS;
    }

    private static Location queryProvider(@NonNull Context context, @NonNull LocationProvider provider) {
        if (!AdLime.getDefault().isGdprConsent()) return null;
        boolean hasRequiredPermissions;
        switch (provider) {
            case NETWORK:
                // The network provider accepts either fine or coarse permission; GPS below needs
                // fine.
                hasRequiredPermissions = DeviceUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") ||
                        DeviceUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
                break;
            case GPS:
                hasRequiredPermissions = DeviceUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");
                break;
            default:
                hasRequiredPermissions = false;
        }

        if (!hasRequiredPermissions) {
            LogUtil.d("LocationService", "dont hasRequiredPermissions " + provider.value);
            return null;
        }
        // The manager is not null-checked; a NullPointerException from the call below is caught
        // and ends in null.
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Retrieve the device's last known location for the specified provider.
            return locationManager.getLastKnownLocation(provider.toString());
        } catch (SecurityException ex) {
            LogUtil.d("LocationService", "Failed to retrieve location from " + provider.toString() + " provider: access appears to be disabled.");
        } catch (IllegalArgumentException | NullPointerException ex) {
            LogUtil.d("LocationService", "Failed to retrieve location: device has no " + provider.toString() + " location provider.");
        }
        // Location won't be available.
        return null;
    }

    /**
     * These values represent the accuracy of the device location data to retrieve.
     */
    public static final class LocationAccuracy {
        /**
         * The three accuracy levels are plain int constants, so getLocation's accuracy parameter
         * can hold any int; values other than COARSE and NONE take the unrounded path.
         */
        public static final int FINE = 1; // provides the most accurate location data available
        public static final int COARSE = 2; // provides rounded location data
        public static final int NONE = 3; // disables location lookup
        private static final int[] ALL = new int[]{FINE, COARSE, NONE};
        protected LocationAccuracy() {
        }
    }
}
