/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

public class NendAdRewardItem {
    private final String currencyName;
    private final int currencyAmount;

    NendAdRewardItem(String currencyName, int currencyAmount) {
        this.currencyName = currencyName;
        this.currencyAmount = currencyAmount;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public int getCurrencyAmount() {
        return currencyAmount;
    }
}
