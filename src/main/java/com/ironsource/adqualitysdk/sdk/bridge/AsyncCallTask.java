package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A script call that runs its action on the main looper, or off the caller's thread through {@link TaskRunner}.
 */
public abstract class AsyncCallTask {

    public abstract void taskAction(Object... parameters);

    public abstract boolean onMainThread();

    public final void execute(final Object... parameters) {
        Runnable action = new SafeRunnable() {
            @Override
            public void runSafely() {
                taskAction(parameters);
            }
        };
        if (onMainThread()) {
            TaskRunner.post(action);
        } else {
            TaskRunner.execute(action);
        }
    }
}
