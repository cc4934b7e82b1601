package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A task whose failure is reported instead of ending the thread that runs it.
 */
abstract class SafeRunnable implements Runnable {

    public abstract void runSafely() throws Exception;

    @Override
    public void run() {
        try {
            runSafely();
        } catch (Throwable t) {
            ErrorReporter.report(getClass().getName(), "task failed", t, false);
        }
    }
}
