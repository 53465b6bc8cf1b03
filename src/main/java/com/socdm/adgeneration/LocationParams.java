/*
 * Carries location-specific options from an ad response: the raw option JSON plus two flags. The
 * no-arg constructor keeps the defaults (null option, both flags false).
 */
package com.socdm.adgeneration;

import org.json.JSONObject;

public final class LocationParams {
    LocationParams.Params params = new LocationParams.Params();

    public LocationParams() {
    }

    public LocationParams(LocationParams.Params params) {
        // Copies field by field into this object's own Params, so later reassignment on the
        // caller's Params does not affect it; the JSONObject reference is shared.
        this.params.option = params.option;
        this.params.viewablePayment = params.viewablePayment;
        this.params.includedTemplate = params.includedTemplate;
    }

    static final class Params {
        JSONObject option = null;
        Boolean viewablePayment = false;
        Boolean includedTemplate = false;

        Params() {
        }
    }
}
