package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A {@link SafeRunnable} whose work is {@link #execute()}.
 */
abstract class BaseTask extends SafeRunnable {

    public void execute() {
    }

    @Override
    public final void runSafely() {
        execute();
    }
}
