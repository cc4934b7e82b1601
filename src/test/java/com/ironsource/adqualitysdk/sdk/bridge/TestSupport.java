/*
 * Gives the tests two helpers: drainTasks queues a countdown on TaskRunner, waits for it and then
 * idles the main looper, and log returns the messages Robolectric's ShadowLog holds for one tag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Waits for the library's background and main-looper tasks, and reads its event log. */
final class TestSupport {

    /**
     * Waits up to 5 seconds for the queued countdown and fails the test on timeout instead of
     * hanging.
     */
    static void drainTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskRunner.execute(done::countDown);
        if (!done.await(5, TimeUnit.SECONDS)) {
            throw new AssertionError("background tasks did not finish");
        }
        // Run after the background wait so anything posted to the main looper, including by those
        // tasks, runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only the message text, in logged order; other tags are left out, which keeps one
     * test's lines apart from another's.
     */
    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
