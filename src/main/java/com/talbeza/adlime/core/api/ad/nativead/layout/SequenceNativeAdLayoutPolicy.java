/*
 * Hands out the builder's layouts in the order they were added and wraps back to the first after
 * the last. A per-instance counter carries the position between calls, and the line item argument
 * is ignored.
 */
package com.talbeza.adlime.core.api.ad.nativead.layout;

import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.utils.LogUtil;

import java.util.ArrayList;

public class SequenceNativeAdLayoutPolicy implements INativeAdLayoutPolicy {
    private final String tag = "SequenceNativeAdLayoutPolicy";
    private ArrayList<NativeAdLayout> layouts;
    private int layoutCount;
    /**
     * Starts at 0, so the first call returns the first layout added.
     */
    private int index;

    public static Builder Builder() {
        return new Builder();
    }

    private SequenceNativeAdLayoutPolicy(Builder builder){
        this.layouts = builder.layouts;
        this.layoutCount = this.layouts.size();
    }

    @Override
    public NativeAdLayout getNativeAdLayout(ILineItem lineItem) {
        // Returning before the modulo avoids division by zero, and the counter does not advance.
        if (this.layoutCount == 0){
            return null;
        }
        // The counter only grows and the modulo folds it onto the list: with 3 layouts, calls 0 to
        // 4 pick indexes 0, 1, 2, 0, 1.
        int index = this.index % this.layoutCount;
        LogUtil.d(this.tag, "getNativeAdLayout index is " + String.valueOf(index));
        // Advanced after the index is taken, so the next call moves to the following layout.
        this.index++;

        return this.layouts.get(index);
    }

    public static class Builder {
        private ArrayList<NativeAdLayout> layouts = new ArrayList<>();

        private Builder(){
        }

        public Builder add(NativeAdLayout layout){
            if (layout != null){
                this.layouts.add(layout);
            }
            return this;
        }

        public SequenceNativeAdLayoutPolicy build(){
            return new SequenceNativeAdLayoutPolicy(this);
        }
    }
}
