package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/**
 * The task LifecycleTracker runs when an activity starts: {@link PauseEventTask} under another name.
 */
final class AgClosure9x1 extends BaseTask {
    private final LifecycleTracker outer;
    private final Activity activity;

    AgClosure9x1(LifecycleTracker outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void execute() {
        new PauseEventTask(outer, activity).run();
    }
}
