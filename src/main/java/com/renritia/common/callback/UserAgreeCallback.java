/*
 * DfGameAdSdk.onUserAgreed fires this after saving the agreement, if a callback is registered.
 */
package com.renritia.common.callback;

public interface UserAgreeCallback {
    void onSessionReady();
}
