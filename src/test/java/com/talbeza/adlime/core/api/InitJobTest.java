/*
 * Checks that starting the SDK marks it initialised. It also checks that one of the event bodies
 * posted to the server, once decrypted, is a device report carrying the app id and the OS.
 */
package com.talbeza.adlime.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talbeza.adlime.adstub.AdStubServer;
import com.talbeza.adlime.core.internal.utils.AppCipher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitJobTest {

    @Test
    public void initFetchesTheConfigAndReportsTheDevice() throws Exception {
        final AdStubServer server = AdLimeTestSupport.start();
        assertTrue(AdLime.getDefault().isInited());
        final JSONObject[] device = new JSONObject[1];
        AdLimeTestSupport.await(() -> {
            // toArray gives a fixed copy to walk while the SDK may still be adding events.
            for (String body : server.events.toArray(new String[0])) {
                // conf_ads.json's conf_id and conf_id_value key the event payloads
                JSONObject payload = new JSONObject(AppCipher.decrypt(new JSONObject(body).getString("data"), "adlimepublus"));
                // Only a payload with an os key is taken as the device report; if none is found,
                // the scan repeats on the next poll.
                if (payload.has("os")) {
                    device[0] = payload;
                }
            }
            return device[0] != null;
        });
        assertEquals(AdLimeTestSupport.APP_ID, device[0].getString("app_id"));
        assertEquals("Android", device[0].getString("os"));
    }
}
