/*
 * Lets a lifecycle handler in this package implement only the callbacks it needs, since every
 * activity callback here defaults to doing nothing; ActivityListener and LifecycleCallbacksBase
 * build on it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Android's activity lifecycle callbacks with empty defaults, so a handler overrides only what it needs.
 */
interface ActivityLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {
    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    default void onActivityStarted(Activity activity) {
    }

    @Override
    default void onActivityResumed(Activity activity) {
    }

    @Override
    default void onActivityPaused(Activity activity) {
    }

    @Override
    default void onActivityStopped(Activity activity) {
    }

    /**
     * The save-state default leaves the Bundle Android hands in untouched, so nothing extra is
     * saved.
     */
    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    default void onActivityDestroyed(Activity activity) {
    }
}
