/*
 * Holds timing and cache-count settings that a loader receives through setCL(CLConfig). The four
 * time setters take seconds and store milliseconds, and the getters return those milliseconds;
 * delayFactor and cacheCount are stored as given.
 */
package com.talbeza.adlime.core.api.ad;

public class CLConfig {
    /**
     * The defaults are in milliseconds: 10000, 30000, 120000 and 240000 for the four times.
     */
    private int minErrorTime = 10 * 1000; // 10s
    private int minFreezeTime = 30 * 1000; // 30s
    private float delayFactor = 1.5F;
    private int maxErrorTime = 120 * 1000; // 2min
    private int maxFreezeTime = 240 * 1000; // 4min
    private int cacheCount = 1;

    public void setMinErrorTime(int errorTimeSec) {
        // Converts seconds to milliseconds, so setMinErrorTime(15) stores 15000. The int product
        // overflows above 2147483 seconds, and the same holds for the other time setters.
        minErrorTime = errorTimeSec * 1000;
    }

    public int getMinErrorTime() {
        return minErrorTime;
    }

    public void setMinFreezeTime(int freezeTimeSec) {
        minFreezeTime = freezeTimeSec * 1000;
    }

    public int getMinFreezeTime() {
        return minFreezeTime;
    }

    /**
     * Stored without unit conversion or range check.
     */
    public void setDelayFactor(float factor) {
        delayFactor = factor;
    }

    public float getDelayFactor() {
        return delayFactor;
    }

    public void setMaxErrorTime(int errorTimeSec) {
        maxErrorTime = errorTimeSec * 1000;
    }

    public int getMaxErrorTime() {
        return maxErrorTime;
    }

    public void setMaxFreezeTime(int freezeTimeSec) {
        maxFreezeTime = freezeTimeSec * 1000;
    }

    public int getMaxFreezeTime() {
        return maxFreezeTime;
    }

    public void setCacheCount(int count) {
        cacheCount = count;
    }

    public int getCacheCount() {
        return cacheCount;
    }

    @Override
    public String toString() {
        // Prints the millisecond values, so a freeze time set to 30 seconds shows as 30000.
        return "MinErrorTime: " + minErrorTime +
                ", MinFreezeTime: " + minFreezeTime +
                ", DelayFactor: " + delayFactor +
                ", MaxErrorTime: " + maxErrorTime +
                ", MaxFreezeTime: " + maxFreezeTime +
                ", CacheCount: " + cacheCount;
    }
}
