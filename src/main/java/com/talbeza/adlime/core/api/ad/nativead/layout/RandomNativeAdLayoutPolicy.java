/*
 * Hands out one of the layouts gathered by the builder, picked at random on every call; the line
 * item argument plays no part in the choice.
 */
package com.talbeza.adlime.core.api.ad.nativead.layout;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;

import java.util.ArrayList;
import java.util.Random;

public class RandomNativeAdLayoutPolicy implements INativeAdLayoutPolicy {
    private final String tag = "RandomNativeAdLayoutPolicy";

    private ArrayList<NativeAdLayout> layouts;
    private int layoutCount;

    public static Builder Builder() {
        return new Builder();
    }

    private RandomNativeAdLayoutPolicy(Builder builder){
        this.layouts = builder.layouts;
        // The count is fixed when build runs and is the bound for every later random pick.
        this.layoutCount = this.layouts.size();
    }

    @Override
    public NativeAdLayout getNativeAdLayout(ILineItem lineItem) {
        // With no layouts, nextInt(0) would throw IllegalArgumentException, so null is returned
        // instead.
        if (this.layoutCount == 0){
            return null;
        }
        // The bound excludes itself, so with 3 layouts the index is 0, 1 or 2, each equally
        // likely.
        int index = new Random().nextInt(this.layoutCount);
        LogUtil.d(this.tag, "getNativeAdLayout index is " + String.valueOf(index));

        return this.layouts.get(index);
    }

    public static class Builder {
        private ArrayList<NativeAdLayout> layouts = new ArrayList<>();

        private Builder(){
        }

        public Builder add(NativeAdLayout layout){
            // Null layouts are skipped, so they never count toward the pick range.
            if (layout != null){
                this.layouts.add(layout);
            }
            return this;
        }

        public RandomNativeAdLayoutPolicy build(){
            return new RandomNativeAdLayoutPolicy(this);
        }
    }

}
