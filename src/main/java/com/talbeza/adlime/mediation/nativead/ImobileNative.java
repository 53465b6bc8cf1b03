/*
 * Chooses the i-mobile native implementation for a line item from the native mode in its server
 * extras. Mode 0 gives ImobileCustomNative, where the app's layout is filled, and mode 1 gives
 * ImobileInlineNative, where the SDK shows the ad.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.base.BaseNative;
import com.talbeza.adlime.core.custom.multi.CustomMultiNative;
import com.talbeza.adlime.mediation.helper.ImobileHelper;

/**
 * ImobileNative
 * <p>
 * This class implements the I-mobile Native as the third-party SDK.
 */
public class ImobileNative extends CustomMultiNative {
    public ImobileNative(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Nullable
    @Override
    public BaseNative createNative(Context context, ILineItem lineItem) {
        // Unmatched modes fall through to null, so no native is created and the ad listener is not
        // passed on.
        switch (ImobileHelper.getNativeMode(lineItem.getServerExtras())) {
            case 0:
                return new ImobileCustomNative(context, lineItem, getAdListener());
            case 1:
                return new ImobileInlineNative(context, lineItem, getAdListener());
        }
        return null;
    }
}
