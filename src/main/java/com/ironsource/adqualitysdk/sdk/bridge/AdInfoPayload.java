/*
 * Holds one ad payload's identifiers in plain fields: a session id, a placement id, a user id, a
 * device-info value and an ordered list of segments. It also keeps a separate JSON object of
 * extras, and exposes both through the single string-keyed entry point invoke. invoke turns the
 * requested name into an action number and then calls the matching private getter or setter,
 * taking typed arguments from the list by position. The plain fields and the extras object are
 * independent stores: the methods ending in InJson touch only extras, and toJson merges both into
 * a new object. Each method also advances the static counters flowState and branchState, which
 * every instance shares.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdInfoPayload extends AbstractAdComponent implements AdComponentCallback {
    // Shared state of the control-flow checks spread through the methods below.
    private static int flowState = 1;
    /**
     * Each method reads one counter, adds an odd constant and stores the sum mod 128 in the other.
     * For example, from the initial flowState of 1, getSessionId computes 1 + 57 = 58 and sets
     * branchState to 58. Because 128 is even, the parity tests on the raw sum give the same answer
     * as tests on the stored value.
     */
    private static int branchState;
    // Settings of the string decoders.
    private static boolean decodeFromBytes = true;
    /**
     * decryptString passes this key to the header setup and also multiplies it by each position
     * offset for the per-character XOR term.
     */
    private static long cipherKey = 3923337759896701906L;
    private static boolean decodeFromChars = true;
    /**
     * decodeChars subtracts this from every value it looks up in charTable.
     */
    private static int tableShift = 117;
    /**
     * decodeChars indexes this table with a code shifted by the offset argument, so every shifted
     * code must land inside the table.
     */
    private static char[] charTable = {};
    /**
     * hasIdentifiers treats null and empty alike. toJson writes this value only when deviceInfo is
     * also non-null.
     */
    private String sessionId;
    private String placementId;
    private String userId;
    /**
     * Set from an integer through DeviceInfo.forValue. It is read back as getValue() by invoke and
     * toJson.
     */
    private DeviceInfo deviceInfo;
    /**
     * Kept apart from the fields above. Only the InJson setters write keys here, and toJson embeds
     * it as text under EXTRAS, and only when it has at least one key.
     */
    private final JSONObject extras = IronSourceNetworkBridge.jsonObjectInit();
    /**
     * Kept in insertion order. addSegment lets no empty string or duplicate in, but getSegments
     * hands out this same list, so changes made through that reference skip those checks.
     */
    private final List<String> segments = new ArrayList();

    private String getSessionId() {
        int i1 = flowState + 57;
        branchState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return this.sessionId;
    }

    /**
     * Stores the value as given, including null or empty. Both count as absent in hasIdentifiers.
     */
    private void setSessionId(String str) {
        int i1 = branchState;
        int i2 = i1 + 1;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        this.sessionId = str;
        if (i3 == 0) {
            int i4 = 99 / 0;
        }
        // i1 now equals i2, so this second write stores the same value into flowState that the
        // first one did.
        i1++;
        flowState = i1 % 128;
    }

    private DeviceInfo getDeviceInfo() {
        int i1 = branchState + 11;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        DeviceInfo info = this.deviceInfo;
        if (i2 == 0) {
            int i3 = 68 / 0;
        }
        return info;
    }

    private void setDeviceInfo(DeviceInfo deviceInfo) {
        int i1 = flowState + 81;
        // This is a chained assignment: branchState and i2 receive the same value, and the next
        // step builds on it.
        int i2 = branchState = i1 % 128;
        this.deviceInfo = deviceInfo;
        int i4 = i2 + 83;
        flowState = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }

    private String getPlacementId() {
        int i1 = branchState + 83;
        flowState = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return this.placementId;
    }

    private void setPlacementId(String str) {
        int i1 = branchState + 29;
        int i2 = flowState = i1 % 128;
        this.placementId = str;
        int i4 = i2 + 91;
        branchState = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }

    private String getUserId() {
        int i1 = branchState + 49;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        String userId = this.userId;
        if (i2 == 0) {
            int i3 = 23 / 0;
        }
        return userId;
    }

    private void setUserId(String str) {
        int i1 = flowState + 39;
        int i2 = branchState = i1 % 128;
        this.userId = str;
        int i4 = i2 + 35;
        flowState = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later additions.
     */
    private List<String> getSegments() {
        int i1 = branchState + 27;
        flowState = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return this.segments;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either is skipped. contains is a linear
     * scan that rejects repeats. Adding "a", "a", "" in that order leaves just ["a"].
     */
    private void addSegment(String str) {
        int i1 = branchState + 117;
        flowState = i1 % 128;
        if (!TextUtils.isEmpty(str) && !this.segments.contains(str)) {
            int i3 = flowState + 23;
            branchState = i3 % 128;
            this.segments.add(str);
            int i5 = flowState + 105;
            branchState = i5 % 128;
        }
    }

    /**
     * The list itself must be non-null, and each element is filtered through addSegment. For
     * example, ["x", null, "x", "y"] appends only x and y. An element that is not a String fails
     * with ClassCastException when the generic cast runs at it.next().
     */
    private void addSegments(List<String> list) {
        int i1 = flowState + 75;
        branchState = i1 % 128;
        Iterator<String> it = list.iterator();
        int i3 = flowState + 49;
        branchState = i3 % 128;
        while (it.hasNext()) {
            int i5 = branchState + 23;
            flowState = i5 % 128;
            addSegment(it.next());
        }
        int i5 = flowState + 79;
        branchState = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Reads only the extras object, never the sessionId field. optString returns "" rather than
     * null when the key is missing.
     */
    private String getSessionIdFromJson() {
        int i1 = branchState + 25;
        flowState = i1 % 128;
        String value;
        if (i1 % 2 == 0) {
            value = this.extras.optString(JsonKeys.SESSION_ID);
            int i2 = 8 / 0;
        } else {
            value = this.extras.optString(JsonKeys.SESSION_ID);
        }
        int i2 = branchState + 45;
        flowState = i2 % 128;
        return value;
    }

    /**
     * Writes into extras only, leaving the sessionId field as it is. A JSONException makes the
     * method return early, so the trailing counter step is skipped.
     */
    private void setSessionIdInJson(String str) {
        int i1 = flowState + 107;
        branchState = i1 % 128;
        try {
            this.extras.put(JsonKeys.SESSION_ID, str);
        } catch (JSONException unused) {
            return;
        }
        int i3 = branchState + 3;
        flowState = i3 % 128;
    }

    /**
     * optString gives "" when the placement key is absent from extras.
     */
    private String getPlacementIdFromJson() {
        int i1 = flowState + 41;
        branchState = i1 % 128;
        String value = this.extras.optString(JsonKeys.PLACEMENT_ID);
        int i3 = flowState + 13;
        branchState = i3 % 128;
        return value;
    }

    private void setPlacementIdInJson(String str) {
        int i1 = branchState + 31;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        try {
            this.extras.put(JsonKeys.PLACEMENT_ID, str);
        } catch (JSONException unused) {
            return;
        }
        if (i2 == 0) {
            int i3 = 53 / 0;
        }
        int i3 = flowState + 109;
        branchState = i3 % 128;
    }

    /**
     * The result is typed as Object, but the value produced is the String from optString.
     */
    private Object getUserIdFromJson() {
        int i1 = branchState + 87;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        JSONObject object = this.extras;
        if (i2 == 0) {
            object.optString(JsonKeys.USER_ID);
            throw null;
        }
        return object.optString(JsonKeys.USER_ID);
    }

    private void setUserIdInJson(String str) {
        int i1 = branchState + 105;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        try {
            this.extras.put(JsonKeys.USER_ID, str);
        } catch (JSONException unused) {
            return;
        }
        if (i2 == 0) {
            int i3 = 48 / 0;
        }
        int i3 = branchState + 63;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 39 / 0;
        }
    }

    /**
     * In extras, segments are one string value, separate from the segments list that addSegment
     * fills.
     */
    private String getSegmentsFromJson() {
        int i1 = branchState + 99;
        flowState = i1 % 128;
        if (i1 % 2 == 0) {
            this.extras.optString(JsonKeys.SEGMENTS);
            throw null;
        }
        String value = this.extras.optString(JsonKeys.SEGMENTS);
        int i2 = branchState + 43;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 95 / 0;
        }
        return value;
    }

    /**
     * Overwrites any earlier segments string in extras. The segments list is not changed.
     */
    private void setSegmentsInJson(String str) {
        int i1 = flowState + 23;
        branchState = i1 % 128;
        try {
            this.extras.put(JsonKeys.SEGMENTS, str);
        } catch (JSONException unused) {
            return;
        }
        int i3 = flowState + 37;
        branchState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the live extras object, so keys a caller adds here also appear in later toJson
     * output.
     */
    private JSONObject getJsonObject() {
        int i1 = branchState + 123;
        int i2 = i1 % 128;
        flowState = i2;
        if (i1 % 2 == 0) {
            throw null;
        }
        JSONObject object = this.extras;
        i2 += 113;
        branchState = i2 % 128;
        return object;
    }

    /**
     * Returns a boxed Boolean. It is false only when the session, placement and user ids are all
     * null or empty and the segments list is empty. For example, session "", placement null and
     * user "u" gives true through the user check.
     */
    private Object hasIdentifiers() {
        boolean empty = TextUtils.isEmpty(this.sessionId);
        boolean hasAny = true;
        int i1;
        // The && stops early: a non-empty session id skips every other test and falls through with
        // hasAny still true.
        if (empty && TextUtils.isEmpty(this.placementId)) {
            int i2 = flowState + 67;
            branchState = i2 % 128;
            if (i2 % 2 != 0) {
                boolean userIdEmpty = TextUtils.isEmpty(this.userId);
                int i3 = 11 / 0;
                if (!userIdEmpty) {
                    i1 = flowState + 71;
                    branchState = i1 % 128;
                    return hasAny;
                }
            } else if (!TextUtils.isEmpty(this.userId)) {
                i1 = flowState + 71;
                branchState = i1 % 128;
                return hasAny;
            }
            // Segments are the last fallback. An empty list is the only path that sets false.
            if (this.segments.size() <= 0) {
                hasAny = false;
            } else {
                i1 = flowState + 71;
                branchState = i1 % 128;
            }
        } else {
            i1 = flowState + 71;
            branchState = i1 % 128;
        }
        return hasAny;
    }

    /**
     * Builds a new object on each call and does not change this instance's state.
     */
    private JSONObject toJson() {
        JSONObject jsonObjectInit = IronSourceNetworkBridge.jsonObjectInit();
        try {
            // The session id and the device info are written only as a pair, so a session id with
            // no device info is left out.
            if (this.sessionId != null && this.deviceInfo != null) {
                jsonObjectInit.putOpt(JsonKeys.SESSION_ID, this.sessionId);
                jsonObjectInit.putOpt(JsonKeys.DEVICE_INFO, this.deviceInfo.getValue());
            }
            // putOpt ignores a null value, so a missing placement or user id adds no key rather
            // than a JSON null.
            jsonObjectInit.putOpt(JsonKeys.PLACEMENT_ID, this.placementId);
            jsonObjectInit.putOpt(JsonKeys.USER_ID, this.userId);
            if (this.segments.size() > 0) {
                // The JSONArray is built from the current list contents at this moment.
                jsonObjectInit.putOpt(JsonKeys.SEGMENTS, new JSONArray(this.segments));
            }
            if (this.extras.length() > 0) {
                int i1 = flowState + 67;
                branchState = i1 % 128;
                // Extras go in as serialized text, not as a nested object, so readers must parse
                // this value again.
                jsonObjectInit.putOpt(JsonKeys.EXTRAS, this.extras.toString());
                if (i1 % 2 != 0) {
                    throw null;
                }
            }
        } catch (JSONException unused) {
            int i1 = flowState + 15;
            branchState = i1 % 128;
            return jsonObjectInit;
        }
        int i1 = branchState + 47;
        flowState = i1 % 128;
        int i3 = flowState + 15;
        branchState = i3 % 128;
        return jsonObjectInit;
    }

    /**
     * Works in two stages. The first switch uses the name's hash code to pick a candidate and
     * confirms it with equals against a decoded name, which guards against hash collisions. The
     * second switch runs the action that was chosen. Getters return their value; setters and
     * unknown names return null.
     */
    @Override
    public final Object invoke(String str, List<Object> list, CallContext callContext) {
        int i1 = branchState + 53;
        flowState = i1 % 128;
        // Calling hashCode needs a non-null name.
        int hashCode = str.hashCode();
        // Defaults to 1 (setSessionId). The case that breaks on a match without assigning an
        // action keeps this value.
        int action = 1;
        switch (hashCode) {
            case -2118395364:
                if (str.equals(decryptString("", TextUtils.getOffsetBefore("", 0)).intern())) {
                    int i4 = branchState + 39;
                    flowState = i4 % 128;
                    action = 0;
                    break;
                }
                // A hash match whose name fails equals is treated like an unknown name.
                action = -1;
                break;
            case -1836320845: {
                if (!str.equals(decodeChars(null, 127 - View.MeasureSpec.getMode(0), null, "").intern())) {
                    action = -1;
                    break;
                }
                int i4 = flowState + 55;
                branchState = i4 % 128;
                if (i4 % 2 != 0) {
                    action = 4;
                    break;
                }
                action = 9;
                break;
            }
            case -1700761801: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decryptString("", 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                    action = 4;
                    break;
                }
                action = -1;
                break;
            }
            case -1409157227:
                if (str.equals(decodeChars(null, 126 - (byte) KeyEvent.getModifierMetaStateMask(), null, "").intern())) {
                    action = 8;
                    break;
                }
                action = -1;
                break;
            case -1296571754:
                if (str.equals(decodeChars(null, 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), null, "").intern())) {
                    action = 16;
                    break;
                }
                action = -1;
                break;
            case -1247838300: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (str.equals(decodeChars(null, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 127, null, "").intern())) {
                    int i4 = flowState + 101;
                    branchState = i4 % 128;
                    action = 19;
                    break;
                }
                action = -1;
                break;
            }
            case -1207642840:
                // On a match, action keeps its initial value of 1.
                if (str.equals(decryptString("", 48 - AndroidCharacter.getMirror('0')).intern())) {
                    int i4 = branchState + 7;
                    flowState = i4 % 128;
                    break;
                }
                action = -1;
                break;
            case -1091371232:
                if (str.equals(decryptString("", Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    int i4 = flowState + 119;
                    branchState = i4 % 128;
                    action = 10;
                    break;
                }
                action = -1;
                break;
            case -869156349: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (str.equals(decryptString("", (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1).intern())) {
                    action = 21;
                    break;
                }
                action = -1;
                break;
            }
            case -772930430:
                if (str.equals(decodeChars(null, TextUtils.indexOf("", "", 0) + 127, null, "").intern())) {
                    action = 3;
                    break;
                }
                action = -1;
                break;
            case -407028174: {
                float minVolume = AudioTrack.getMinVolume();
                if (str.equals(decodeChars(null, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, null, "").intern())) {
                    int i4 = branchState + 25;
                    flowState = i4 % 128;
                    action = i4 % 2 == 0 ? 78 : 13;
                    break;
                }
                action = -1;
                break;
            }
            case -356418934:
                if (str.equals(decryptString("", Drawable.resolveOpacity(0, 0)).intern())) {
                    action = 15;
                    break;
                }
                action = -1;
                break;
            case -140869031: {
                float length = PointF.length(0.0F, 0.0F);
                if (str.equals(decryptString("", length > 0.0F ? 1 : length == 0.0F ? 0 : -1).intern())) {
                    action = 17;
                    break;
                }
                action = -1;
                break;
            }
            case 205499235:
                if (str.equals(decodeChars(null, -16777089 - Color.rgb(0, 0, 0), null, "").intern())) {
                    action = 12;
                    break;
                }
                action = -1;
                break;
            case 236043435:
                if (str.equals(decodeChars(null, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127, null, "").intern())) {
                    action = 5;
                    break;
                }
                action = -1;
                break;
            case 770797430:
                if (str.equals(decryptString("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern())) {
                    action = 2;
                    break;
                }
                action = -1;
                break;
            case 779164621:
                if (str.equals(decryptString("", ViewConfiguration.getWindowTouchSlop() >> 8).intern())) {
                    int i4 = branchState + 117;
                    flowState = i4 % 128;
                    action = i4 % 2 == 0 ? 60 : 18;
                    break;
                }
                action = -1;
                break;
            case 1308044955:
                if (str.equals(decodeChars(null, View.MeasureSpec.getMode(0) + 127, null, "").intern())) {
                    action = 7;
                    break;
                }
                action = -1;
                break;
            case 1396624783:
                if (str.equals(decryptString("", -1 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    action = 6;
                    break;
                }
                action = -1;
                break;
            case 1924460979:
                if (str.equals(decodeChars(null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, "").intern())) {
                    action = 20;
                    break;
                }
                action = -1;
                break;
            case 1964255575:
                if (str.equals(decodeChars(null, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127, null, "").intern())) {
                    int i4 = flowState + 1;
                    branchState = i4 % 128;
                    action = 11;
                    break;
                }
                action = -1;
                break;
            case 2056496294:
                if (str.equals(decodeChars(null, -16777089 - Color.rgb(0, 0, 0), null, "").intern())) {
                    action = 14;
                    break;
                }
                action = -1;
                break;
            default:
                // An unrecognised hash gives -1, which reaches the empty default below and returns
                // null.
                action = -1;
                break;
        }
        // Each argument is taken from position 0 of the list as the requested type by the
        // inherited getArgument.
        switch (action) {
            case 0:
                return getSessionId();
            case 1:
                setSessionId(getArgument(list, 0, String.class));
                break;
            case 2:
                // This check returns null when no device info has been set, rather than calling
                // getValue on null.
                if (getDeviceInfo() != null) {
                    int i4 = flowState + 125;
                    branchState = i4 % 128;
                    return getDeviceInfo().getValue();
                }
                return null;
            case 3:
                // The Integer argument is unboxed here and turned into a DeviceInfo by forValue.
                setDeviceInfo(DeviceInfo.forValue(getArgument(list, 0, Integer.class).intValue()));
                break;
            case 4:
                return getPlacementId();
            case 5:
                setPlacementId(getArgument(list, 0, String.class));
                break;
            case 6:
                return getUserId();
            case 7:
                setUserId(getArgument(list, 0, String.class));
                break;
            case 8:
                return getSegments();
            case 9:
                addSegment(getArgument(list, 0, String.class));
                break;
            case 10:
                // A raw List is passed, so its element types are checked only as addSegments
                // iterates.
                addSegments(getArgument(list, 0, List.class));
                break;
            case 11:
                return getSessionIdFromJson();
            case 12:
                setSessionIdInJson(getArgument(list, 0, String.class));
                break;
            case 13:
                return getPlacementIdFromJson();
            case 14:
                setPlacementIdInJson(getArgument(list, 0, String.class));
                break;
            case 15:
                return getUserIdFromJson();
            case 16:
                setUserIdInJson(getArgument(list, 0, String.class));
                break;
            case 17:
                return getSegmentsFromJson();
            case 18:
                setSegmentsInJson(getArgument(list, 0, String.class));
                break;
            case 19:
                return getJsonObject();
            case 20:
                return hasIdentifiers();
            case 21:
                return toJson();
            default:
                break;
        }
        // Reached after every setter and for every unmatched name.
        return null;
    }

    // Decodes an obfuscated string by XOR with the cipher key; the first four chars are the header.
    private static String decryptString(String str, int i) {
        char[] chars = str != null ? str.toCharArray() : null;
        String result;
        // The working fields live in static XorCipherState, so this lock keeps concurrent decodes
        // from interleaving.
        synchronized (XorCipherState.lock) {
            char[] decoded = XorCipherState.prepare(cipherKey, chars, i);
            XorCipherState.index = 4;
            while (XorCipherState.index < decoded.length) {
                XorCipherState.offset = XorCipherState.index - 4;
                // Each character is XORed with the header character at index % 4 and with offset
                // times cipherKey, truncated to 16 bits. For example, index 6 uses header slot 2
                // and the term 2 * cipherKey.
                decoded[XorCipherState.index] = (char) (decoded[XorCipherState.index] ^ decoded[XorCipherState.index % 4] ^ XorCipherState.offset * cipherKey);
                XorCipherState.index++;
            }
            // Drops the four header characters from the result.
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

    // Decodes an obfuscated string by looking its codes up, in reverse order, in the char table.
    private static String decodeChars(int[] codes, int offset, String str, String bytesSource) {
        try {
            // ISO-8859-1 maps each character to one byte. Java bytes are signed, so characters
            // above 127 become negative before the offset is added.
            byte[] bytes = bytesSource != null ? bytesSource.getBytes("ISO-8859-1") : null;
            char[] chars = str != null ? str.toCharArray() : null;
            String result;
            // Shares static index and length fields through TableCipherState, which is why the
            // whole decode holds this lock.
            synchronized (TableCipherState.lock) {
                char[] table = charTable;
                int base = tableShift;
                // While decodeFromBytes is true, only this branch runs, and the chars and codes
                // arguments are ignored.
                if (decodeFromBytes) {
                    char[] out = new char[TableCipherState.length = bytes.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        // Reads the input backwards: out[0] comes from the last byte. For a length
                        // of 3, out[0] uses bytes[2] and out[2] uses bytes[0]. Each lookup adds
                        // the offset and then subtracts base.
                        out[TableCipherState.index] = (char) (table[bytes[TableCipherState.length - 1 - TableCipherState.index] + offset] - base);
                        TableCipherState.index++;
                    }
                    // Returning inside the synchronized block still releases the lock.
                    return new String(out);
                }
                if (decodeFromChars) {
                    char[] out = new char[TableCipherState.length = chars.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        // Unlike the byte path, this path subtracts the offset before the table
                        // lookup.
                        out[TableCipherState.index] = (char) (table[chars[TableCipherState.length - 1 - TableCipherState.index] - offset] - base);
                        TableCipherState.index++;
                    }
                    return new String(out);
                }
                char[] out = new char[TableCipherState.length = codes.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    out[TableCipherState.index] = (char) (table[codes[TableCipherState.length - 1 - TableCipherState.index] - offset] - base);
                    TableCipherState.index++;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            // Written as throw so the compiler sees that the method ends here, though the call
            // itself already throws.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time, so checked exceptions such
        // as UnsupportedEncodingException pass through undeclared.
        throw (T) thrown;
    }
}
