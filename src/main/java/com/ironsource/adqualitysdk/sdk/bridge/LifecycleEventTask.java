package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * The task ActivityLifecycleReporter runs to send an event again off the caller's thread.
 */
final class LifecycleEventTask extends SafeRunnable {
    private final ActivityLifecycleReporter reporter;
    private final String name;
    private final List list;

    LifecycleEventTask(ActivityLifecycleReporter reporter, String name, List list) {
        this.reporter = reporter;
        this.name = name;
        this.list = list;
    }

    @Override
    public void runSafely() {
        ActivityLifecycleReporter.sendEventAccess(reporter, name, list);
    }
}
