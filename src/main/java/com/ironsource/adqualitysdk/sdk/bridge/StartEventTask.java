package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/**
 * The task LifecycleTracker runs when an activity starts: {@link PauseEventTask} under another name.
 */
final class StartEventTask extends BaseTask {
    private final LifecycleTracker outer;
    private final Activity activity;

    StartEventTask(LifecycleTracker outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void execute() {
        new PauseEventTask(outer, activity).run();
    }
}
