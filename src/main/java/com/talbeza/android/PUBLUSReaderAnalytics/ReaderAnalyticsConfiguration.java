/*
 * Extends Puree's configuration builder so log types can be registered with the SDK's Firebase
 * senders or outputs; both register overloads return this Builder type, so calls chain and the
 * result can go straight to ReaderAnalytics.initialize.
 */
package com.talbeza.android.PUBLUSReaderAnalytics;

import android.content.Context;

import androidx.annotation.Keep;

import com.talbeza.android.PUBLUSReaderAnalytics.output.AbstractFirebaseOutput;
import com.talbeza.android.PUBLUSReaderAnalytics.output.FirebaseSenderBase;
import com.cookpad.puree.PureeConfiguration;

@Keep
public class ReaderAnalyticsConfiguration {

    @Keep
    public static class Builder extends PureeConfiguration.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder register(Class<?> logType, FirebaseSenderBase sender) {
            // Delegates to Puree's register and returns this Builder rather than the parent type,
            // keeping chained calls typed as this Builder.
            super.register(logType, sender);
            return this;
        }

        public Builder register(Class<?> logType, AbstractFirebaseOutput output) {
            super.register(logType, output);
            return this;
        }
    }
}
