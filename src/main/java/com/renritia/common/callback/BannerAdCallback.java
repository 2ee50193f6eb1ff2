/*
 * DfGameAdSdk.showBanner passes this straight on to the network's showBanner.
 */
package com.renritia.common.callback;

import android.view.View;

public interface BannerAdCallback {
    void showView(View view);

    void removeAllView();
}
