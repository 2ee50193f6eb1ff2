package com.renritia.common.utils;

import com.renritia.common.DfGameAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AppSpUtil {
    public enum SDKTYPE {
        TTAD, VIVOAD, XMAD, OPPOAD
    }

    /**
     * The web info ships with the app as assets/webinfo.json and is read once the ad layer holds
     * the app's context.
     */
    private static JSONObject webInfo;

    /**
     * That field of the web info, or "" when it has none.
     */
    public static String getWebInfoStringField(String name) {
        // The file is read on the first call and cached. After a failed read webInfo stays null,
        // so the next call tries again.
        if (webInfo == null) {
            // Needs mustFirstInit to have run, so that getContext holds the application context.
            try (InputStream in = DfGameAdSdk.getInstance().getContext().getAssets().open("webinfo.json")) {
                webInfo = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                return "";
            }
        }
        return webInfo.optString(name, "");
    }
}
