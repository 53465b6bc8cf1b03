/*
 * Holds a channel string built through the nested Builder. A Segment keeps a reference to the
 * builder itself rather than a copy. Calling setChannel on the same builder after build()
 * therefore changes what an already built Segment returns.
 */
package com.talbeza.adlime.core.api.segment;

public class Segment {

    private Builder builder;

    public static Builder Builder() {
        return new Builder();
    }

    private Segment(Builder builder) {
        this.builder = builder;
    }

    public String getChannel() {
        return builder.channel;
    }

    @Override
    public String toString() {
        return "Channel: " + getChannel();
    }

    public static class Builder {
        private String channel;

        /**
         * The channel starts as an empty string, so getChannel returns "" when setChannel is never
         * called. Passing null to setChannel stores null.
         */
        Builder() {
            channel = "";
        }

        public Builder setChannel(String userId) {
            this.channel = userId;
            return this;
        }

        public Segment build() {
            return new Segment(this);
        }
    }

}
