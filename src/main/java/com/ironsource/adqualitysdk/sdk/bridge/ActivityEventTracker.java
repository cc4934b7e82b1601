package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.Collections;
import java.util.List;

/**
 * Writes the library's activity, view and web events to the log under its tag, and registers the
 * lifecycle handlers that feed it with the Application.
 */
public class ActivityEventTracker {
    private final String tag;
    private final List<String> trackedActivities;

    /**
     * @param tag               the log tag the events are written under
     * @param trackedActivities class names of the activities whose events are tracked
     */
    public ActivityEventTracker(String tag, List<String> trackedActivities) {
        this.tag = tag;
        this.trackedActivities = trackedActivities;
    }

    public void start(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleReporter(this, trackedActivities));
        application.registerActivityLifecycleCallbacks(new ActivityPermissionListener(this, trackedActivities));
        application.registerActivityLifecycleCallbacks(new LifecycleTracker(new EventReporter(this)));
        application.registerActivityLifecycleCallbacks(RootViewTracker.getInstance());
    }

    public String getTag() {
        return tag;
    }

    static boolean isTracked(Activity activity, List<String> activities) {
        return activities.contains(activity.getClass().getName());
    }

    void onEvent(String name) {
        writeToWatchLinkLog(name, true, false, Collections.emptyList());
    }

    void writeToWatchLinkLog(String name, boolean sync, boolean internal, List arguments) {
        Log.i(tag, name + " " + arguments);
    }
}
