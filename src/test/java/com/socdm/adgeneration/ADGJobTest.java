package com.socdm.adgeneration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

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
        List<String> events = start(null, 6);
        assertEquals("NO_AD", events.get(4));
        assertEquals("EXCEED_LIMIT", events.get(5));
    }
}
