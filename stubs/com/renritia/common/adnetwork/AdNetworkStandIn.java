/*
 * Stand-in for the ad networks (TT, vivo, Xiaomi, OPPO): they are ad services and are not rebuilt.
 * Init answers from the AdParam it is given; a banner is one plain solid view of the asked size
 * that shows its banner code, with a close control; an interstitial or rewarded ad is a plain
 * dialog that shows its code, with a close button.
 */
package com.renritia.common.adnetwork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritia.common.AdParam;
import com.renritia.common.RwAdConstant;
import com.renritia.common.base.IAdSdk;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.utils.AppSpUtil;

public class AdNetworkStandIn implements IAdSdk {
    private final AppSpUtil.SDKTYPE type;

    public AdNetworkStandIn(AppSpUtil.SDKTYPE type) {
        this.type = type;
    }

    @Override
    public void init(Context context, AdParam adParam, DFInitCallback callback) {
        if (TextUtils.isEmpty(adParam.appId) || TextUtils.isEmpty(adParam.appKey)) {
            callback.onInitFail(type + ": no app id or app key");
        } else {
            callback.onInitCompleted();
        }
    }

    @Override
    public void showBanner(Activity activity, int width, int height, final BannerAdCallback callback) {
        LinearLayout banner = new LinearLayout(activity);
        banner.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        banner.setBackgroundColor(Color.rgb(0x0d, 0x47, 0xa1));
        TextView code = new TextView(activity);
        code.setText(type + " " + RwAdConstant.BANNER_CODE);
        code.setTextColor(Color.WHITE);
        banner.addView(code, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.removeAllView();
            }
        });
        banner.addView(close);
        callback.showView(banner);
    }

    @Override
    public void showInteraction(Activity activity, CommonAdListener listener) {
        showAd(activity, RwAdConstant.INTERACTION_CODE, listener, false);
    }

    @Override
    public void showRewardVideo(Activity activity, CommonAdListener listener) {
        showAd(activity, RwAdConstant.REWARD_VIDEO_CODE, listener, true);
    }

    private void showAd(Activity activity, String code, final CommonAdListener listener, final boolean reward) {
        new AlertDialog.Builder(activity)
                .setMessage(type + " " + code)
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (reward) {
                            listener.onReward();
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onAdClose();
                    }
                })
                .show();
    }
}
