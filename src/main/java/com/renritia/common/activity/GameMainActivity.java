/*
 * Unity host activity that lays a banner container over the game and routes ads, the back key,
 * orientation and outgoing intents through DfGameAdSdk. onCreate adds a bottom-centred FrameLayout
 * and registers a user-agreement callback. When a session is ready, that callback waits
 * bannerStartTime seconds, then shows the banner and requests permissions; onCreate then reports
 * agreement and requests insert and reward ads. The banner callback schedules a new banner show
 * whenever the banner is removed. All delayed work goes through mHandler, which onDestroy clears.
 * startActivity rewrites or drops some intents before launching them.
 */
package com.renritia.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.UserAgreeCallback;
import com.renritia.common.utils.AppSpUtil;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameMainActivity extends UnityPlayerActivity{

    private static final int REQUEST_CODE = 1896;
    private static final int REQUEST_OVERLAY = 5004;
    private FrameLayout bannerframelayout;
    /**
     * Static, so the first recorded Y survives activity recreation and is shared by every
     * instance; 0 means no Y has been recorded yet.
     */
    private static float firstXmBannerframelayoutY = 0;

    static String[] requirePermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
    };

    public void banner(View view){

    }


    @Override
    protected void onNewIntent(Intent intent) {
    }

    private int bannerWidth = 320;
    private int bannerHeight = 50;
    private float fScale = 0.8f;

    private int bannerStartTime = 10;
    private Handler mHandler = new Handler();
    /**
     * DfGameAdSdk calls this to place the banner view or remove it; removal starts the delayed
     * re-show loop.
     */
    private BannerAdCallback bannerAdCallback = new BannerAdCallback() {
        @Override
        public void showView(View view) {
            if (view != null) {
                // Only a non-null view replaces the container's content; a null view keeps the old
                // banner, but scaling and handler clearing still run.
                bannerframelayout.removeAllViews();
                bannerframelayout.addView(view);
            }
            if (DfGameAdSdk.getInstance().isXiaomi()) {
                bannerframelayout.setScaleX(0.7f);
                bannerframelayout.setScaleY(0.7f);
                // In the isXiaomi case the container shrinks to 70% and moves down by 15% of its
                // unscaled height from the first recorded Y; for example, height 100 and first Y
                // 600 give Y 615. Measuring from the cached Y keeps repeated shows from drifting
                // lower each time.
                int height = bannerframelayout.getHeight();
                if( firstXmBannerframelayoutY ==0){
                    firstXmBannerframelayoutY = bannerframelayout.getY();
                }
                bannerframelayout.setY(firstXmBannerframelayoutY + 0.15f * height);
            } else if (DfGameAdSdk.getInstance().isVivo()) {
            }

            // Clears a pending re-show from removeAllView, and with it every other runnable still
            // queued on mHandler, including a session-ready task that has not yet run.
            mHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void removeAllView() {
            bannerframelayout.removeAllViews();
            // Re-shows after bannerStartTime seconds (10 gives 10000 ms), unless exit ads are
            // showing or versionNoads is set.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!DfGameAdSdk.getInstance().getIsShowAdsExit() && !DfGameAdSdk.getInstance().versionNoads) {
                        showBannerAd();
                    }
                }
            }, bannerStartTime*1000);//重新展示
        }
    };

    private void showBannerAd() {
        // The 320 by 50 base size times 0.8 gives 256 by 40 after int truncation.
        int bWidth = (int)(bannerWidth*fScale);
        int bHeight = (int)(bannerHeight*fScale);

        if(DfGameAdSdk.getInstance().isOppo())
        {
            // In the isOppo case the size triples to 768 by 120, and no banner is requested at all
            // when versionNoads is set.
            bWidth = bWidth*3;
            bHeight = bHeight*3;
            if(DfGameAdSdk.getInstance().versionNoads)
            {
                return;
            }
        }
        if(DfGameAdSdk.getInstance().isVivo())
        {
            // The isVivo width is 80% of the screen width, and the height keeps the 320:50 ratio;
            // for example, a 1080 screen gives 864 by 135. With versionNoads the SDK is still
            // called, but with a 0 by 0 size.
            bWidth = (int)((ScreenUtils.getScreenWidth()*0.8));
            bHeight = (int)(ScreenUtils.getScreenWidth()/320.0f*50*0.8);
            if(DfGameAdSdk.getInstance().versionNoads)
            {
                bWidth = 0;
                bHeight = 0;
            }
        }

        DfGameAdSdk.getInstance().showBannerAd(this,new HashMap<String, Object>(),bannerframelayout,bannerAdCallback,bWidth,bHeight);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the SDK, and super is never called for it, so the Unity base
        // activity never sees back presses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DfGameAdSdk.getInstance().onBackPress(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        bannerframelayout = new FrameLayout(this);
        // A WRAP_CONTENT container anchored bottom centre; addContentView layers it above the
        // Unity content already set by super.onCreate.
        FrameLayout.LayoutParams layoutParams =new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
        addContentView(bannerframelayout,layoutParams);
        // Registering before onUserAgreed means the callback is already in place when that call
        // runs.
        DfGameAdSdk.getInstance().registerUserAgreedCallBack(new UserAgreeCallback() {
            @Override
            public void onSessionReady() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBannerAd();
                        DfGameAdSdk.getInstance().checkAndRequestPermission();// 请求当前sdk需要的权限
                    }
                }, bannerStartTime*1000);
            }
        });
        DfGameAdSdk.getInstance().onUserAgreed(this);

        // Both ad requests pass the activity returned by getMainActivity rather than this, along
        // with empty parameter maps and listeners that override nothing.
        DfGameAdSdk.getInstance().showInsertAd(DfGameAdSdk.getInstance().getMainActivity(),new HashMap<String, Object>(),true,new CommonAdListener(){
        });
        DfGameAdSdk.getInstance().showRewardAd(DfGameAdSdk.getInstance().getMainActivity(),new HashMap<String, Object>(),true,new CommonAdListener(){
        });
    }



    @Override
    public void setRequestedOrientation(int requestedOrientation)
    {
        // Reverse landscape is ignored only when the package name contains that string.
        if(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE == requestedOrientation && getPackageName().contains("com.dfgame.zalnetia.ethlhh"))
        {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Pending banner shows and permission requests must not reach a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent)
    {
        // A URL containing either checked host is replaced by the openurl web-info value. A store
        // details URL for the named package is redirected to this app's own store page, and other
        // URLs launch unchanged. With no data, SEND intents are dropped silently and all others
        // launch.
        String url = intent.getDataString();
        String strAction = intent.getAction();
        if(null != url )
        {
            if(url.contains("google.com")||url.contains("www.gameopts.com")) {
                url = AppSpUtil.getWebInfoStringField("openurl");
                intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                super.startActivity(intent, null);
            }
            else {
                if(url.contains("com.InteractiveInstinct.MazeExpert3D")&& url.contains("market://details")) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
                    super.startActivity(intent,null);
                }
                else {
                    super.startActivity(intent, null);
                }
            }
        }
        else
        {
            if(null == strAction || !strAction.equals("android.intent.action.SEND"))
            {
                super.startActivity(intent, null);
            }
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options)
    {
        // Any caller-supplied options bundle is replaced by null, so launch options never reach
        // the framework.
        super.startActivity(intent, null);
    }

    /**
     * 若用户已同意协议，则通知sdk
     */
    private void alertUserAgreement() {
        SharedPreferences prefs = getSharedPreferences(RwAdConstant.userAgreementResult, MODE_PRIVATE);
        // If the key is absent, the default false applies, so the SDK is notified only after an
        // agreement was stored.
        boolean isUserAgreed = prefs.getBoolean(RwAdConstant.userAgreementResult, false);
        if (isUserAgreed) {
            DfGameAdSdk.getInstance().onUserAgreed(this);// 通知sdk用户已经同意协议
        }
    }

    public FrameLayout getBannerFramelayout(){
        return bannerframelayout;
    }

    public void checkAndRequestPermission() {
        // Checks five permissions one by one and collects only the missing ones.
        List<String> lackedPermission = new ArrayList<String>();
        if (!checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE)) {
            lackedPermission.add(Manifest.permission.ACCESS_WIFI_STATE);
        }

        if (lackedPermission.size() != 0) {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1000 is the one onRequestPermissionsResult matches; when nothing is
            // missing, no request is made.
            requestPermissions(requestPermissions, 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for this class's own request code are examined; other codes go to super
        // alone.
        if (requestCode == 1000) {
            hasAllPermissionsGranted(grantResults);
        }
    }

    //判断权限集合
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty result array counts as all permissions granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reflection is used for Context.checkSelfPermission. Below API 23, or on any exception, this
     * returns true.
     */
    public static boolean checkSelfPermission(Context context, String permission) {
        // Treating a failed check as granted means checkAndRequestPermission never asks for a
        // permission it could not check.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Method method = Context.class.getMethod("checkSelfPermission", String.class);
                int result = (Integer) method.invoke(context, permission);
                // Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, yields
                // false, so checkAndRequestPermission adds that permission to its request.
                return result == PackageManager.PERMISSION_GRANTED;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return true;
        }
        return true;
    }
}
