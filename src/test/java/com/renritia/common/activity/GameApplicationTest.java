/*
 * Checks GameApplication's start under Robolectric. The channel meta-data picks the ad network,
 * that network's banner code lands in RwAdConstant and init logs completion. Re-running onCreate
 * after editing the manifest meta-data or the debug flag shows each case's result. A second test
 * empties the parameter map to see mustFirstInit's failure message.
 */
package com.renritia.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.utils.AppMode;
import com.renritia.common.utils.AppSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {
    private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();

    /**
     * Returns the newest message logged under the GameApplication tag. It throws when nothing was
     * logged there.
     */
    private String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GameApplication");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void channelPicksAdNetworkAndInitCompletes() {
        assertTrue(RwAdConstant.isUnityActivity);
        assertFalse(RwAdConstant.DEFAULT_LOAD_APK);
        // The manifest's channel (yyb) is not one of the three, so TT is chosen.
        assertEquals(AppSpUtil.SDKTYPE.TTAD, RwAdConstant.AdSdkType);
        assertEquals("YOUR_TT_AD_UNIT_2", RwAdConstant.BANNER_CODE);
        assertEquals("YOUR_APP_KEY", RwAdConstant.AdvertisingParameters.get(AppSpUtil.SDKTYPE.TTAD).appKey);
        assertEquals(" init completed.", lastLog());

        // Edits the installed package's meta-data in place, so the next onCreate reads the new
        // channel without a rebuild.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // Each row holds a channel, the expected SDKTYPE name and the expected banner code. The
        // last channel is one getSDKTypeFromString returns null for, and TTAD is expected for it.
        String[][] cases = {{"vivo", "VIVOAD", "YOUR_VIVO_AD_UNIT_2"}, {"xiaomi", "XMAD", "YOUR_XIAOMI_AD_UNIT_2"},
                {"oppo", "OPPOAD", "YOUR_OPPO_AD_UNIT_2"}, {"huawei", "TTAD", "YOUR_TT_AD_UNIT_2"}};
        for (String[] c : cases) {
            metaData.putString("UMENG_CHANNEL", c[0]);
            app.onCreate();
            // The channel is the assertion message, so a failure names its row.
            assertEquals(c[0], AppSpUtil.SDKTYPE.valueOf(c[1]), RwAdConstant.AdSdkType);
            assertEquals(c[0], c[2], RwAdConstant.BANNER_CODE);
            assertEquals(c[0], " init completed.", lastLog());
        }
        // Checked after the loop, so this is the name set by the last init, which is TTAD's.
        assertEquals("迷宫", RwAdConstant.APP_NAME);

        // Setting FLAG_DEBUGGABLE and re-running onCreate expects the start to refresh
        // AppMode.isDebug from this flag.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        app.onCreate();
        assertTrue(AppMode.isDebug);
    }

    @Test
    public void initFailsWithoutAdParam() {
        // With the map empty, mustFirstInit's lookup gives null and it fails before building any
        // network. AdSdkType is still TTAD from the manifest channel, hence the expected text.
        RwAdConstant.AdvertisingParameters.clear();
        // A one-element array lets the anonymous callback store a result the test can read.
        final String[] failure = new String[1];
        DfGameAdSdk.getInstance().mustFirstInit(app, new DFInitCallback() {
            @Override
            public void onInitCompleted() {
                failure[0] = "completed";
            }

            @Override
            public void onInitFail(String msg) {
                failure[0] = msg;
            }
        });
        assertEquals("no AdParam for TTAD", failure[0]);
    }
}
