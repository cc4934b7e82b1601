package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The background worker under another name: see {@link TaskRunner#execute(Runnable)}.
 */
final class WorkerThread {
    static void post(Runnable task) {
        TaskRunner.execute(task);
    }
}
