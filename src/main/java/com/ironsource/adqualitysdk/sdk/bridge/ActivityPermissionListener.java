/*
 * Forwards resume and pause callbacks for selected activities to an ActivityEventTracker. Each
 * callback decodes an event label and passes it, with the activity and the stored list, to
 * sendPermissionEvent. That method checks membership through ActivityEventTracker.isTracked,
 * writes a prefixed event name to the tracker's log and posts a PermissionEventTask through
 * TaskRunner. The static counters stepIndex and opIndex are shared by all instances and rewritten
 * on each call. Label decoding runs under ByteArrayDecoderState.lock because its loop index is
 * shared static state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

final class ActivityPermissionListener implements ActivityLifecycleCallbacks {
    /**
     * Receives every log write; package-visible because PermissionEventTask is handed this
     * listener.
     */
    final ActivityEventTracker activityEventTracker;
    /**
     * Raw list that isTracked checks each activity against; only activities that pass produce
     * events.
     */
    private List trackedActivities;
    /**
     * Counters shared across instances; in onActivityResumed their parity picks which decode call
     * runs.
     */
    private static int stepIndex = 1;
    private static int opIndex = 0;
    /**
     * Every decode copies a slice of this table, starting at ints[0] and ints[1] entries long.
     */
    private static char[] cipherTable = {};

    ActivityPermissionListener(ActivityEventTracker activityEventTracker, List trackedActivities) {
        this.activityEventTracker = activityEventTracker;
        this.trackedActivities = trackedActivities;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Starting from stepIndex 1, the first call gives 1 + 13 = 14, so opIndex becomes 14,
        // which is even, and the reverse=true decode runs; then stepIndex becomes (14 + 109) % 128
        // = 123.
        int i1 = stepIndex + 13;
        opIndex = i1 % 128;
        sendPermissionEvent((i1 % 2 != 0 ? decryptBytesByte(new int[]{}, false, "") : decryptBytesByte(new int[]{}, true, "")).intern(), activity, trackedActivities);
        int i2 = opIndex + 109;
        stepIndex = i2 % 128;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Both branches make the same call, so the parity here does not change the label.
        int i1 = opIndex + 113;
        stepIndex = i1 % 128;
        sendPermissionEvent((i1 % 2 == 0 ? decryptBytesByte(new int[]{}, true, null) : decryptBytesByte(new int[]{}, true, null)).intern(), activity, trackedActivities);
    }

    /**
     * Does nothing for an activity that isTracked rejects; otherwise the synchronous log write
     * happens before the task is posted.
     */
    private void sendPermissionEvent(String event, Activity activity, List<String> trackedActivities) {
        int i1 = stepIndex + 123;
        opIndex = i1 % 128;
        if (ActivityEventTracker.isTracked(activity, trackedActivities)) {
            // The decoded prefix and the label are joined so the log entry and the task carry the
            // same name.
            String eventName = decryptBytesByte(new int[]{}, true, "").intern() + event;
            activityEventTracker.writeToWatchLinkLog(eventName, true, false, Collections.singletonList(activity));
            // The task gets this listener, the full event name and the activity, and runs whenever
            // TaskRunner executes it.
            TaskRunner.post(new PermissionEventTask(this, eventName, activity));
            int i3 = stepIndex + 125;
            opIndex = i3 % 128;
        }
    }

    // Decodes a string from a slice of the cipher table: optional key mixing, rotation, reversal and shift.
    private static String decryptBytesByte(int[] ints, boolean reverse, String keyString) {
        // Checked exceptions, such as the one declared by getBytes for an unknown charset, leave
        // through rethrowUnchecked.
        try {
            byte[] bytes = keyString != null ? keyString.getBytes("ISO-8859-1") : null;
            String result;
            // The lock serialises decodes because ByteArrayDecoderState.index is a static loop
            // counter every decode reuses.
            synchronized (ByteArrayDecoderState.lock) {
                // Layout of ints: start in the table, length, per-char subtraction, rotation
                // amount.
                int index = ints[0];
                int length = ints[1];
                int step = ints[2];
                int rotation = ints[3];
                char[] table = cipherTable;
                char[] chars = new char[length];
                System.arraycopy(table, index, chars, 0, length);
                // Key mixing needs at least length key bytes. Each output is twice the input char,
                // plus one when the key byte is 1, minus the previous output. For chars {3, 5} and
                // key {1, 0}: 3*2+1-0 = 7, then 5*2-7 = 3.
                if (bytes != null) {
                    char[] array = new char[length];
                    ByteArrayDecoderState.index = 0;
                    char ch = '\0';
                    while (ByteArrayDecoderState.index < length) {
                        if (bytes[ByteArrayDecoderState.index] == 1) {
                            array[ByteArrayDecoderState.index] = (char) ((chars[ByteArrayDecoderState.index] << 1) + 1 - ch);
                        } else {
                            array[ByteArrayDecoderState.index] = (char) ((chars[ByteArrayDecoderState.index] << 1) - ch);
                        }
                        ch = array[ByteArrayDecoderState.index];
                        ByteArrayDecoderState.index++;
                    }
                    chars = array;
                }
                // Rotates left by rotation, which must not exceed length: with length 5 and
                // rotation 2, "abcde" becomes "cdeab".
                if (rotation > 0) {
                    char[] array = new char[length];
                    System.arraycopy(chars, 0, array, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(array, 0, chars, tail, rotation);
                    System.arraycopy(array, rotation, chars, 0, tail);
                }
                if (reverse) {
                    char[] array = new char[length];
                    ByteArrayDecoderState.index = 0;
                    while (ByteArrayDecoderState.index < length) {
                        array[ByteArrayDecoderState.index] = chars[length - ByteArrayDecoderState.index - 1];
                        ByteArrayDecoderState.index++;
                    }
                    chars = array;
                }
                // Subtracts ints[2] from every char, so with step 2 a 'c' (99) becomes 'a' (97).
                if (step > 0) {
                    ByteArrayDecoderState.index = 0;
                    while (ByteArrayDecoderState.index < length) {
                        chars[ByteArrayDecoderState.index] = (char) (chars[ByteArrayDecoderState.index] - ints[2]);
                        ByteArrayDecoderState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown without a throws clause
     * at the caller. The RuntimeException return type lets callers write throw
     * rethrowUnchecked(e).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
