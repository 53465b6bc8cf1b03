/*
 * Carries a bid's eCPM, set through Builder; the response reads the value from the builder it was
 * built from.
 */
package com.talbeza.adlime.core.api.listener;

/**
 * Header Bidding响应信息
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class HeaderBiddingResponse {

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private Builder() {
        }

        private double ecpm;

        public Builder setECPM(double ecpm) {
            this.ecpm = ecpm;
            return this;
        }

        public HeaderBiddingResponse build() {
            return new HeaderBiddingResponse(this);
        }
    }

    // The builder is kept by reference, so setECPM called on the same builder after build()
    // changes what getECPM returns. An unset eCPM reads as 0.0.
    private Builder builder;

    private HeaderBiddingResponse(Builder builder) {
        this.builder = builder;
    }

    public  double getECPM() {
        return builder.ecpm;
    }

    @Override
    public String toString() {
        try {
            return "eCPM: " + builder.ecpm;
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return "";
    }
}
