/*
 * Reports an activity event from a task. run first passes one decoded name to the reporter's
 * tracker, then sends a second decoded name with the payload from
 * LifecycleTracker.buildActivityInfoAccess. decrypt rebuilds text by putting each pair of chars
 * through 16 TEA-style rounds keyed by the four static chars, under TeaCipherState's lock.
 * sequenceIndex and callDepth are counters that always hold a value taken modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

final class PauseEventTask extends BaseTask {

    private static char key2 = '\u5bfb';
    private static int callDepth;
    private static int sequenceIndex = 1;
    private static char key3 = '\ub29b';
    private static char key4 = '\u2779';
    private static char key1 = '\uab28';
    /**
     * Set once by the constructor and read only in run.
     */
    private LifecycleTracker outer;
    private Activity activity;

    PauseEventTask(LifecycleTracker outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int t = sequenceIndex + 27;
        callDepth = t % 128;
        outer.eventReporter.getTracker()
                .onEvent(decrypt("", 13 - ExpandableListView.getPackedPositionChild(0L)).intern());
        // The tracker is notified before the event and its activity payload are sent.
        outer.eventReporter.sendEvent(decrypt("", 13 - MotionEvent.axisFromString("")).intern(),
                LifecycleTracker.buildActivityInfoAccess(activity));
        int t2 = callDepth + 103;
        sequenceIndex = t2 % 128;
    }

    // Decodes an obfuscated string two chars at a time with a TEA-style block cipher
    private static String decrypt(String encoded, int length) {
        // encoded must be non-null and hold an even number of chars, because each pass reads the
        // chars at index and index + 1.
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        synchronized (TeaCipherState.LOCK) {
            char[] output = new char[input.length];
            TeaCipherState.index = 0;
            char[] block = new char[2];
            while (TeaCipherState.index < input.length) {
                block[0] = input[TeaCipherState.index];
                block[1] = input[TeaCipherState.index + 1];
                // Each block starts from the same sum, which drops by 40503 per round as in TEA
                // decryption, and every result is narrowed back to char.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    char newHigh = (char) (high - (low + sum ^ (low << 4) + key1 ^ (low >>> 5) + key2));
                    block[1] = newHigh;
                    int mixed = newHigh + sum ^ (newHigh << 4) + key3;
                    block[0] = (char) (low - ((newHigh >>> 5) + key4 ^ mixed));
                    sum -= 40503;
                }
                output[TeaCipherState.index] = block[0];
                output[TeaCipherState.index + 1] = block[1];
                TeaCipherState.index += 2;
            }
            // Only the first length chars are kept, so length must not exceed the number of input
            // chars.
            decoded = new String(output, 0, length);
        }
        return decoded;
    }
}
