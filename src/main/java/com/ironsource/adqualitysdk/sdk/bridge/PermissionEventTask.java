/*
 * When run, writes one named event to the listener's ActivityEventTracker log, with a one-element
 * list holding the activity as its argument. SafeRunnable's run reports any exception instead of
 * letting it reach the thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

/**
 * The task ActivityPermissionListener posts to send its event again from the main looper.
 */
final class PermissionEventTask extends SafeRunnable {
    private final ActivityPermissionListener listener;
    private final String name;
    private final Activity activity;

    PermissionEventTask(ActivityPermissionListener listener, String name, Activity activity) {
        this.listener = listener;
        this.name = name;
        this.activity = activity;
    }

    @Override
    public void runSafely() {
        listener.activityEventTracker.writeToWatchLinkLog(name, false, false,
                Collections.singletonList(activity));
    }
}
