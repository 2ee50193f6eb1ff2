package com.renritia.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppMode {
    /**
     * Stays false until syncIsDebug runs. Set from the manifest's debuggable bit.
     */
    public static boolean isDebug = false;

    /**
     * Takes the debug flag from the build that is running.
     */
    public static void syncIsDebug(Context context) {
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
