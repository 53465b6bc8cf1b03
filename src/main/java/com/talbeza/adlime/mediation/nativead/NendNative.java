/*
 * Picks one nend native implementation per line item from a mode in its server extras, passing
 * this adapter's listener so the child's events reach the same listener.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;

import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.custom.base.BaseNative;
import com.talbeza.adlime.core.custom.multi.CustomMultiNative;
import com.talbeza.adlime.mediation.helper.NendHelper;

public class NendNative extends CustomMultiNative {

    public NendNative(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Nullable
    @Override
    public BaseNative createNative(Context context, ILineItem lineItem) {
        // Mode 0 builds the image variant and mode 1 the video variant; any other value returns
        // null.
        int nativeMode = NendHelper.getNativeMode(lineItem.getServerExtras());
        switch (nativeMode) {
            case 0:
                return new NendNormalNative(context, lineItem, getAdListener());
            case 1:
                return new NendVideoNative(context, lineItem, getAdListener());
        }
        return null;
    }

}
