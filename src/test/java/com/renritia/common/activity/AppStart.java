/*
 * Runs the whole start under Robolectric and prints what happened rather than asserting it. The
 * output covers log lines, the view trees under the content root and the banner container, every
 * dialog shown, the last permission request and the target of a started link. Views are printed by
 * text, which walks a tree depth-first into a compact bracketed form.
 */
package com.renritia.common.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

/**
 * The app's start: launches GameMainActivity as Android would, lets 11 s pass, and prints the log
 * and what the screen holds. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        GameMainActivity activity = Robolectric.setupActivity(GameMainActivity.class);
        // Advancing the main looper by 11 s runs every delayed task due by then. That includes the
        // banner and the permission request, which GameMainActivityTest expects at 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("log " + item.tag + ":" + item.msg);
        }
        // The content root's first child is the view the activity set as its content.
        System.out.println("game view: " + text(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)));
        System.out.println("banner container: " + text(activity.getBannerFramelayout()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Closed dialogs stay in the shown list, so each one no longer showing is marked. The
            // cast assumes every shown dialog is an AlertDialog.
            System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getMessage() + (dialog.isShowing() ? "" : " (closed)"));
        }
        // Expects a request to have been made by now; with none, request is null.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("permission request " + request.requestCode + ": " + Arrays.toString(request.requestedPermissions));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/")));
        // Prints the data of the intent actually started, which the activity may have rewritten,
        // as linksAreRewrittenOrDropped checks.
        System.out.println("a google.com link opens: " + shadowOf(activity).getNextStartedActivity().getData());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder out = new StringBuilder();
        // The condition also stops at leaves that are neither text nor groups, so such a view
        // prints as its class name with empty braces, e.g. View{}.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        // For example, a FrameLayout holding one TextView reading Unity prints
        // FrameLayout{[Unity]}.
        return view.getClass().getSimpleName() + "{" + out + "}";
    }
}
