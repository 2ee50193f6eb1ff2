/*
 * mustFirstInit calls onInitFail itself when no AdParam is registered for the type.
 */
package com.renritia.common.callback;

public interface DFInitCallback {
    void onInitCompleted();

    void onInitFail(String msg);
}
