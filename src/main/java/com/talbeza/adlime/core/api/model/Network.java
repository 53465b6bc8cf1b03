/*
 * Pairs each ad network with a numeric id and a lowercase name; the ids run from 0 to 39 without
 * gaps. fromId maps an id back to its constant and falls back to UNKNOWN, which also owns id 0.
 */
package com.talbeza.adlime.core.api.model;

/**
 * The ad networks that line items name by their {@code network.id} in the ad configuration.
 */
public enum Network {
    UNKNOWN(0, "unknown"),
    ADMOB(1, "admob"),
    DFP(2, "dfp"),
    FACEBOOK(3, "facebook"),
    UNITY(4, "unity"),
    VUNGLE(5, "vungle"),
    CHARTBOOST(6, "chartboost"),
    INMOBI(7, "inmobi"),
    FYBER(8, "fyber"),
    IRON_SOURCE(9, "ironsource"),
    MOPUB(10, "mopub"),
    FLURRY(11, "flurry"),
    BAIDU(12, "baidu"),
    APPLOVIN(13, "applovin"),
    ADCOLONY(14, "adcolony"),
    /**
     * Java names cannot start with a digit, hence the underscore; the name string keeps just the
     * digits.
     */
    _360(15, "360"),
    TAPJOY(16, "tapjoy"),
    DISPLAYIO(17, "displayio"),
    TOUTIAO(18, "toutiao"),
    DSPMOB(19, "dspmob"),
    CREATIVE(20, "creative"),
    GDT(21, "gdt"),
    DAP(22, "dap"),
    XIAOMI(23, "xiaomi"),
    _4399(24, "4399"),
    VIVO(25, "vivo"),
    OPPO(26, "oppo"),
    AMAZON(27, "amazon"),
    MOBVISTA(28, "mobvista"),
    NEND(29, "nend"),
    MAIO(30, "maio"),
    CRITEO(31, "criteo"),
    ADGENERATION(32, "adgeneration"),
    KUAISHOU(33, "kuaishou"),
    ZHONGHUI_ADS(34, "zhonghui_ads"),
    FIVE(35, "five"),
    PANGLE(36, "pangle"),
    ALIGAMES(37, "aligames"),
    TMS(38, "tms"),
    IMOBILE(39, "imobile");

    private final int networkId;
    private final String networkName;

    Network(int networkId, String networkName) {
        this.networkId = networkId;
        this.networkName = networkName;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    /**
     * An id that no network has gives UNKNOWN.
     */
    public static Network fromId(int id) {
        // A linear scan over all constants: fromId(32) gives ADGENERATION, fromId(99) gives
        // UNKNOWN.
        for (Network network : values()) {
            if (network.networkId == id) {
                return network;
            }
        }
        return UNKNOWN;
    }
}
