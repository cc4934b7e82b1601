/*
 * Reports activity lifecycle callbacks to the ActivityEventTracker as named events. Created,
 * started, resumed, paused, stopped, save-state and destroyed report only activities whose class
 * name is in the tracked list, while pre-created and pre-resumed report every activity. Each
 * report goes through dispatchEvent, which logs it on the calling thread and queues a
 * LifecycleEventTask on TaskRunner to log it again. Event names come from two static decoders,
 * decodeXor and decodeBlock, each holding its shared state under its own lock. The static
 * seedCounter and seedState are stepped modulo 128 in most callbacks and helpers and are shared by
 * every instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ActivityLifecycleReporter
extends LifecycleCallbacksBase {
    private ActivityEventTracker tracker;
    /**
     * Class names compared with each activity's getClass().getName() by
     * ActivityEventTracker.isTracked.
     */
    private List trackedActivities;
    /**
     * Both counters stay in 0..127 once stepped; their parity picks a branch in several methods,
     * such as the sync flag in sendEventAccess.
     */
    static int seedCounter = 1;
    static int seedState;
    /**
     * key0 to key3 feed each round of decodeBlock.
     */
    private static char key2 = '\u1808';
    private static char key3 = '\uf00e';
    private static char key1 = '\uc7c0';
    private static char key0 = '\u89a5';
    /**
     * decodeXor XORs every char with this; the cast to char keeps only its low 16 bits.
     */
    private static long xorKey = 9211222669726821290L;

    ActivityLifecycleReporter(ActivityEventTracker activityEventTracker, List list) {
        super();
        this.tracker = activityEventTracker;
        this.trackedActivities = list;
    }

    /**
     * Reached from LifecycleEventTask off the caller's thread; sync is true only when seedState is
     * odd, e.g. seedCounter 1 gives (1 + 95) % 128 = 96, even, so sync is false.
     */
    static void sendEventAccess(ActivityLifecycleReporter reporter, String name, List list) {
        seedState = (seedCounter + 95) % 128;
        reporter.sendEvent(name, seedState % 2 != 0, list);
    }

    @Override
    public final void onActivityPreCreated(Activity activity) {
        seedState = (seedCounter + 25) % 128;
        // No tracked-list check here, so every activity is reported; the key is 39791 whenever the
        // long-press timeout is under 65536 ms, since the shift by 16 then yields 0.
        this.notifyActivity(ActivityLifecycleReporter.decodeXor("",
                39791 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(), activity);
        seedState = (seedCounter + 33) % 128;
        if (seedState % 2 != 0) {
            int n3 = 69 / 0;
        }
    }

    @Override
    public final void onActivityPreResumed(Activity activity) {
        seedState = (seedCounter + 109) % 128;
        int n2 = seedState % 2;
        long l = SystemClock.elapsedRealtime();
        // Elapsed realtime is positive after boot, so the sign is 1 and the key is 61402 on the
        // odd branch and 61403 on the even one; like pre-created, this reports every activity.
        int l2 = n2 != 0 ? (l < 0L ? -1 : (l == 0L ? 0 : 1)) * 61402 : (l < 0L ? -1 : (l == 0L ? 0 : 1)) + 61402;
        this.notifyActivity(ActivityLifecycleReporter.decodeXor("", l2).intern(), activity);
        seedState = (seedCounter + 3) % 128;
        if (seedState % 2 != 0) {
            ActivityLifecycleReporter reporter = null;
            reporter.superHashCode();
            throw null;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        seedCounter = (seedState + 95) % 128;
        if (ActivityEventTracker.isTracked(activity, this.trackedActivities)) {
            seedCounter = (seedState + 1) % 128;
            // Packing group 0 gives 0, so the sign is 0 and the length passed is 17.
            long l = ExpandableListView.getPackedPositionForGroup(0);
            // Created and save-state pass the Bundle as a second event argument.
            this.notifyWithBundle(
                    ActivityLifecycleReporter.decodeBlock("", 17 - (l < 0L ? -1 : (l == 0L ? 0 : 1))).intern(),
                    activity, bundle);
        }
        seedCounter = (seedState + 23) % 128;
        if (seedCounter % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (ActivityEventTracker.isTracked(activity, this.trackedActivities)) {
            seedState = (seedCounter + 49) % 128;
            int n2 = seedState % 2;
            // On the even branch the key is 29311 for any key-repeat timeout under 65536 ms.
            int l = n2 != 0 ? 19313 >> (ViewConfiguration.getKeyRepeatTimeout() << 61) :
                    29311 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            this.notifyActivity(ActivityLifecycleReporter.decodeXor("", l).intern(), activity);
        }
        seedState = (seedCounter + 73) % 128;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        seedCounter = (seedState + 19) % 128;
        int n2 = seedCounter % 2;
        if (n2 == 0) {
            ActivityEventTracker.isTracked(activity, this.trackedActivities);
            throw null;
        }
        if (ActivityEventTracker.isTracked(activity, this.trackedActivities)) {
            seedCounter = (seedState + 9) % 128;
            int n3 = seedCounter;
            int n4 = n3 % 2;
            // On the odd branch the key is 12763 for any scroll-bar size under 256 pixels.
            int l = n4 == 0 ? 3192 >>> (ViewConfiguration.getScrollBarSize() << 124) :
                    (ViewConfiguration.getScrollBarSize() >> 8) + 12763;
            this.notifyActivity(ActivityLifecycleReporter.decodeXor("", l).intern(), activity);
            seedState = (seedCounter + 71) % 128;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (ActivityEventTracker.isTracked(activity, this.trackedActivities)) {
            seedCounter = (seedState + 89) % 128;
            int n2 = seedCounter % 2;
            int l = n2 == 0 ? 83 % TextUtils.getTrimmedLength("") :
                    16 + TextUtils.getTrimmedLength("");
            this.notifyActivity(ActivityLifecycleReporter.decodeBlock("", l).intern(), activity);
            seedState = (seedCounter + 83) % 128;
        }
        seedState = (seedCounter + 33) % 128;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        seedCounter = (seedState + 53) % 128;
        if (ActivityEventTracker.isTracked(activity, this.trackedActivities)) {
            seedState = (seedCounter + 111) % 128;
            float f = ViewConfiguration.getScrollFriction();
            // A positive scroll friction gives the key 24121, a zero one 24120.
            this.notifyActivity(ActivityLifecycleReporter.decodeXor("",
                    24120 + (f > 0.0f ? 1 : (f == 0.0f ? 0 : -1))).intern(), activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        seedCounter = (seedState + 3) % 128;
        if (ActivityEventTracker.isTracked(activity, this.trackedActivities)) {
            long l = SystemClock.elapsedRealtime();
            // Elapsed realtime is positive after boot, so the length passed is 27.
            this.notifyWithBundle(
                    ActivityLifecycleReporter.decodeBlock("", 26 + (l < 0L ? -1 : (l == 0L ? 0 : 1))).intern(),
                    activity, bundle);
        }
        seedCounter = (seedState + 125) % 128;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (ActivityEventTracker.isTracked(activity, this.trackedActivities)) {
            seedCounter = (seedState + 101) % 128;
            // getDefaultSize(0, 0) returns the spec's size 0 for an unspecified measure spec, so
            // the length passed is 19.
            this.notifyActivity(ActivityLifecycleReporter.decodeBlock("",
                    19 - View.getDefaultSize(0, 0)).intern(), activity);
            seedCounter = (seedState + 31) % 128;
        }
    }

    private void notifyActivity(String name, Activity activity) {
        seedState = (seedCounter + 73) % 128;
        boolean bl = seedState % 2 != 0;
        // The activity is the event's one argument.
        this.dispatchEvent(name, Collections.singletonList(activity));
        if (bl) {
            throw null;
        }
    }

    private void notifyWithBundle(String name, Activity activity, Bundle bundle) {
        seedState = (seedCounter + 113) % 128;
        // The list keeps the order activity, bundle; the bundle may be null, as on a first
        // creation with no saved state.
        this.dispatchEvent(name, Arrays.asList(activity, bundle));
        seedState = (seedCounter + 99) % 128;
    }

    private void dispatchEvent(String name, List<Object> list) {
        // Logged synchronously here first, then queued on TaskRunner, so each event is written
        // twice with the same name and list.
        this.sendEvent(name, true, list);
        TaskRunner.execute(new LifecycleEventTask(this, name, list));
        seedCounter = (seedState + 35) % 128;
        if (seedCounter % 2 == 0) {
            int n2 = 7 / 0;
        }
    }

    final void sendEvent(String name, boolean sync, List<Object> list) {
        // The prefix key is 5639 for any edge slop under 65536; internal is false for every event
        // this class sends.
        this.tracker.writeToWatchLinkLog(ActivityLifecycleReporter.decodeXor("",
                5639 + (ViewConfiguration.getEdgeSlop() >> 16)).intern() + name, sync, false, list);
        seedState = (seedCounter + 81) % 128;
        if (seedState % 2 != 0) {
            int n2 = 77 / 0;
        }
    }

    // Decodes an obfuscated string literal by XOR with a position-dependent key.
    private static String decodeXor(String encoded, int key) {
        char[] input = null;
        if (encoded != null) input = encoded.toCharArray();
        String result;
        // The shared key and index are written only under CharXorState.lock, so concurrent decodes
        // cannot mix them.
        synchronized (CharXorState.lock) {
            CharXorState.key = key;
            char[] output = new char[input.length];
            CharXorState.index = 0;
            while (CharXorState.index < input.length) {
                // Each char i becomes input[i] ^ (i * key) ^ xorKey, so equal input chars differ
                // by position; for i = 0 the product is 0 and only xorKey acts.
                output[CharXorState.index] = (char) (input[CharXorState.index] ^ CharXorState.index * CharXorState.key ^ xorKey);
                CharXorState.index++;
            }
            result = new String(output);
        }
        return result;
    }

    // Decodes an obfuscated string literal with a TEA-style block cipher, two chars at a time.
    private static String decodeBlock(String encoded, int length) {
        char[] input = null;
        if (encoded != null) input = encoded.toCharArray();
        String result;
        // The shared index lives in CharBlockState, so the whole pass is done under its lock.
        synchronized (CharBlockState.lock) {
            char[] output = new char[input.length];
            CharBlockState.index = 0;
            char[] block = new char[2];
            while (CharBlockState.index < input.length) {
                // Two chars are read per step, so the input must have an even length, and length
                // must not exceed it.
                block[0] = input[CharBlockState.index];
                block[1] = input[CharBlockState.index + 1];
                int sum = 58224;
                // Each of 16 rounds updates the second char from the first, then the first from
                // the new second, subtracting a mix of shifts by 4 and 5, two char keys and the
                // running sum.
                for (int round = 0; round < 16; round++) {
                    char c = block[1];
                    char c1 = block[0];
                    char c2 = (char) (c - (c1 + sum ^ (c1 << 4) + key2 ^ (c1 >>> 5) + key3));
                    block[1] = c2;
                    int n = c2 + sum ^ (c2 << 4) + key0;
                    block[0] = (char) (c1 - ((c2 >>> 5) + key1 ^ n));
                    // The sum starts at 58224 and drops by 40503 per round, giving 58224, 17721,
                    // -22782 and so on.
                    sum -= 40503;
                }
                output[CharBlockState.index] = block[0];
                output[CharBlockState.index + 1] = block[1];
                CharBlockState.index += 2;
            }
            // Only the first length chars of the output are kept.
            result = new String(output, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
