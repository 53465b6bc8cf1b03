/*
 * Chooses which nend interstitial variant backs a line item, using the mode NendHelper reads from
 * the line item's server extras. Each variant receives this wrapper's ad listener, so its load,
 * show, click and close events surface through the wrapper.
 */
package com.talbeza.adlime.mediation.interstitial;

import android.content.Context;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.base.BaseInterstitial;
import com.talbeza.adlime.core.custom.multi.CustomMultiInterstitial;
import com.talbeza.adlime.mediation.helper.NendHelper;

public class NendInterstitial extends CustomMultiInterstitial {

    public NendInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Nullable
    @Override
    public BaseInterstitial createInterstitial(Context context, ILineItem lineItem) {
        // 0: normal, 1: video, 2: full board
        switch (NendHelper.getInterstitialMode(lineItem.getServerExtras())) {
            case 0:
                return new NendNormalInterstitial(context, lineItem, getAdListener());
            case 1:
                return new NendVideoInterstitial(context, lineItem, getAdListener());
            case 2:
                return new NendFullBoardInterstitial(context, lineItem, getAdListener());
        }
        // Any mode other than 0, 1 or 2 yields null, which the @Nullable contract of this method
        // permits.
        return null;
    }
}
