/*
 * Chooses which Facebook native implementation serves a line item, using the native mode read from
 * its server extras. Mode 0 gives FacebookNormalNative and mode 1 gives FacebookBannerNative. Both
 * receive this object's ad and header-bidding listeners.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.base.BaseNative;
import com.talbeza.adlime.core.custom.multi.CustomMultiNative;
import com.talbeza.adlime.mediation.helper.FacebookHelper;

/**
 * FacebookNative
 * <p>
 * This class implements the Facebook Native as the third-party SDK.
 */
public class FacebookNative extends CustomMultiNative {
    public FacebookNative(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Nullable
    @Override
    public BaseNative createNative(Context context, ILineItem lineItem) {
        // Any other mode value matches no case and falls through to null, so no native is created
        // for that line item.
        switch (FacebookHelper.getNativeMode(lineItem.getServerExtras())) {
            case 0:
                return new FacebookNormalNative(context, lineItem, getAdListener(), getHeaderBiddingListener());
            case 1:
                return new FacebookBannerNative(context, lineItem, getAdListener(), getHeaderBiddingListener());
        }
        return null;
    }
}
