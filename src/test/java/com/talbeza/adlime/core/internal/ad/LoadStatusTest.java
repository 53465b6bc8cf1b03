/*
 * Checks how LoadStatus holds back the next load after an error, using line items built from
 * minimal JSON whose request_freeze_time sets the freeze in seconds.
 */
package com.talbeza.adlime.core.internal.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.internal.adconfig.LineItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadStatusTest {

    private static LoadStatus status(int freezeSeconds) throws Exception {
        LineItem item = LineItem.parse(new JSONObject("{\"med_id\":\"m\",\"network\":{\"id\":1},\"ecpm\":\"1\","
                + "\"request_freeze_time\":" + freezeSeconds + "}"));
        return new LoadStatus(item);
    }

    @Test
    public void aNoFillHoldsTheNextLoadForTheFreezeTime() throws Exception {
        LoadStatus frozen = status(60);
        frozen.setState(1);
        // A no-fill ends the load, and with a 60 second freeze canLoad stays false.
        frozen.onAdError(AdError.NO_FILL());
        assertFalse(frozen.isLoading());
        assertFalse(frozen.canLoad());

        // With a freeze of 0, the same no-fill blocks for no longer than the 5 ms sleep.
        LoadStatus unfrozen = status(0);
        unfrozen.setState(1);
        unfrozen.onAdError(AdError.NO_FILL());
        Thread.sleep(5);
        assertTrue(unfrozen.canLoad());
    }

    @Test
    public void otherErrorsWaitOnlyTheErrorTime() throws Exception {
        LoadStatus status = status(60);
        status.setState(1);
        // A network error is not held for the 60 second freeze: loading is allowed again within 5
        // ms.
        status.onAdError(AdError.NETWORK_ERROR());
        Thread.sleep(5);
        assertTrue(status.canLoad());
    }
}
