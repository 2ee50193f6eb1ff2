package com.renritia.common;

import com.renritia.common.utils.AppSpUtil;

/**
 * What the application tells the ad layer before its init: the ad parameters and the game id.
 */
public class AdSdkConfig {
    private int dfgameid;

    /**
     * Registers the parameters under that type and makes it the ad network in use.
     */
    public void setAdParam(AppSpUtil.SDKTYPE type, AdParam adParam) {
        // A second call for the same type replaces its parameters. The type of the last call is
        // the one in use.
        RwAdConstant.AdvertisingParameters.put(type, adParam);
        RwAdConstant.AdSdkType = type;
    }

    public void setDfgameid(int dfgameid) {
        this.dfgameid = dfgameid;
    }
}
