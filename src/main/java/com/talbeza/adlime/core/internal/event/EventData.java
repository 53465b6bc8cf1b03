/*
 * Carries the fields of one ad event, gathered in a mutable builder and copied into an EventData
 * once build() is called. PayloadBuilder fills the builder and later reads the built object's
 * fields to produce an encrypted payload.
 */
package com.talbeza.adlime.core.internal.event;

public final class EventData {
    String eventId;
    String adId;
    String adName;
    String medId;
    String medName;
    int networkId;
    float ecpm;
    String eventType;
    String result;
    String subResult;
    int rewardVideo;

    /**
     * Copies every field from the builder, so later assignments to the builder's fields do not
     * reach this object.
     */
    public EventData(EventDataBuilder eventDataBuilder) {
        this.eventId = eventDataBuilder.eventId;
        this.eventType = eventDataBuilder.eventType;
        this.adId = eventDataBuilder.adId;
        this.adName = eventDataBuilder.adName;
        this.medId = eventDataBuilder.medId;
        this.medName = eventDataBuilder.medName;
        this.networkId = eventDataBuilder.networkId;
        this.ecpm = eventDataBuilder.ecpm;
        this.result = eventDataBuilder.result;
        this.subResult = eventDataBuilder.subResult;
        this.rewardVideo = eventDataBuilder.rewardVideo;
    }

    public static final class EventDataBuilder {
        String adId;
        String adName;
        String medId;
        String medName;
        int networkId;
        float ecpm;
        String eventType;
        public String result;
        public String subResult;
        String eventId;
        public int rewardVideo;

        /**
         * Starts each text field as an empty string and each number at zero, except eventId and
         * eventType, which stay null until a caller sets them.
         */
        public EventDataBuilder() {
            this.adId = "";
            this.adName = "";
            this.medId = "";
            this.medName = "";
            this.networkId = 0;
            this.ecpm = 0.0f;
            this.result = "";
            this.subResult = "";
            this.rewardVideo = 0;
        }

        public final EventData build() {
            return new EventData(this);
        }
    }

}
