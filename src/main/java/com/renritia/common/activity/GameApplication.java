/*
 * Configures the ad layer when the process starts. attachBaseContext installs multidex and sets
 * two RwAdConstant flags. onCreate reads the UMENG_CHANNEL manifest metadata, maps it to an SDK
 * type and builds an AdParam with that type's ids. It stores the AdParam and a game id on the
 * DfGameAdSdk config, then runs the SDK's first initialisation, whose callbacks only log.
 * onTerminate forwards to the SDK.
 */
package com.renritia.common.activity;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.qq.e.R;
import com.renritia.common.AdParam;
import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.utils.AppMode;
import com.renritia.common.utils.AppSpUtil;

public class GameApplication extends MultiDexApplication {
    private static final String TAG = "GameApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before classes from secondary dex files are
        // needed; setting the two flags here also puts them in place before onCreate or any
        // activity reads them.
        MultiDex.install(this);
        RwAdConstant.isUnityActivity =true;
        RwAdConstant.DEFAULT_LOAD_APK=false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first in onCreate, ahead of every SDK call below.
        AppMode.syncIsDebug(getApplicationContext());
        AdParam adParam;
        final String channelID = DfGameAdSdk.getInstance().getMetaDataString(this,"UMENG_CHANNEL");
        // Any channel that matches none of the three checked types falls to the final branch,
        // which forces TTAD, so setAdParam always receives one of four known types.
        AppSpUtil.SDKTYPE sdkType = DfGameAdSdk.getInstance().getSDKTypeFromString(channelID);
        RwAdConstant.appDesc = "迷宫专家闯关";
        // The OPPOAD branch may overwrite this value, but it is reset to the same string after the
        // branches, so every channel ends with this value.
        RwAdConstant.ruanzhu="2021SRE014102";
        if(sdkType == AppSpUtil.SDKTYPE.VIVOAD)//vivo
        {
            adParam = new AdParam("YOUR_VIVO_MEDIA_ID",getResources().getString(R.string.app_name),"YOUR_VIVO_APP_ID",
                    "YOUR_VIVO_AD_UNIT_1","YOUR_VIVO_AD_UNIT_2",
                    "YOUR_VIVO_AD_UNIT_3","YOUR_VIVO_AD_UNIT_4",
                    "YOUR_VIVO_AD_UNIT_5");
        }
        else if(sdkType == AppSpUtil.SDKTYPE.XMAD)//小米
        {
            adParam = new AdParam("YOUR_XIAOMI_APP_ID",getResources().getString(R.string.app_name),"YOUR_XIAOMI_APP_KEY",
                    "YOUR_XIAOMI_AD_UNIT_1","YOUR_XIAOMI_AD_UNIT_2",
                    "YOUR_XIAOMI_AD_UNIT_3","YOUR_XIAOMI_AD_UNIT_4",
                    "");
        }
        else if(sdkType == AppSpUtil.SDKTYPE.OPPOAD)//OPPO
        {
            // Only this branch sets privacyGameid; the other branches leave it at its default of
            // 0.
            RwAdConstant.privacyGameid = 110062;
            RwAdConstant.ruanzhu="2021SRE032699";
            // The OPPOAD and fallback branches read the key from the app_key manifest metadata
            // instead of a literal.
            adParam = new AdParam("YOUR_OPPO_APP_ID", getResources().getString(R.string.app_name), DfGameAdSdk.getInstance().getMetaDataString(this,"app_key"), "YOUR_OPPO_AD_UNIT_1", "YOUR_OPPO_AD_UNIT_2", "YOUR_OPPO_AD_UNIT_3", "YOUR_OPPO_AD_UNIT_4","YOUR_OPPO_AD_UNIT_5");
        }
        else
        {
            sdkType=AppSpUtil.SDKTYPE.TTAD;
            adParam = new AdParam("YOUR_TT_APP_ID",getResources().getString(R.string.app_name),DfGameAdSdk.getInstance().getMetaDataString(this,"app_key"),
                    "YOUR_TT_AD_UNIT_1","YOUR_TT_AD_UNIT_2","YOUR_TT_AD_UNIT_3","YOUR_TT_AD_UNIT_4","YOUR_TT_AD_UNIT_5");
        }
        DfGameAdSdk.getInstance().getAdSdkConfig().setAdParam(sdkType, adParam);// 填充当前广告参数
        DfGameAdSdk.getInstance().getAdSdkConfig().setDfgameid(11006);
        RwAdConstant.ruanzhu="2021SRE014102";

        //预先初始化
        DfGameAdSdk.getInstance().mustFirstInit(this, new DFInitCallback() {
            @Override
            public void onInitCompleted() {
                Log.d(TAG," init completed.");
            }

            @Override
            public void onInitFail(String msg) {
                Log.d(TAG," init fail. " + msg);
            }
        });

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DfGameAdSdk.getInstance().onTerminate(this);
    }


}
