/*
 * Supplies the only TTAdSdk-backed variant for the multi-interstitial wrapper: createInterstitial
 * always returns a ToutiaoFullScreenVideo that shares this wrapper's ad listener.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.content.Context;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.base.BaseInterstitial;
import com.talbeza.adlime.core.custom.multi.CustomMultiInterstitial;
import com.talbeza.adlime.mediation.helper.ToutiaoHelper;

public class ToutiaoInterstitial extends CustomMultiInterstitial {

    public ToutiaoInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Nullable
    @Override
    public BaseInterstitial createInterstitial(Context context, ILineItem lineItem) {
        // Only the full screen video mode is supported
        ToutiaoHelper.getInterstitialMode(lineItem.getServerExtras());
        // A new variant is created on each call, so each one initialises the SDK and builds its
        // own AdSlot and native loader.
        return new ToutiaoFullScreenVideo(context, lineItem, getAdListener());
    }
}
