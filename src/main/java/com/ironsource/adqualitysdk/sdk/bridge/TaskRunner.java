package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the library's tasks: off the caller's thread on one background worker, or on the main looper.
 */
final class TaskRunner {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, TaskRunner.class.getSimpleName());
        thread.setDaemon(true);
        return thread;
    });

    static void execute(Runnable task) {
        WORKER.execute(task);
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
