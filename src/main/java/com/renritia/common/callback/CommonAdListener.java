package com.renritia.common.callback;

/**
 * Hears an interstitial or rewarded ad. Every method does nothing unless overridden.
 */
public abstract class CommonAdListener {
    /**
     * Abstract only to force a subclass; an empty anonymous one is allowed.
     */
    public void onAdClose() {
    }

    public void onReward() {
    }
}
