package com.renritia.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;

import com.renritia.common.activity.GameMainActivity;
import com.renritia.common.adnetwork.AdNetworkStandIn;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.callback.UserAgreeCallback;
import com.renritia.common.utils.AppSpUtil;

import java.util.Map;

/**
 * The ad layer. It takes the ad parameters from RwAdConstant, sets up the chosen ad network as
 * RwAdConstant.iAdSdk and hands the game's banner, interstitial and rewarded ad calls to it.
 */
public class DfGameAdSdk {
    /**
     * Built when the class loads. Every caller shares this one object and its state.
     */
    private static final DfGameAdSdk instance = new DfGameAdSdk();

    /**
     * When true, the three show methods return without reaching the network and without calling
     * back.
     */
    public boolean versionNoads = false;

    private final AdSdkConfig adSdkConfig = new AdSdkConfig();
    /**
     * Always the application context (see mustFirstInit). AppSpUtil reads its assets through it.
     */
    private Context context;
    /**
     * Null until onUserAgreed runs, and again after onTerminate.
     */
    private Activity mainActivity;
    private UserAgreeCallback userAgreeCallback;
    private AlertDialog exitDialog;

    public static DfGameAdSdk getInstance() {
        return instance;
    }

    public AdSdkConfig getAdSdkConfig() {
        return adSdkConfig;
    }

    public Context getContext() {
        return context;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    /**
     * That meta-data value of the application in the manifest, as text; null when it is missing.
     */
    public String getMetaDataString(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Checked first because String.valueOf would turn a null Object into the text "null".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The ad network of a channel, or null for a channel that is not recognised.
     */
    public AppSpUtil.SDKTYPE getSDKTypeFromString(String channel) {
        if ("vivo".equals(channel)) {
            return AppSpUtil.SDKTYPE.VIVOAD;
        } else if ("xiaomi".equals(channel)) {
            return AppSpUtil.SDKTYPE.XMAD;
        } else if ("oppo".equals(channel)) {
            return AppSpUtil.SDKTYPE.OPPOAD;
        }
        return null;
    }

    public boolean isXiaomi() {
        return RwAdConstant.AdSdkType == AppSpUtil.SDKTYPE.XMAD;
    }

    public boolean isVivo() {
        return RwAdConstant.AdSdkType == AppSpUtil.SDKTYPE.VIVOAD;
    }

    public boolean isOppo() {
        return RwAdConstant.AdSdkType == AppSpUtil.SDKTYPE.OPPOAD;
    }

    /**
     * Copies the AdParam of RwAdConstant.AdSdkType into RwAdConstant, then sets up and
     * initialises that ad network.
     */
    public void mustFirstInit(Context context, DFInitCallback callback) {
        // The application context is kept so the singleton holds no activity past its life.
        this.context = context.getApplicationContext();
        AdParam adParam = RwAdConstant.AdvertisingParameters.get(RwAdConstant.AdSdkType);
        // Fails before RwAdConstant is touched, so the codes and iAdSdk from any earlier init stay
        // as they were.
        if (adParam == null) {
            callback.onInitFail("no AdParam for " + RwAdConstant.AdSdkType);
            return;
        }
        // The codes must be in RwAdConstant before init, because the network reads them there when
        // it shows an ad.
        RwAdConstant.AD_APP_ID = adParam.appId;
        RwAdConstant.APP_NAME = adParam.appName;
        RwAdConstant.INTERACTION_CODE = adParam.interactionCode;
        RwAdConstant.BANNER_CODE = adParam.bannerCode;
        RwAdConstant.SPLASH_CODE = adParam.splashCode;
        RwAdConstant.REWARD_VIDEO_CODE = adParam.rewardVideoCode;
        RwAdConstant.FULL_VIDEO_CODE = adParam.fullVideoCode;
        // Each call builds a new network object and replaces the previous one.
        RwAdConstant.iAdSdk = new AdNetworkStandIn(RwAdConstant.AdSdkType);
        RwAdConstant.iAdSdk.init(this.context, adParam, callback);
    }

    public void registerUserAgreedCallBack(UserAgreeCallback callback) {
        userAgreeCallback = callback;
    }

    /**
     * Keeps the agreement where GameMainActivity reads it, and tells the session is ready.
     */
    public void onUserAgreed(Activity activity) {
        mainActivity = activity;
        // The same string names both the preferences file and the key. apply writes it
        // asynchronously.
        activity.getSharedPreferences(RwAdConstant.userAgreementResult, Context.MODE_PRIVATE).edit()
                .putBoolean(RwAdConstant.userAgreementResult, true).apply();
        // A callback registered after the agreement is not called for it.
        if (userAgreeCallback != null) {
            userAgreeCallback.onSessionReady();
        }
    }

    public void showBannerAd(Activity activity, Map<String, Object> params, ViewGroup container,
                             BannerAdCallback callback, int width, int height) {
        // A null iAdSdk means mustFirstInit has not run, has failed, or onTerminate has cleared
        // it.
        if (versionNoads || RwAdConstant.iAdSdk == null) {
            return;
        }
        RwAdConstant.iAdSdk.showBanner(activity, width, height, callback);
    }

    /**
     * The flag is kept as the callers give it; nothing here reads it.
     */
    public void showInsertAd(Activity activity, Map<String, Object> params, boolean flag, CommonAdListener listener) {
        if (versionNoads || RwAdConstant.iAdSdk == null) {
            return;
        }
        RwAdConstant.iAdSdk.showInteraction(activity, listener);
    }

    public void showRewardAd(Activity activity, Map<String, Object> params, boolean flag, CommonAdListener listener) {
        if (versionNoads || RwAdConstant.iAdSdk == null) {
            return;
        }
        RwAdConstant.iAdSdk.showRewardVideo(activity, listener);
    }

    /**
     * Asks whether to leave the game: leaving finishes the activity, cancelling returns to it.
     */
    public void onBackPress(final Activity activity) {
        // Each back press builds a new dialog. exitDialog refers only to the latest one.
        exitDialog = new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public boolean getIsShowAdsExit() {
        // False before the first back press and once the latest dialog is dismissed.
        return exitDialog != null && exitDialog.isShowing();
    }

    /**
     * The main activity asks for the permissions it lacks, with request code 1000.
     */
    public void checkAndRequestPermission() {
        // Does nothing before onUserAgreed, or when the main activity is of another class.
        if (mainActivity instanceof GameMainActivity) {
            ((GameMainActivity) mainActivity).checkAndRequestPermission();
        }
    }

    public void onTerminate(Context context) {
        // Show calls do nothing afterwards, until mustFirstInit runs again.
        RwAdConstant.iAdSdk = null;
        this.context = null;
        mainActivity = null;
        userAgreeCallback = null;
        exitDialog = null;
    }
}
