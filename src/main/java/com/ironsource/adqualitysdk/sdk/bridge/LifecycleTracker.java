/*
 * Turns activity start and resume callbacks into background tasks, and builds the JSON payload
 * that describes an activity. onActivityStarted gives TaskRunner a StartEventTask and
 * onActivityResumed gives it a PauseEventTask, each holding this tracker and the activity. Those
 * tasks report through eventReporter and get the payload from buildActivityInfoAccess.
 * buildActivityInfo stores the activity's runtime class name under a key built by decode, which
 * rebuilds text from the static tables under a shared lock. The two static counters are advanced
 * on most calls and always hold a value taken modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import org.json.JSONException;
import org.json.JSONObject;

final class LifecycleTracker implements ActivityListener {

    /**
     * counterA1 and callCounterA0 are advanced in turn by the methods here, each one set to a sum
     * taken modulo 128.
     */
    static int counterA1;
    private static short[] encodedShorts;
    static int callCounterA0 = 1;
    /**
     * decode adds dataOffset to every table index and charOffset to the first character, so
     * callers pass values already shifted against them.
     */
    private static int dataOffset = -117981438;
    private static int charOffset = -744948228;
    /**
     * decode adds lengthBias to every lengthSeed, and a seed that results in -1 makes decode read
     * the length from the table instead.
     */
    private static int lengthBias = 2;
    /**
     * decode reads encodedBytes whenever it is non-null and falls back to encodedShorts only when
     * it is null.
     */
    private static byte[] encodedBytes = {};
    /**
     * Reached by StartEventTask and PauseEventTask through this field to deliver their events.
     */
    final EventReporter eventReporter;

    LifecycleTracker(EventReporter eventReporter) {
        this.eventReporter = eventReporter;
    }

    /**
     * The tasks call this to get the activity payload, and the returned object comes from
     * buildActivityInfo.
     */
    static JSONObject buildActivityInfoAccess(Activity activity) {
        int res = counterA1 + 79;
        callCounterA0 = res % 128;
        if (res % 2 == 0) {
            buildActivityInfo(activity);
            ((LifecycleTracker) null).superHashCode();
            throw null;
        }
        return buildActivityInfo(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // This callback only schedules the work, and the event is built and reported inside
        // StartEventTask.
        TaskRunner.execute(new StartEventTask(this, activity));
        int res = callCounterA0 + 49;
        counterA1 = res % 128;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // A resume is reported by a PauseEventTask, which notifies the tracker and then sends the
        // activity payload.
        TaskRunner.execute(new PauseEventTask(this, activity));
        int tmp = counterA1 + 65;
        callCounterA0 = tmp % 128;
    }

    static JSONObject buildActivityInfo(Activity a) {
        // The object is created through IronSourceNetworkBridge rather than with new JSONObject().
        JSONObject activityInfo = IronSourceNetworkBridge.jsonObjectInit();
        try {
            // Puts one entry: a decoded, interned key mapped to the activity's fully qualified
            // runtime class name, so a subclass reports its own name.
            activityInfo.put(decode(117981438 - View.resolveSize(0, 0),
                    (byte) Drawable.resolveOpacity(0, 0),
                    TextUtils.getCapsMode("", 0, 0) - 3,
                    ExpandableListView.getPackedPositionChild(0L) + 744948326,
                    (short) (-16777216 - Color.rgb(0, 0, 0))).intern(), a.getClass().getName());
        } catch (JSONException exception) {
            // When the put fails, a decoded tag and message are passed to ErrorLogger and the
            // method still returns the object, which may lack the entry.
            int offset = 117981445 - View.MeasureSpec.getSize(0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            byte key = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
            int lengthSeed = -3 - Gravity.getAbsoluteGravity(0, 0);
            int firstChar = 744948292 - TextUtils.lastIndexOf("", '0');
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            String tag = decode(offset, key, lengthSeed, firstChar,
                    (short) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1)).intern();
            int messageOffset = 117981453 - ImageFormat.getBitsPerPixel(0);
            byte messageKey = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
            int messageLengthSeed = -3 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int messageFirstChar = TextUtils.indexOf("", "") + 744948297;
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ErrorLogger.log(tag, decode(messageOffset, messageKey, messageLengthSeed, messageFirstChar,
                    (short) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern());
        }
        int lc = callCounterA0 + 111;
        counterA1 = lc % 128;
        if (lc % 2 != 0) {
            throw null;
        }
        return activityInfo;
    }

    // Rebuilds an obfuscated string from the encoded table as a chain of char deltas
    private static String decode(int offset, byte key, int lengthSeed, int firstChar, short delta) {
        String decoded;
        // Each step reads and writes the shared StringDecoderState fields, so the whole build runs
        // under its lock, which keeps concurrent calls from mixing their position and previous
        // character.
        synchronized (StringDecoderState.LOCK) {
            StringBuilder builder = new StringBuilder();
            int bias = lengthBias;
            int length = lengthSeed + bias;
            int fromTable = 0;
            // For example, a lengthSeed of -3 with lengthBias 2 gives -1, so fromTable becomes 1
            // and the length is read from the entry at dataOffset + offset, plus the bias.
            if (length == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] data = encodedBytes;
                if (data != null) {
                    length = (byte) (data[dataOffset + offset] + bias);
                } else {
                    length = (short) (encodedShorts[dataOffset + offset] + bias);
                }
            }
            // A length of zero or less skips the loop, and the method returns an empty string.
            if (length > 0) {
                // Reading starts at the last entry of the string's run and moves back one entry
                // per character, and fromTable moves the start one place to step past the length
                // entry.
                StringDecoderState.position = offset + length - 2 + dataOffset + fromTable;
                StringDecoderState.key = key;
                // The first character comes straight from firstChar + charOffset, not from the
                // table.
                StringDecoderState.current = (char) (firstChar + charOffset);
                builder.append(StringDecoderState.current);
                StringDecoderState.previous = StringDecoderState.current;
                StringDecoderState.count = 1;
                while (StringDecoderState.count < length) {
                    byte[] data = encodedBytes;
                    if (data != null) {
                        byte b = data[StringDecoderState.position--];
                        // Each later character is the previous one plus (entry + delta) XOR key,
                        // where the sum is narrowed to the table's element type before the XOR and
                        // the result to char after adding.
                        StringDecoderState.current = (char) (StringDecoderState.previous
                                + ((byte) (b + delta) ^ StringDecoderState.key));
                    } else {
                        short value = encodedShorts[StringDecoderState.position--];
                        StringDecoderState.current = (char) (StringDecoderState.previous
                                + ((short) (value + delta) ^ StringDecoderState.key));
                    }
                    builder.append(StringDecoderState.current);
                    StringDecoderState.previous = StringDecoderState.current;
                    StringDecoderState.count++;
                }
            }
            decoded = builder.toString();
        }
        return decoded;
    }

    private int superHashCode() {
        // Calls Object's hashCode, which skips any override.
        return super.hashCode();
    }
}
