/*
 * An immutable record of one network's settings. AdSdkConfig.setAdParam files it under an SDKTYPE.
 * DfGameAdSdk.mustFirstInit then copies every field except appKey into RwAdConstant and passes the
 * whole object to the network's init.
 */
package com.renritia.common;

/**
 * One ad network's parameters: the app's ids, then the ad codes in RwAdConstant's order.
 */
public class AdParam {
    public final String appId;
    public final String appName;
    /**
     * appKey reaches the network only through the AdParam given to init. RwAdConstant gets no copy
     * of it.
     */
    public final String appKey;
    public final String interactionCode;
    public final String bannerCode;
    public final String splashCode;
    public final String rewardVideoCode;
    public final String fullVideoCode;

    public AdParam(String appId, String appName, String appKey, String interactionCode, String bannerCode,
                   String splashCode, String rewardVideoCode, String fullVideoCode) {
        this.appId = appId;
        this.appName = appName;
        this.appKey = appKey;
        this.interactionCode = interactionCode;
        this.bannerCode = bannerCode;
        this.splashCode = splashCode;
        this.rewardVideoCode = rewardVideoCode;
        this.fullVideoCode = fullVideoCode;
    }
}
