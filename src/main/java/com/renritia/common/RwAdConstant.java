/*
 * Holds process-wide public static settings for the ad layer: screen and button geometry, feature
 * flags, ad timing values, asset file names, ad unit codes and lookup tables that start empty.
 * Nothing guards access, and other classes read and write every field directly. A value assigned
 * during start-up is therefore what later readers see; for example,
 * GameApplication.attachBaseContext sets isUnityActivity and DEFAULT_LOAD_APK before any activity
 * runs.
 */
package com.renritia.common;

import com.renritia.common.base.IAdSdk;
import com.renritia.common.utils.AppSpUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RwAdConstant {
    public static String HS_APPID="234";
    public static String ruanzhu;
    public static String ruanzhugongsi;
    /**
     * Both arrays start with the same four values, but they are separate array objects, so
     * changing an element of one leaves the other unchanged.
     */
    public static  float[] btnAcceptPosiondata ={485,520,310,100};
    public static  float[] btnNoAcceptPosiondata ={485,520,310,100};

    public static int originalWigth = 1280;
    public static int originalHeigh = 720;
    /**
     * A float literal is widened into a double here, so the field holds the float-rounded value of
     * 1.851 rather than the closest double to 1.851.
     */
    public static double HeightAndWidthRatio = 1.851f;
    public static float addHeight = 0;
    public static int ageNum =8;
    public static boolean bNeedAgeImage = true;

    public static boolean need_ACCESS_COARSE_LOCATION = false;

    public static boolean isUserJuHe = false;

    public static boolean needAdsConfirmDialog =false;

    public static boolean bNeedChangeMoreToRate = false;

    /**
     * With no initialiser, this is 0 until some code assigns it.
     */
    public static int MAIN_LOGO_SHOW_TIME;

    public static boolean bNeedMoreGameButton = true;

    public static int privacyGameid =0;

    public static boolean bUseInteractionActivity = false;

    public static int showInteractionError =0;

    public static boolean isRewardAd = false;

    public static boolean bNeedDelayLoginSdk = false;

    public static boolean testAd = false;

    public static int mmyBannerLocation =0;

    public static boolean isMmyAd = false;

    public static boolean isFirstStartApp = false;

    public static boolean isShowSplashADSuccess = false;

    public static boolean bNeedAfterJianKangShowProgressBar = true;

    public static boolean bCanHideBanner = true;

    public static boolean bNeedYybAntiaddiction = false;

    public static float fBannerScale = 1.0f;

    public static boolean bNeedMoreAdsForExit = false;

    public static String androidId;


    public static boolean isAfterJianKangToLogin =true;

    public static boolean isTest =false;

    public static String appDesc = "";

    /**
     * Stays null until assigned, so readers must not assume a default SDK type.
     */
    public static AppSpUtil.SDKTYPE AdSdkType;

    /**
     * Nested map keyed first by one integer and then by another; it starts empty and is filled
     * elsewhere.
     */
    public static Map<Integer, Map<Integer, String>> adsParam = new HashMap<Integer, Map<Integer, String>>();
    /**
     * Keyed by SDK type, so storing a second AdParam for the same type replaces the first; it
     * starts empty.
     */
    public static Map<AppSpUtil.SDKTYPE,AdParam> AdvertisingParameters = new HashMap<AppSpUtil.SDKTYPE,AdParam>();

    public static long nojiankangdelaytime = 100; //防沉迷的延时，展示激励广告
    public static long jiankangAfterGameDelaytime = 6000; //防沉迷的延时，玩家触发防沉迷后，恢复玩游戏的延时
    public static int showAdTimeInterval = 40;//展示广告的间隔（游戏里面所有的间隔）
    public static int showFullAdForTimes = 5 ;

    public static String gameMainActivityName;
    public static String splashActivityName;

    public static IAdSdk iAdSdk =  null;

    /**
     * GameMainActivity.alertUserAgreement uses this one string as both the SharedPreferences file
     * name and the boolean key inside it.
     */
    public static String userAgreementResult = "userAgreementResult";     // 用户是否已经同意隐私政策

    public static String logopngname = "logo.png";
    public static String dfPrivacypngname = "dfPrivacy.png";
    public static String dfPrivatePolicyname = "dfPrivatePolicy.txt";
    public static String dfDialogtxtname = "dfDialog.txt";
    public static String dfUserContract= "dfUserContract.txt";

    public static String BASE_URL = "";
    public static String AD_APP_ID = "";
    public static String APP_NAME = "";
    public static String INTERACTION_CODE = "";
    public static String BANNER_CODE = "";
    public static String SPLASH_CODE = "";
    public static String REWARD_VIDEO_CODE = "";
    public static String FULL_VIDEO_CODE = "";
    public static String ABI = "armeabi-v7a";
    public static String APK_NAME = "1612581307.so";
    public static int PACK_TIME = 1612594629;
    public static int SPLASH_AD_AGAIN_TIME = 90;
    public static int INSERT_AD_TIME = 120;
    public static int FIRST_INSERT_AD_TIME = 40;
    public static int FULL_VIDEO_AD_TIME = 240;
    public static int AD_LOOP_TIME = 240;
    public static boolean GOOGLE_AD_PREPARE_LOAD = true;
    public static int SHOW_EXIT_AD_TYPE = 1;
    public static boolean DEFAULT_LOAD_APK = true;
    public static String UMENG_APPKEY = "";
    /**
     * Each of the three collections starts empty whatever its matching *Json string below holds;
     * for example, replaceIntentUriMap is empty even though replaceIntentUriMapJson has one entry.
     */
    public static Map<String, String> replaceIntentUriMap = new HashMap<>();
    public static Set<String> rejectIntentUriList = new HashSet<>();
    public static Map<String, Object> SP_KEY_VALUE_MAP = new HashMap<>();
    public static String replaceIntentUriMapJson = "{\"\":\"market://\"}";
    public static String rejectIntentUriListJson = "";
    public static String SP_KEY_VALUE_JSON = "";
    /**
     * These are Boolean wrapper objects, not primitives, so assigning null to one would make any
     * unboxing read throw NullPointerException.
     */
    public static Boolean NEED_COPY_SO = false;
    public static Boolean isUnityActivity = false;
}
