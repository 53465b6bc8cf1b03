/*
 * Tests the ad SDK's ADG view and its mediation loader. start() builds a view for a location id,
 * records each listener callback by name and calls start the given number of times, idling the
 * main looper after each call. The loader tests set MediationLoader's fields directly, then call
 * startAdapter. RecordingAdapter captures what the loader hands on, and StalledAdapter, whose load
 * returns false, drives the timeout path.
 */
package com.socdm.adgeneration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.socdm.d.adgeneration.mediation.AdViewHelper;
import com.socdm.d.adgeneration.mediation.MediationAdapter;
import com.socdm.d.adgeneration.mediation.MediationLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADGJobTest {

    private static List<String> start(String locationId, int times) {
        final List<String> events = new ArrayList<>();
        ADG adg = new ADG(ApplicationProvider.getApplicationContext());
        adg.setLocationId(locationId);
        adg.setAdFrameSize(ADG.AdFrameSize.RECT);
        adg.setAdListener(new ADGListener() {
            @Override
            public void onReceiveAd() {
                events.add("received");
            }

            @Override
            public void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode) {
                events.add(errorCode.name());
            }
        });
        // Idling after each start lets a callback posted to the main looper arrive before the next
        // start.
        for (int i = 0; i < times; i++) {
            adg.start();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }

    @Test
    public void aLocatedViewReceivesItsAd() {
        assertEquals("[received]", start("12345", 1).toString());
    }

    /** The SDK's MediationListener turns failures past the listener's limit (5) into EXCEED_LIMIT. */
    @Test
    public void failuresPastTheRetryLimitAreReportedAsExceeded() {
        // With no location id every start fails: get(4) is the fifth failure, still NO_AD, and
        // get(5), the sixth, is the first past the limit.
        List<String> events = start(null, 6);
        assertEquals("NO_AD", events.get(4));
        assertEquals("EXCEED_LIMIT", events.get(5));
    }

    /** Records what the loader handed to the last adapter that it started. */
    public static final class RecordingAdapter extends MediationAdapter {
        /**
         * Static, so the test can read what the adapter instance created by the loader from the
         * class name wrote in load.
         */
        static String started;

        @Override
        public boolean load() {
            // Joins the inherited fields in a fixed order so that one string comparison checks
            // them all; returning true reports a load that started.
            started = adapterClassName + " " + adapterParam + " cache=" + useCache + " keepAlive=" + keepAlive
                    + " autoRefresh=" + autoRefresh + " visible=" + visible;
            return true;
        }
    }

    @Test
    public void aMediationAdapterStartsWithTheLoadersParamAndFlags() {
        MediationLoader loader = new MediationLoader();
        loader.context = ApplicationProvider.getApplicationContext();
        loader.adapterClassName = RecordingAdapter.class.getName();
        loader.adapterParam = "{\"id\":\"p\"}";
        loader.adUnitId = "unit";
        loader.setSize(320, 50);
        loader.useCache = true;
        loader.autoRefresh = true;
        loader.visible = false;
        assertEquals(true, loader.startAdapter());
        // keepAlive is never set on the loader, so the false in the expected string is its
        // default.
        assertEquals(RecordingAdapter.class.getName() + " {\"id\":\"p\"} cache=true keepAlive=false autoRefresh=true visible=false",
                RecordingAdapter.started);
    }

    /** An adapter whose load does not come through. */
    public static final class StalledAdapter extends MediationAdapter {
        @Override
        public boolean load() {
            // Returning false is the case in which the scheduled timeout is expected to report.
            return false;
        }
    }

    /**
     * Starts the given adapter with a 50 ms timeout and schedules the timer. It then sleeps 500 ms
     * of real time, ten times the timeout, so the timer has had time to fire. The main looper is
     * idled so any posted callback runs, and the timer is cancelled before the recorded events are
     * returned.
     */
    private static String timeoutEvents(Class<? extends MediationAdapter> adapter) throws InterruptedException {
        final List<String> events = new ArrayList<>();
        MediationLoader loader = new MediationLoader();
        loader.context = ApplicationProvider.getApplicationContext();
        loader.adapterClassName = adapter.getName();
        loader.setSize(320, 50);
        loader.listener = new AdViewHelper() {
            @Override
            public void onTimeout() {
                events.add("timeout");
            }

            @Override
            public void onDelayedLoad() {
                events.add("delayed");
            }
        };
        loader.setTimeout(50);
        loader.startAdapter();
        loader.scheduleTimeout();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        loader.cancelTimer();
        return events.toString();
    }

    @Test
    public void theSetMediationTimeoutReportsOnlyALoadThatDidNotComeThrough() throws Exception {
        // A load that returned true records neither timeout nor delayed; only the stalled load
        // gets timeout.
        assertEquals("[]", timeoutEvents(RecordingAdapter.class));
        assertEquals("[timeout]", timeoutEvents(StalledAdapter.class));
    }
}
