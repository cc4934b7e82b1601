/*
 * Builds and reshapes org.json values. buildDeviceInfo fills a new object with four numeric
 * entries. Other methods deep-copy objects, merge them shallowly, turn arrays and objects into
 * Java lists and maps through the two reader callbacks, and shorten long strings in place.
 * Truncation runs truncateStrings → truncateKey → truncateValue, and truncateValue recurses into
 * nested objects through truncateAll and into arrays through truncateElements and truncateElement.
 * decodeString produces the device-info keys, the ErrorLogger texts and the truncation suffix from
 * a static table, under a lock on the shared DecodeBuffer fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so every caller in the process shares the counters and table fields
 * below.
 */
public final class JsonUtils {
    /**
     * Counter kept in 0..127 (each write is a non-negative sum modulo 128) and rewritten by most
     * methods from flowSeed plus a constant.
     */
    private static int flowState;
    /**
     * Partner counter to flowState, also kept in 0..127 once written and rewritten from flowState
     * plus a constant.
     */
    private static int flowSeed = 1;
    /**
     * Added to decodeString's lengthDelta to give the output length; it is also added to a table
     * entry when the length is read from the table.
     */
    private static int lengthOffset = 95;
    /**
     * Added to decodeString's start argument to turn it into an index into encodedBytes or
     * encodedShorts.
     */
    private static int indexOffset = -1430257775;
    /**
     * Read by decodeString only when encodedBytes is null.
     */
    private static short[] encodedShorts;
    /**
     * Added to decodeString's firstChar to give the first output character, which never comes from
     * the table.
     */
    private static int charOffset = 1922744257;
    /**
     * Source table for decodeString, which reads a window of it from the high index down to the
     * low one.
     */
    private static byte[] encodedBytes = {(byte) 170, (byte) 7, (byte) 3, (byte) 245, (byte) 31, (byte) 7, (byte) 255, (byte) 252, (byte) 9, (byte) 182, (byte) 255, (byte) 252, (byte) 9, (byte) 74, (byte) 185, (byte) 249, (byte) 5, (byte) 245, (byte) 19, (byte) 253, (byte) 251, (byte) 253, (byte) 11, (byte) 235, (byte) 86, (byte) 174, (byte) 3, (byte) 253, (byte) 0, (byte) 45, (byte) 175, (byte) 197, (byte) 255, (byte) 241, (byte) 19, (byte) 254, (byte) 245, (byte) 249, (byte) 3, (byte) 254, (byte) 76, (byte) 250, (byte) 0, (byte) 0, (byte) 162, (byte) 162, (byte) 162, (byte) 162, (byte) 190, (byte) 255, (byte) 252, (byte) 9, (byte) 74, (byte) 184, (byte) 5, (byte) 238, (byte) 6, (byte) 27, (byte) 224, (byte) 1, (byte) 18, (byte) 245, (byte) 76, (byte) 185, (byte) 249, (byte) 5, (byte) 245, (byte) 19, (byte) 252, (byte) 243, (byte) 15, (byte) 67, (byte) 174, (byte) 3, (byte) 253, (byte) 0, (byte) 45 };

    /**
     * Writes four numeric entries under keys from decodeString and returns the same object. A
     * totalDiskSpace of -1 or less switches to a branch that writes -1 for all four entries and
     * ignores iconId, connectionType and freeDiskSpace. For example, (3, 1, -1, 500) yields four
     * entries of -1, while (3, 1, 1000, 500) stores 3, 1, 1000 and 500 in that order. The
     * decodeString arguments mix fixed numbers with results of platform calls.
     */
    public static JSONObject buildDeviceInfo(int iconId, int connectionType, long totalDiskSpace, long freeDiskSpace) {
        JSONObject deviceInfoObject = IronSourceNetworkBridge.jsonObjectInit();
        try {
            if (totalDiskSpace <= -1L) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                deviceInfoObject.put(decodeString(1430257819
                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16), Color.green(0) - 96,
                        -1922744137 - KeyEvent.getDeadChar(0, 0),
                        (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), -1);
                deviceInfoObject.put(decodeString(1430257820 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (byte) (ImageFormat.getBitsPerPixel(0) + 1), (android.os.Process.myPid() >> 22) - 96,
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1922744136,
                        (short) Drawable.resolveOpacity(0, 0)).intern(), -1);
                deviceInfoObject.put(decodeString(1430257821 - ExpandableListView.getPackedPositionGroup(0L),
                        (byte) Color.red(0), -96 - ExpandableListView.getPackedPositionGroup(0L),
                        TextUtils.lastIndexOf("", '0', 0) - 1922744140,
                        (short) (-1 - TextUtils.lastIndexOf("", '0'))).intern(), -1);
                int start = KeyEvent.keyCodeFromString("") + 1430257822;
                byte xorKey = (byte) ExpandableListView.getPackedPositionGroup(0L);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                deviceInfoObject.put(decodeString(start, xorKey,
                        -95 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        -1922744140 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (short) TextUtils.indexOf("", "")).intern(), -1);
                int step = flowSeed + 65;
                flowState = step % 128;
                return deviceInfoObject;
            }
            int step = flowSeed + 113;
            flowState = step % 128;
            deviceInfoObject.put(decodeString(View.MeasureSpec.getMode(0) + 1430257819,
                    (byte) View.MeasureSpec.makeMeasureSpec(0, 0),
                    -96 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    TextUtils.lastIndexOf("", '0', 0, 0) - 1922744136, (short) Color.green(0)).intern(), iconId);
            int start = Color.alpha(0) + 1430257820;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            deviceInfoObject.put(decodeString(start,
                    (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                    -97 - ImageFormat.getBitsPerPixel(0),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 1922744136,
                    (short) (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), connectionType);
            deviceInfoObject.put(decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 1430257821,
                    (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    TextUtils.indexOf("", '0', 0) - 95,
                    (ViewConfiguration.getLongPressTimeout() >> 16) - 1922744141,
                    (short) View.combineMeasuredStates(0, 0)).intern(), totalDiskSpace);
            int start2 = 1430257821 - ImageFormat.getBitsPerPixel(0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            byte xorKey = (byte) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
            int lengthDelta = Color.red(0) - 96;
            long elapsedRealtime2 = SystemClock.elapsedRealtime();
            deviceInfoObject.put(decodeString(start2, xorKey, lengthDelta,
                    -1922744139 - (elapsedRealtime2 < 0L ? -1 : elapsedRealtime2 == 0L ? 0 : 1),
                    (short) KeyEvent.keyCodeFromString("")).intern(), freeDiskSpace);
            // Normal path: the object holds all four entries.
            return deviceInfoObject;
        } catch (JSONException jsonException) {
            // If any put throws, the tag and message are logged and the method falls through to
            // return the object with whatever entries were already added.
            ErrorLogger.log(decodeString(MotionEvent.axisFromString("") + 1430257776,
                    (byte) (TextUtils.indexOf("", '0', 0, 0) + 1), -96 - Color.green(0),
                    TextUtils.indexOf("", '0', 0) - 1922744182, (short) TextUtils.indexOf("", "")).intern(),
                    decodeString(KeyEvent.normalizeMetaState(0) + 1430257823,
                    (byte) (ViewConfiguration.getScrollBarSize() >> 8),
                    ExpandableListView.getPackedPositionGroup(0L) - 96, Color.alpha(0) - 1922744188,
                    (short) (ViewConfiguration.getTapTimeout() >> 16)).intern(), jsonException);
        }
        return deviceInfoObject;
    }

    /**
     * Used by mapArray to turn element i of the array into a T; returning null drops that element
     * from the list.
     */
    public interface ArrayItemReader<T> {
        T readItem(JSONArray jsonArray, int i2);
    }

    /**
     * Used by toMap to read the value for one key; unlike ArrayItemReader, a null result is still
     * stored in the map.
     */
    public interface ObjectValueReader<T> {
        T readValue(JSONObject jSONObject, String str);
    }

    /**
     * Full copy that keeps every key; it delegates to copyJsonFiltered with the filter off.
     */
    public static JSONObject copyJson(JSONObject source) {
        int step = flowSeed + 95;
        flowState = step % 128;
        JSONObject copyJsonFiltered = copyJsonFiltered(source, false);
        int step2 = flowSeed + 15;
        flowState = step2 % 128;
        if (step2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return copyJsonFiltered;
    }

    /**
     * Copies by writing the source out as JSON text and parsing it back, so the nested objects and
     * arrays of the result are separate from those of the source. A null source or a parse failure
     * gives a new empty object instead of null.
     */
    public static JSONObject copyJsonFiltered(JSONObject source, boolean excludeDdKey) {
        int step = flowState + 33;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            int unused = 46 / 0;
            if (source == null) {
                return IronSourceNetworkBridge.jsonObjectInit();
            }
        } else if (source == null) {
            return IronSourceNetworkBridge.jsonObjectInit();
        }
        JSONObject result;
        try {
            // Re-parsing is what makes the copy deep; putting the source's values directly would
            // share nested objects.
            result = IronSourceNetworkBridge.jsonObjectInit(source.toString());
            if (excludeDdKey) {
                // Removes the JsonKeys.key entry from the copy only; the source keeps it.
                result.remove(JsonKeys.key);
                int step2 = flowState + 81;
                flowSeed = step2 % 128;
            }
        } catch (JSONException e2) {
            return IronSourceNetworkBridge.jsonObjectInit();
        }
        int step3 = flowState + 45;
        flowSeed = step3 % 128;
        if (step3 % 2 == 0) {
            int unused = 50 / 0;
        }
        return result;
    }

    public static void merge(JSONObject target, JSONObject source) {
        int step = flowState + 95;
        flowSeed = step % 128;
        mergeInto(target, source, false);
    }

    /**
     * Shallow merge: every source key is put into target and overwrites any existing value, and
     * nested objects and arrays are put as they are, not copied. For example, target {a:1,b:2} and
     * source {b:3,c:4} give {a:1,b:3,c:4}. If either argument is null, nothing happens.
     */
    public static void mergeInto(JSONObject target, JSONObject source, boolean excludeDdKey) {
        int base = flowState;
        int step = base + 49;
        flowSeed = step % 128;
        if (target != null && source != null) {
            base += 101;
            flowSeed = base % 128;
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException e) {
                    // keys that cannot be copied are skipped
                }
            }
            if (excludeDdKey) {
                // Runs after the copy loop, so the key is gone from target even when it was there
                // before the merge and not in source.
                target.remove(JsonKeys.key);
            }
        }
    }

    /**
     * Returns null for a null array. Otherwise it returns toList's result, whose element type is
     * only asserted: elements stay as JSONArray.opt returns them, so numbers remain boxed numbers
     * rather than strings.
     */
    public static List<String> toStringList(JSONArray objectContent) {
        int step = flowState + 67;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            int unused = 77 / 0;
            if (objectContent == null) {
                return null;
            }
        } else if (objectContent == null) {
            return null;
        }
        List<String> list = toList(objectContent);
        int step2 = flowState + 113;
        flowSeed = step2 % 128;
        return list;
    }

    /**
     * Reads each element with opt. In org.json a JSON null is JSONObject.NULL, not Java null, so
     * it is kept in the list rather than dropped by mapArray.
     */
    public static <T> List<T> toList(JSONArray content) {
        List<T> result = mapArray(content, new ArrayItemReader<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public final T readItem(JSONArray jsonArray, int index) {
                return (T) jsonArray.opt(index);
            }
        });
        int step = flowState + 29;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Returns null for a null array. Otherwise it returns a new list in array order, with every
     * null that the reader returns skipped. For example, a reader that returns null for odd
     * indexes turns a five-element array into a three-element list.
     */
    public static <T> List<T> mapArray(JSONArray arrayContent, ArrayItemReader<T> reader) {
        int step = flowSeed + 91;
        flowState = step % 128;
        if (arrayContent != null) {
            List<T> result = new ArrayList<>();
            // The length is read on every pass, so a reader that changed the array's size would
            // change how many elements are visited.
            for (int index = 0; index < arrayContent.length(); index++) {
                T item = reader.readItem(arrayContent, index);
                if (item != null) {
                    int step2 = flowSeed + 93;
                    flowState = step2 % 128;
                    result.add(item);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * json must be non-null. optJSONArray gives null both for a missing key and for a value that
     * is not an array, and both cases return defaultValue unchanged.
     */
    public static List<String> getStringList(JSONObject json, String key, List<String> defaultValue) {
        int step = flowSeed + 107;
        flowState = step % 128;
        if (step % 2 != 0) {
            json.optJSONArray(key);
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        JSONArray content = json.optJSONArray(key);
        if (content == null) {
            int step2 = flowSeed + 65;
            flowState = step2 % 128;
            return defaultValue;
        }
        // A present array is converted even if it is empty, giving an empty list rather than
        // defaultValue.
        return toStringList(content);
    }

    /**
     * Used for nested objects; no exclusion list is passed, so excludedKeys in truncateStrings
     * applies to top-level keys only.
     */
    private static void truncateAll(JSONObject json, int maxLength) {
        int step = flowState + 99;
        flowSeed = step % 128;
        truncateStrings(json, maxLength, null);
        int step2 = flowSeed + 75;
        flowState = step2 % 128;
        if (step2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Shortens string values in place throughout json, recursing into nested objects and arrays.
     * For example, with maxLength 3, {"a":"abcdef","b":{"c":"wxyz"}} becomes a = "abc" plus the
     * suffix and c = "wxy" plus the suffix. Keys listed in excludedKeys are skipped at this level
     * only, and a null list skips nothing.
     */
    public static void truncateStrings(JSONObject json, int maxLength, List<String> excludedKeys) {
        int step = flowSeed + 69;
        flowState = step % 128;
        try {
            // names() gives null for an object with no keys, which leaves the object unchanged.
            JSONArray keys = json.names();
            if (keys != null) {
                for (int index = 0; index < keys.length(); index++) {
                    String keysToString = keys.optString(index);
                    if (excludedKeys == null || !excludedKeys.contains(keysToString)) {
                        truncateKey(json, keysToString, maxLength);
                    }
                    int step2 = flowState + 75;
                    flowSeed = step2 % 128;
                }
            }
        } catch (JSONException exception) {
            // Any JSONException ends the walk: the error is logged and the remaining keys are left
            // as they were.
            int start = Gravity.getAbsoluteGravity(0, 0) + 1430257775;
            byte xorKey = (byte) KeyEvent.normalizeMetaState(0);
            int lengthDelta = (ViewConfiguration.getScrollBarSize() >> 8) - 96;
            float length = PointF.length(0.0F, 0.0F);
            String tag = decodeString(start, xorKey, lengthDelta,
                    (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 1922744183,
                    (short) Color.blue(0)).intern();
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            ErrorLogger.log(tag, decodeString(1430257785 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                    (byte) View.MeasureSpec.getSize(0), (ViewConfiguration.getEdgeSlop() >> 16) - 96,
                    -1922744189 - android.os.Process.getGidForName(""),
                    (short) (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), exception);
            return;
        }
        int step3 = flowSeed + 67;
        flowState = step3 % 128;
    }

    /**
     * An empty-string result is turned into null before the put, and in org.json putting null
     * removes the key, so empty string values vanish from objects. A null result, given for
     * containers and non-strings, leaves the value alone.
     */
    private static void truncateKey(JSONObject json, String key, int maxLength) throws JSONException {
        String truncated = truncateValue(json.opt(key), maxLength);
        if (truncated != null) {
            int step = flowState + 45;
            flowSeed = step % 128;
            if (truncated.equals("")) {
                int step2 = flowSeed + 97;
                flowState = step2 % 128;
                truncated = null;
            }
            json.put(key, truncated);
            int step3 = flowState + 81;
            flowSeed = step3 % 128;
        }
    }

    /**
     * Each put replaces an existing index, so the array length does not change during the loop.
     */
    private static void truncateElements(JSONArray json, int maxLength) throws JSONException {
        int index = 0;
        while (index < json.length()) {
            int step = flowState + 43;
            flowSeed = step % 128;
            truncateElement(json, index, maxLength);
            index++;
            int step2 = flowState + 95;
            flowSeed = step2 % 128;
        }
    }

    /**
     * Unlike truncateKey, an empty string is written back as-is, so empty strings stay in arrays.
     */
    private static void truncateElement(JSONArray json, int index, int maxLength) throws JSONException {
        int step = flowSeed + 69;
        flowState = step % 128;
        String truncated = truncateValue(json.opt(index), maxLength);
        if (truncated != null) {
            json.put(index, truncated);
        }
        int step2 = flowSeed + 85;
        flowState = step2 % 128;
    }

    /**
     * Returns null for objects and arrays, which are shortened in place, and for any other
     * non-string value, which the caller leaves unchanged. For a string it returns the text as-is
     * when it fits, otherwise the first maxLength characters plus the suffix from decodeString, so
     * a shortened value is longer than maxLength by the suffix's length. maxLength must be
     * non-negative, because a negative value makes substring throw.
     */
    private static String truncateValue(Object value, int maxLength) throws JSONException {
        if (value instanceof JSONObject) {
            truncateAll((JSONObject) value, maxLength);
        } else if (value instanceof JSONArray) {
            int step = flowSeed + 7;
            flowState = step % 128;
            if (step % 2 != 0) {
                truncateElements((JSONArray) value, maxLength);
                Object obj = null;
                obj.hashCode();
                throw null;
            }
            truncateElements((JSONArray) value, maxLength);
        } else if (value instanceof String) {
            int step = flowState + 17;
            flowSeed = step % 128;
            String text = (String) value;
            if (text.length() > maxLength) {
                return text.substring(0, maxLength) + decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 1430257805,
                        (byte) (-1 - ImageFormat.getBitsPerPixel(0)),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 96,
                        View.resolveSizeAndState(0, 0, 0) - 1922744211,
                        (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0))).intern();
            }
            int step2 = flowSeed + 1;
            flowState = step2 % 128;
            if (step2 % 2 != 0) {
                throw null;
            }
            return text;
        }
        return null;
    }

    /**
     * Uses optString with a null fallback, so keys whose value cannot be read as a string map to
     * null and still appear in the result.
     */
    public static Map<String, String> toStringMap(JSONObject source) {
        Map<String, String> result = toMap(source, new ObjectValueReader<String>() {
            @Override
            public final String readValue(JSONObject json, String key) {
                return json.optString(key, null);
            }
        });
        int step = flowSeed + 49;
        flowState = step % 128;
        return result;
    }

    /**
     * Returns null for a null object. Otherwise every key appears in the new HashMap, including
     * keys whose reader result is null, since HashMap accepts null values.
     */
    public static <T> Map<String, T> toMap(JSONObject json, ObjectValueReader<T> reader) {
        if (json != null) {
            Map<String, T> result = new HashMap<>();
            Iterator<String> iterator = json.keys();
            int step = flowSeed + 59;
            flowState = step % 128;
            while (iterator.hasNext()) {
                String key = iterator.next();
                result.put(key, reader.readValue(json, key));
            }
            int step2 = flowState + 95;
            flowSeed = step2 % 128;
            if (step2 % 2 == 0) {
                throw null;
            }
            return result;
        }
        return null;
    }

    /**
     * Decodes an obfuscated string from the encoded table.
     */
    private static String decodeString(int start, byte xorKey, int lengthDelta, int firstChar, short addend) {
        StringBuilder sb;
        // position, key, previous and count are shared static fields of DecodeBuffer, so the lock
        // keeps concurrent calls from advancing one another's read position.
        synchronized (DecodeBuffer.lock) {
            sb = new StringBuilder();
            // A sum of exactly -1 is a marker: the length is then read from the table entry at
            // indexOffset + start, and flag becomes 1 so that the characters are read from the
            // entries after that length entry.
            int shift = lengthOffset + lengthDelta;
            int flag = 0;
            if (shift == -1) {
                flag = 1;
            }

            // the length is read from the table itself
            if (flag != 0) {
                if (encodedBytes != null) {
                    // The table entry is narrowed to a byte after adding lengthOffset, so the
                    // length read can come out zero or negative, which gives an empty string.
                    shift = (byte) (encodedBytes[indexOffset + start] + lengthOffset);
                } else {
                    shift = (short) (encodedShorts[indexOffset + start] + lengthOffset);
                }
            }

            // if length is gt 0 process
            if (shift > 0) {
                // Points at the last entry of a window of shift - 1 entries that begins at start +
                // indexOffset + flag. For example, with shift 3 and flag 0, indexes start +
                // indexOffset + 1 and then start + indexOffset are read.
                DecodeBuffer.position = (start + shift - 2) + indexOffset + flag;
                DecodeBuffer.key = xorKey;
                // The first character is computed from the arguments alone; the table supplies
                // only the shift - 1 characters after it.
                DecodeBuffer.current = (char) (firstChar + charOffset);
                sb.append(DecodeBuffer.current);
                DecodeBuffer.previous = DecodeBuffer.current;
                DecodeBuffer.count = 1;

                while (DecodeBuffer.count < shift) {
                    if (encodedBytes != null) {
                        // Each character is the previous one plus (table entry + addend, narrowed
                        // to a byte) XOR key. Each entry is therefore a difference from the
                        // character before it, with char arithmetic wrapping modulo 65536.
                        DecodeBuffer.current = (char) (DecodeBuffer.previous + (((byte) (((encodedBytes[DecodeBuffer.position--]) + addend)) ^ DecodeBuffer.key)));
                    } else {
                        DecodeBuffer.current = (char) (DecodeBuffer.previous + (((short) (((encodedShorts[DecodeBuffer.position--]) + addend)) ^ DecodeBuffer.key)));
                    }
                    sb.append(DecodeBuffer.current);
                    DecodeBuffer.previous = DecodeBuffer.current;
                    DecodeBuffer.count += 1;
                }
            }
        }

        // The string is empty when the computed length is zero or less, and otherwise it holds
        // exactly shift characters.
        return sb.toString();
    }

}
