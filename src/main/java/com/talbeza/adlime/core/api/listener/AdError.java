/*
 * Describes an ad failure as one of five SDK codes with a fixed description. Optional details are
 * added through chained setters: the ad network's own code and message, an inner message, the
 * network, the ad unit and line item parameters. Instances come only from the static factories and
 * stay mutable. getMessage and toString combine the fields into text.
 */
package com.talbeza.adlime.core.api.listener;

import android.text.TextUtils;

import com.talbeza.adlime.core.api.model.Network;

/**
 * 广告相关错误信息
 */
public class AdError {

    /**
     * Each factory call returns a new instance, so chained setters on one error never alter
     * another.
     */
    public static AdError INTERNAL_ERROR() {
        return new AdError(ERROR_CODE_INTERNAL_ERROR);
    }

    public static AdError INVALID_REQUEST() {
        return new AdError(ERROR_CODE_INVALID_REQUEST);
    }

    public static AdError NETWORK_ERROR() {
        return new AdError(ERROR_CODE_NETWORK_ERROR);
    }

    public static AdError NO_FILL() {
        return new AdError(ERROR_CODE_NO_FILL);
    }

    public static AdError TIMEOUT() {
        return new AdError(ERROR_CODE_TIMEOUT);
    }


    /**
     * True only for errors created by NETWORK_ERROR().
     */
    public boolean isNetworkError() {
        return this.code == ERROR_CODE_NETWORK_ERROR;
    }

    private AdError(int code) {
        this.code = code;
        // Maps the code to its fixed description, e.g. ERROR_CODE_NO_FILL (3) gives No Fill.
        switch (this.code) {
            case ERROR_CODE_INTERNAL_ERROR:
                description = "Internal Error";
                break;
            case ERROR_CODE_INVALID_REQUEST:
                description = "Invalid Request";
                break;
            case ERROR_CODE_NETWORK_ERROR:
                description = "Network Error";
                break;
            case ERROR_CODE_NO_FILL:
                description = "No Fill";
                break;
            case ERROR_CODE_TIMEOUT:
                description = "Timeout";
                break;
            default:
                description = "Unknown";
                break;
        }
        // These defaults mean there is no network-side detail: code -1 and an empty message until
        // appendError is called.
        networkErrorCode = -1;
        networkErrorMessage = "";
    }

    // 内部错误
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    // 无效请求
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    // 网络错误
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    // 无广告填充
    public static final int ERROR_CODE_NO_FILL = 3;
    // 超时
    public static final int ERROR_CODE_TIMEOUT = 4;

    private final int code;
    private String description;
    private String message;
    private int networkErrorCode;
    private String networkErrorMessage;

    /**
     * These detail fields start as Network.UNKNOWN and empty strings, so toString prints them
     * as-is.
     */
    private Network network = Network.UNKNOWN;
    private String adUnitName = "";
    private String adUnitId = "";
    private String lineItemParams = "";

    public int getCode() {
        return code;
    }

    /**
     * Sets only the network code and leaves any earlier network message in place.
     */
    public AdError appendError(int networkErrorCode) {
        this.networkErrorCode = networkErrorCode;
        return this;
    }

    public AdError appendError(String networkErrorMessage) {
        this.networkErrorMessage = networkErrorMessage;
        return this;
    }

    public AdError appendError(int networkErrorCode, String networkErrorMessage) {
        this.networkErrorCode = networkErrorCode;
        this.networkErrorMessage = networkErrorMessage;
        return this;
    }

    /**
     * Joins the description, inner message and network message with underscores; e.g. NO_FILL()
     * with innerMessage x and appendError y gives No Fill_x_y.
     */
    public String getMessage() {
        return description + "_" + message + "_" + networkErrorMessage;
    }

    public AdError innerMessage(String message) {
        this.message = message;
        return this;
    }

    public AdError innerNetwork(Network network) {
        this.network = network;
        return this;
    }

    public AdError innerAdUnitName(String adUnitName) {
        this.adUnitName = adUnitName;
        return this;
    }

    public AdError innerAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public AdError innerLineItemParams(String lineItemParams) {
        this.lineItemParams = lineItemParams;
        return this;
    }

    /**
     * Builds a multi-line summary where the inner message is appended with an underscore only when
     * non-empty. E.g. TIMEOUT() with no other calls gives Message is [Timeout] and ErrorCode is
     * [-1].
     */
    @Override
    public String toString() {
        return  "ErrorCode is [" + code + "]"
                + ", Message is [" + description + (TextUtils.isEmpty(message) ? "" : "_" + message) + "]"
                + "\nAdUnit is [name: " + adUnitName + ", id: " + adUnitId + "]"
                + "\nNetwork Error is [" + network.toString() + "]"
                + ", ErrorCode is [" + networkErrorCode + "]"
                + ", Message is [" + networkErrorMessage + "]"
                + "\nLineItem is [" + lineItemParams + "]";
    }
}
