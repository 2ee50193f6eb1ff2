/*
 * DfGameAdSdk.mustFirstInit builds the one implementation and keeps it in RwAdConstant.iAdSdk. The
 * show calls reach it only while that field is non-null and versionNoads is false.
 */
package com.renritia.common.base;

import android.app.Activity;
import android.content.Context;

import com.renritia.common.AdParam;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.DFInitCallback;

/**
 * One ad network, as DfGameAdSdk calls it.
 */
public interface IAdSdk {
    void init(Context context, AdParam adParam, DFInitCallback callback);

    void showBanner(Activity activity, int width, int height, BannerAdCallback callback);

    void showInteraction(Activity activity, CommonAdListener listener);

    void showRewardVideo(Activity activity, CommonAdListener listener);
}
