/* Stand-in for Facebook Audience Network (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final LoadedAd ad = new LoadedAd() {
        @Override
        void onFilled() {
            removeAllViews();
            addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    };

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public static final class AdViewLoadConfigBuilder extends LoadedAd.LoadConfigBuilder<AdViewLoadConfigBuilder> {
        public LoadedAd.LoadConfig build() {
            return new LoadedAd.LoadConfig(listener);
        }
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(LoadedAd.LoadConfig config) {
        ad.fill(config.listener);
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void destroy() {
        removeAllViews();
    }
}
