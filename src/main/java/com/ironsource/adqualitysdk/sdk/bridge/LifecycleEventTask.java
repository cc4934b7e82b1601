package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * The task ActivityLifecycleReporter runs to send an event again off the caller's thread.
 */
final class LifecycleEventTask extends SafeRunnable {
    private final ActivityLifecycleReporter closure;
    private final String name;
    private final List list;

    LifecycleEventTask(ActivityLifecycleReporter closure, String name, List list) {
        this.closure = closure;
        this.name = name;
        this.list = list;
    }

    @Override
    public void runSafely() {
        ActivityLifecycleReporter.access$36400(closure, name, list);
    }
}
