/*
 * Drives GameMainActivity under Robolectric, advancing the main looper to fire its timed work, and
 * checks visible outcomes. These are the interstitial and rewarded dialogs at start, the banner
 * and permission request ten seconds later, and the banner closing and returning. Banner sizes per
 * network, the leave dialog on Back, link handling, orientation and release on terminate are
 * checked too. All tests share the DfGameAdSdk singleton and the RwAdConstant statics; restoreAds
 * resets versionNoads after each test.
 */
package com.renritia.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;
import com.renritia.common.utils.AppSpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    private final DfGameAdSdk sdk = DfGameAdSdk.getInstance();

    @After
    public void restoreAds() {
        sdk.versionNoads = false;
    }

    /**
     * Moves the main looper's clock forward, running each delayed task due in that span.
     * passSeconds(0) only runs what is already queued, such as a dialog's dismissal.
     */
    private static void passSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Gives the first banner view's layout size as width x height in pixels. It throws when no
     * banner is shown.
     */
    private static String bannerSize(GameMainActivity activity) {
        ViewGroup.LayoutParams params = activity.getBannerFramelayout().getChildAt(0).getLayoutParams();
        return params.width + "x" + params.height;
    }

    /**
     * Assumes the close control is the banner view's second child.
     */
    private static void closeBanner(GameMainActivity activity) {
        ((ViewGroup) activity.getBannerFramelayout().getChildAt(0)).getChildAt(1).performClick();
    }

    @Test
    public void startShowsAdsThenBannerAndPermissionRequestTenSecondsAfterAgreement() {
        // Granting READ_PHONE_STATE beforehand lets the test show that the later request leaves it
        // out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        GameMainActivity activity = Robolectric.setupActivity(GameMainActivity.class);
        FrameLayout banner = activity.getBannerFramelayout();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(activity, sdk.getMainActivity());
        // The agreement is saved with userAgreementResult as both the preferences file name and
        // the key.
        assertTrue(activity.getSharedPreferences("userAgreementResult", 0).getBoolean("userAgreementResult", false));
        // Codes follow AdParam's order, so unit 1 is the interstitial code and unit 4 the rewarded
        // one; the banner's is unit 2. The first dialog shown is therefore the interstitial and
        // the latest is the rewarded ad.
        assertEquals("TTAD YOUR_TT_AD_UNIT_1", shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getMessage());
        assertEquals("TTAD YOUR_TT_AD_UNIT_4", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // At 9 s neither the banner nor the request exists, and one more second brings both, so
        // they are timed at 10 s after agreement.
        passSeconds(9);
        assertEquals(0, banner.getChildCount());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        passSeconds(1);
        assertEquals("256x40", bannerSize(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        // Only the permissions not yet granted are asked for, in this order, under request code
        // 1000.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE),
                Arrays.asList(request.requestedPermissions));
        assertTrue(GameMainActivity.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE));
        assertFalse(GameMainActivity.checkSelfPermission(activity, Manifest.permission.ACCESS_WIFI_STATE));
    }

    @Test
    public void closedBannerComesBackAfterTenSecondsUnlessLeaveDialogShows() {
        GameMainActivity activity = Robolectric.setupActivity(GameMainActivity.class);
        // The banner appears at 10 s. Closing it empties the container, and another 10 s brings it
        // back.
        passSeconds(10);
        closeBanner(activity);
        assertEquals(0, activity.getBannerFramelayout().getChildCount());
        passSeconds(10);
        assertEquals(1, activity.getBannerFramelayout().getChildCount());

        closeBanner(activity);
        // The Back key opens the leave dialog, and while it shows the 10 s return is expected not
        // to happen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        passSeconds(10);
        assertEquals(0, activity.getBannerFramelayout().getChildCount());
    }

    @Test
    public void finishedActivityGetsNoPendingBannerOrPermissionRequest() {
        // The activity is destroyed before its 10 s tasks run, and those tasks are expected to do
        // nothing for it.
        GameMainActivity activity = Robolectric.buildActivity(GameMainActivity.class).setup().destroy().get();
        passSeconds(10);
        assertEquals(0, activity.getBannerFramelayout().getChildCount());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * On a 640x360 dp screen, 768x120 is 1.2 of the width and 512x80 is 0.8 of it; both keep a
     * 6.4:1 width-to-height ratio.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void bannerSizePerNetwork() {
        // Only AdSdkType changes; the network object built at init and its banner code stay as
        // they were.
        RwAdConstant.AdSdkType = AppSpUtil.SDKTYPE.OPPOAD;
        GameMainActivity oppo = Robolectric.setupActivity(GameMainActivity.class);
        passSeconds(10);
        assertEquals("768x120", bannerSize(oppo));

        RwAdConstant.AdSdkType = AppSpUtil.SDKTYPE.VIVOAD;
        GameMainActivity vivo = Robolectric.setupActivity(GameMainActivity.class);
        passSeconds(10);
        assertEquals("512x80", bannerSize(vivo));

        RwAdConstant.AdSdkType = AppSpUtil.SDKTYPE.XMAD;
        GameMainActivity xiaomi = Robolectric.setupActivity(GameMainActivity.class);
        passSeconds(10);
        // XMAD is checked by the container's 0.7 scale rather than by banner size.
        assertEquals(0.7f, xiaomi.getBannerFramelayout().getScaleX(), 0);

        // versionNoads makes DfGameAdSdk.showBannerAd return before reaching the network, so the
        // container stays empty.
        sdk.versionNoads = true;
        GameMainActivity noAds = Robolectric.setupActivity(GameMainActivity.class);
        passSeconds(10);
        assertEquals(0, noAds.getBannerFramelayout().getChildCount());
    }

    @Test
    public void backKeyOffersToLeave() {
        GameMainActivity activity = Robolectric.setupActivity(GameMainActivity.class);
        // Back is not consumed here (false), and the leave dialog is open, which only
        // DfGameAdSdk.onBackPress creates.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(sdk.getIsShowAdsExit());
        // The negative button dismisses the dialog; passSeconds(0) runs the queued dismissal
        // before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        passSeconds(0);
        assertFalse(sdk.getIsShowAdsExit());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passSeconds(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksAreRewrittenOrDropped() {
        GameMainActivity activity = Robolectric.setupActivity(GameMainActivity.class);
        String ownStorePage = "market://details?id=" + activity.getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store")));
        // A web link is replaced by the web info's openurl field, which in this build is the app's
        // own store page.
        assertEquals(AppSpUtil.getWebInfoStringField("openurl"), shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(ownStorePage, AppSpUtil.getWebInfoStringField("openurl"));

        // A store link naming that package id is also redirected to the app's own store page.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.InteractiveInstinct.MazeExpert3D")));
        assertEquals(ownStorePage, shadowOf(activity).getNextStartedActivity().getDataString());

        // An ACTION_SEND intent is dropped, so nothing is started.
        activity.startActivity(new Intent(Intent.ACTION_SEND));
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=other.game"));
        // A store link for any other package starts unchanged, but the options Bundle is not
        // forwarded, so started.options is null.
        activity.startActivity(other, new Bundle());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // filterEquals compares action, data, type, class and categories but not extras.
        assertTrue(other.filterEquals(started.intent));
        assertNull(started.options);
    }

    @Test
    public void reverseLandscapeAppliesToThisPackage() {
        GameMainActivity activity = Robolectric.setupActivity(GameMainActivity.class);
        // 8 is ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, and the activity is expected to
        // keep it.
        activity.setRequestedOrientation(8);
        assertEquals(8, activity.getRequestedOrientation());
    }

    @Test
    public void terminateReleasesTheAdLayer() {
        Robolectric.setupActivity(GameMainActivity.class);
        // Terminating the application is expected to reach DfGameAdSdk.onTerminate, which clears
        // the main activity and iAdSdk.
        RuntimeEnvironment.getApplication().onTerminate();
        assertNull(sdk.getMainActivity());
        assertNull(RwAdConstant.iAdSdk);
    }
}
