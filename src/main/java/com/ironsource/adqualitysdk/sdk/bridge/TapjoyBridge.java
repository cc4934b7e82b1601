/*
 * Exposes a fixed set of Tapjoy SDK classes and accessors to a name-driven bridge. resolveClass
 * turns a lookup name into a Tapjoy class. getHandlers returns a map from names to handlers, each
 * of which unpacks an argument list and calls one Tapjoy getter or setter. getVersion reports the
 * Tapjoy SDK version. Every lookup name and handler key is built at run time by decodeString or
 * decodeText rather than stored as a literal, and both decoders run under locks on static cipher
 * state, so concurrent lookups are serialised. Most methods also advance two static counters
 * modulo 128, and many branch on their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TapjoyBridge extends BridgeBase {
    /**
     * Lookup table that decodeString indexes; each entry read has decodeOffset subtracted to give
     * one output character.
     */
    private static char[] decodeTable = {};
    /**
     * Subtracted from every character in decodeText after that call's shift has been added.
     */
    private static int decodeKey = 72;
    /**
     * Subtracted from each table entry that decodeString reads.
     */
    private static int decodeOffset = 205;
    /**
     * When true, decodeString reads its input from the byteSource bytes; it is tested before
     * useReverseTable, so it takes precedence.
     */
    private static boolean useByteTable = true;
    /**
     * Consulted only when useByteTable is false; it selects the charSource path over the int[]
     * codes path in decodeString.
     */
    private static boolean useReverseTable = true;
    /**
     * Shared counters that methods advance as (other counter + constant) % 128, so each stays in
     * 0..127 given starting values in that range; callers read their parity to pick a branch.
     */
    private static int callCounterA = 0;
    private static int callCounterB = 1;

    /**
     * Passes the SDK name straight to BridgeBase; the bridge keeps no other instance state.
     */
    public TapjoyBridge(String sdkName) {
        super(sdkName);
    }

    /**
     * Maps a lookup name to a Tapjoy SDK class.
     *
     * @param name lookup name
     * @return the matching class, or null when the name is unknown
     */
    @Override
    final Class<?> resolveClass(String name) {
        // The hash code is only a fast first filter. Each case still compares name with its
        // decoded string, so a different name with a colliding hash gets match -1 and ends in
        // null.
        int hashCode = name.hashCode();
        // Starts at 1 rather than -1 because the 741045788 case never assigns match on success, so
        // a name passing that equals check keeps 1 and resolves to TJAdUnitActivity.
        int match = 1;
        switch (hashCode) {
            case -1983375197:
                // The comparison string is decoded afresh on every call; intern() returns the
                // pooled instance, but equals still compares by content, so interning does not
                // change the result.
                if (name.equals(decodeString(null, 127 - View.resolveSizeAndState(0, 0, 0), null,
                        "")
                        .intern())) {
                    match = 22;
                    break;
                }
                match = -1;
                break;
            case -1687314074:
                if (name.equals(decodeString(null, TextUtils.getCapsMode("", 0, 0) + 127, null,
                        "")
                        .intern())) {
                    match = 8;
                    break;
                }
                match = -1;
                break;
            case -1640254126:
                {
                    // The rotation, shift and length arguments for decodeText come from framework
                    // calls with fixed inputs. The nested ternaries reduce a value to its sign
                    // (-1, 0 or 1) before an offset is added.
                    int rotation = (ViewConfiguration.getWindowTouchSlop() >> 8) + 7;
                    int shift = Color.red(0) + 174;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decodeText("",
                            rotation, shift, false, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 17).intern())) {
                        match = 2;
                        break;
                    }
                    match = -1;
                    break;
                }
            case -1628534628:
                {
                    int rotation = 1 - Color.argb(0, 0, 0, 0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeText("", rotation,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 173, true,
                            9 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                        match = 9;
                        break;
                    }
                    match = -1;
                    break;
                }
            case -1429063965:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decodeString(null, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 127, null,
                            "")
                            .intern())) {
                        match = 14;
                        break;
                    }
                    match = -1;
                    break;
                }
            case -1414965228:
                if (name.equals(decodeString(null, 126 - TextUtils.indexOf("", '0', 0), null,
                        "").intern())) {
                    match = 5;
                    break;
                }
                match = -1;
                break;
            case -1147119309:
                {
                    // Unlike the fixed-input calls in the other cases, this offset comes from the
                    // process CPU time, and only the sign of that time is used.
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (!name.equals(decodeString(null, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126, null,
                            "")
                            .intern())) {
                        match = -1;
                        break;
                    }
                    match = 12;
                    break;
                }
            case -872754855:
                if (name.equals(decodeText("",
                        TextUtils.getTrimmedLength("") + 9, TextUtils.indexOf("", "") + 169, true,
                        15 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    match = 4;
                    break;
                }
                match = -1;
                break;
            case -721136035:
                {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (name.equals(decodeString(null,
                            128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), null,
                            "").intern())) {
                        // A successful match here also sets callCounterA from callCounterB before
                        // index 13 is chosen; a failed match leaves both counters untouched.
                        int counter = callCounterB + 77;
                        callCounterA = counter % 128;
                        match = 13;
                        break;
                    }
                    match = -1;
                    break;
                }
            case -668579974:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decodeString(null, 127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), null,
                            "")
                            .intern())) {
                        match = 10;
                        break;
                    }
                    match = -1;
                    break;
                }
            case -593336436:
                if (name.equals(decodeString(null, KeyEvent.keyCodeFromString("") + 127, null,
                        "")
                        .intern())) {
                    match = 23;
                    break;
                }
                match = -1;
                break;
            case -217417742:
                {
                    int rotation = 23 - android.os.Process.getGidForName("");
                    int shift = 170 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (name.equals(decodeText("",
                            rotation, shift, true, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 35)
                            .intern())) {
                        match = 6;
                        break;
                    }
                    match = -1;
                    break;
                }
            case 178410181:
                {
                    int rotation = 15 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    int shift = KeyEvent.normalizeMetaState(0) + 170;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (!name.equals(decodeText("",
                            rotation, shift, false,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 26).intern())) {
                        match = -1;
                        break;
                    }
                    match = 25;
                    break;
                }
            case 206635148:
                if (name.equals(decodeString(null, 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), null,
                        "")
                        .intern())) {
                    match = 0;
                    break;
                }
                match = -1;
                break;
            case 268330895:
                if (!name.equals(decodeText("",
                        1 - TextUtils.lastIndexOf("", '0'), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 164,
                        true, 15 - TextUtils.indexOf("", '0')).intern())) {
                    match = -1;
                    break;
                }
                match = 19;
                break;
            case 327820672:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (name.equals(decodeText("",
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 8,
                            View.getDefaultSize(0, 0) + 172, false, 72 - AndroidCharacter.getMirror('0')).intern())) {
                        match = 18;
                        break;
                    }
                    match = -1;
                    break;
                }
            case 705136807:
                if (name.equals(decodeString(null, TextUtils.indexOf("", "", 0) + 127, null,
                        "").intern())) {
                    match = 20;
                    break;
                }
                match = -1;
                break;
            case 741045788:
                if (name.equals(decodeString(null, TextUtils.getTrimmedLength("") + 127, null,
                        "")
                        .intern())) {
                    break;
                }
                match = -1;
                break;
            case 832039888:
                if (name.equals(decodeText("",
                        MotionEvent.axisFromString("") + 23, 169 - ImageFormat.getBitsPerPixel(0), false,
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 23).intern())) {
                    match = 16;
                    break;
                }
                match = -1;
                break;
            case 906946425:
                if (name.equals(decodeText("",
                        10 - Color.blue(0), (ViewConfiguration.getPressedStateDuration() >> 16) + 171, true,
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 15).intern())) {
                    match = 15;
                    break;
                }
                match = -1;
                break;
            case 1317517621:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (name.equals(decodeString(null, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 127,
                            null,
                            "")
                            .intern())) {
                        int counter = callCounterB + 113;
                        callCounterA = counter % 128;
                        match = 24;
                        break;
                    }
                    match = -1;
                    break;
                }
            case 1504750787:
                if (name.equals(decodeText("",
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 1, Drawable.resolveOpacity(0, 0) + 167, false,
                        9 - TextUtils.indexOf("", "", 0)).intern())) {
                    // The index for this name depends on counter parity. With callCounterB at 1,
                    // counter is 34, which is even, so match is 11 and the class is TJWebView;
                    // with callCounterB at 0, counter is 33, which is odd, so match is 25 and the
                    // class is TJSplitWebView.
                    int counter = callCounterB + 33;
                    callCounterA = counter % 128;
                    if (counter % 2 != 0) {
                        match = 25;
                        break;
                    }
                    match = 11;
                    break;
                }
                match = -1;
                break;
            case 1519750415:
                if (name.equals(decodeString(null, 127 - View.MeasureSpec.getMode(0), null,
                        "").intern())) {
                    match = 21;
                    break;
                }
                match = -1;
                break;
            case 1815593736:
                if (name.equals(decodeString(null, (ViewConfiguration.getTapTimeout() >> 16) + 127, null,
                        "").intern())) {
                    match = 7;
                    break;
                }
                match = -1;
                break;
            case 1891461874:
                if (name.equals(decodeString(null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null,
                        "")
                        .intern())) {
                    match = 17;
                    break;
                }
                match = -1;
                break;
            case 2041573826:
                if (name.equals(decodeText("",
                        Color.blue(0) + 10, 172 - (ViewConfiguration.getLongPressTimeout() >> 16), true,
                        View.getDefaultSize(0, 0) + 28).intern())) {
                    match = 3;
                    break;
                }
                match = -1;
                break;
            default:
                match = -1;
                break;
        }
        // Second stage: maps the index to a class. Several index pairs share one class, so two
        // different names can resolve to the same class.
        switch (match) {
            case 0:
            case 1:
                return TJAdUnitActivity.class;
            case 2:
            case 3:
                return TJContentActivity.class;
            case 4:
                return TJPlacementData.class;
            case 5:
            case 6:
                return ActionHandler.class;
            case 7:
            case 8:
                return Browser.class;
            case 9:
            case 10:
                return MraidView.class;
            case 11:
            case 12:
                {
                    // Cases 11 and 12 also set callCounterB from callCounterA before TJWebView is
                    // returned.
                    Class<TJWebView> webViewClass = TJWebView.class;
                    int counter = callCounterA + 89;
                    callCounterB = counter % 128;
                    if (counter % 2 == 0) {
                        ((TapjoyBridge) null).baseHashCode();
                        throw null;
                    }
                    return webViewClass;
                }
            case 13:
                return TJAdUnit.class;
            case 14:
                return TJPlacementListener.class;
            case 15:
                return TJVideoListener.class;
            case 16:
                return TJAdUnit.TJAdUnitWebViewListener.class;
            case 17:
                return TJAdUnit.TJAdUnitVideoListener.class;
            case 18:
                return TJPlacementVideoListener.class;
            case 19:
                return TJAdUnitJSBridge.class;
            case 20:
                return TJCurrency.class;
            case 21:
                return TJPlacement.class;
            case 22:
                return TJActionRequest.class;
            case 23:
                return TJAwardCurrencyListener.class;
            case 24:
            case 25:
                return TJSplitWebView.class;
            // Reached for -1, which every failed comparison and every unlisted hash produces, so
            // unknown names give null rather than an exception.
            default:
                return null;
        }
    }

    @Override
    public final String getVersion() {
        int counter = callCounterA + 71;
        callCounterB = counter % 128;
        // Read from the static Tapjoy API; the counter updates around it do not affect the
        // returned string.
        String version = Tapjoy.getVersion();
        counter = callCounterA + 49;
        callCounterB = counter % 128;
        if (counter % 2 == 0) {
            ((TapjoyBridge) null).baseHashCode();
            throw null;
        }
        return version;
    }

    @Override
    final Map<String, MethodHandler> getHandlers() {
        // A new map, with new handler objects, is built on every call, so each caller gets its own
        // instance to keep or modify.
        Map<String, MethodHandler> handlers = new HashMap<>();
        float complexToFloat = TypedValue.complexToFloat(0);
        // Keys are decoded at run time and interned; HashMap lookups use equals, so a caller only
        // needs to pass an equal string.
        handlers.put(decodeText("",
                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1,
                173 - (ViewConfiguration.getPressedStateDuration() >> 16), false, Drawable.resolveOpacity(0, 0) + 16)
                .intern(), new MethodHandler() {
            // Every handler reads its arguments by position and casts them to the Tapjoy type it
            // expects. A list that is too short throws IndexOutOfBoundsException, and an element
            // of the wrong type throws ClassCastException. No handler here reads the CallContext.
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                TJPlacementData data = (TJPlacementData) args.get(0);
                return getPlacementName(data);
            }
        });
        // Like the previous handler, this one and the next take a single TJPlacementData and
        // return one of its string fields.
        handlers.put(decodeString(null, 127 - Color.argb(0, 0, 0, 0), null, "").intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                TJPlacementData data = (TJPlacementData) args.get(0);
                return getUrl(data);
            }
        });
        handlers.put(decodeString(null, 127 - (ViewConfiguration.getWindowTouchSlop() >> 8), null,
                "").intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                TJPlacementData data = (TJPlacementData) args.get(0);
                return getHttpResponse(data);
            }
        });
        handlers.put(decodeString(null, 127 - View.resolveSizeAndState(0, 0, 0), null, "")
                .intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                // This handler and the next three operate on a TJPlacement passed as the first
                // argument.
                TJPlacement placement = (TJPlacement) args.get(0);
                return getName(placement);
            }
        });
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        handlers.put(decodeText("",
                12 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), 177 - Color.red(0), true,
                10 - ImageFormat.getBitsPerPixel(0)).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                TJPlacement placement = (TJPlacement) args.get(0);
                return getListener(placement);
            }
        });
        handlers.put(decodeString(null, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127, null,
                "")
                .intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                TJPlacement placement = (TJPlacement) args.get(0);
                return getVideoListener(placement);
            }
        });
        handlers.put(decodeString(null, 127 - KeyEvent.keyCodeFromString(""), null,
                "")
                .intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                TJPlacement placement = (TJPlacement) args.get(0);
                // Only this handler needs two arguments: the placement first and the video
                // listener second. It returns null because the setter has no result.
                TJPlacementVideoListener videoListener = (TJPlacementVideoListener) args.get(1);
                setVideoListener(placement, videoListener);
                return null;
            }
        });
        handlers.put(decodeString(null, 127 - (ViewConfiguration.getJumpTapTimeout() >> 16), null,
                "").intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                // The last handler reads from a TJSplitWebView instead of placement objects.
                TJSplitWebView webView = (TJSplitWebView) args.get(0);
                return getLastUrl(webView);
            }
        });
        // Runs once, after all eight handlers are registered.
        int counter = callCounterB + 79;
        callCounterA = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return handlers;
    }

    /**
     * Reads the placement name from the placement data; a null data argument throws
     * NullPointerException at the getter call.
     */
    private static String getPlacementName(TJPlacementData data) {
        int counter = callCounterA + 125;
        callCounterB = counter % 128;
        if (counter % 2 == 0) {
            data.getPlacementName();
            ((TapjoyBridge) null).baseHashCode();
            throw null;
        }
        String result = data.getPlacementName();
        counter = callCounterB + 29;
        callCounterA = counter % 128;
        if (counter % 2 != 0) {
            ((TapjoyBridge) null).baseHashCode();
            throw null;
        }
        return result;
    }

    /**
     * Both counter updates read callCounterA, so callCounterB ends as (callCounterA + 33) % 128;
     * with callCounterA at 0 it ends at 33, and the first update has no lasting effect.
     */
    private static String getUrl(TJPlacementData data) {
        int counter = callCounterA + 85;
        callCounterB = counter % 128;
        String result = data.getUrl();
        counter = callCounterA + 33;
        callCounterB = counter % 128;
        return result;
    }

    /**
     * The updates chain: callCounterA is set from callCounterB, and the second update reads that
     * new value. With callCounterB at 1, callCounterA becomes 76 and callCounterB becomes 169 %
     * 128 = 41.
     */
    private static String getHttpResponse(TJPlacementData data) {
        int counter = callCounterB + 75;
        callCounterA = counter % 128;
        String result = data.getHttpResponse();
        if (counter % 2 != 0) {
            int quotient = 76 / 0;
        }
        counter = callCounterA + 93;
        callCounterB = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Returns the placement's name. The counters chain as in getHttpResponse: with callCounterB at
     * 1, callCounterA becomes 112 and callCounterB becomes 113.
     */
    private static String getName(TJPlacement placement) {
        int counter = callCounterB + 111;
        callCounterA = counter % 128;
        String result = placement.getName();
        counter = callCounterA + 1;
        callCounterB = counter % 128;
        if (counter % 2 == 0) {
            int quotient = 47 / 0;
        }
        return result;
    }

    /**
     * Returns whatever TJPlacementListener the placement currently holds; the getter is called
     * again on the returning path, so the value reflects the placement at that moment.
     */
    private static TJPlacementListener getListener(TJPlacement placement) {
        int counter = callCounterA + 67;
        callCounterB = counter % 128;
        if (counter % 2 == 0) {
            placement.getListener();
            throw null;
        }
        return placement.getListener();
    }

    /**
     * Returns the placement's current TJPlacementVideoListener; only callCounterA is advanced
     * here, from callCounterB plus 109.
     */
    private static TJPlacementVideoListener getVideoListener(TJPlacement placement) {
        int counter = callCounterB + 109;
        callCounterA = counter % 128;
        if (counter % 2 != 0) {
            placement.getVideoListener();
            throw null;
        }
        return placement.getVideoListener();
    }

    /**
     * Forwards the listener to the placement's own setter, which replaces whatever video listener
     * the placement held before.
     */
    private static void setVideoListener(TJPlacement placement, TJPlacementVideoListener listener) {
        int counter = callCounterA + 7;
        callCounterB = counter % 128;
        placement.setVideoListener(listener);
        counter = callCounterB + 57;
        callCounterA = counter % 128;
        if (counter % 2 != 0) {
            int quotient = 59 / 0;
        }
    }

    /**
     * Both counter updates read callCounterB, so callCounterA ends as (callCounterB + 85) % 128;
     * with callCounterB at 1 that is 86.
     */
    private static String getLastUrl(TJSplitWebView webView) {
        int counter = callCounterB + 73;
        callCounterA = counter % 128;
        String result = webView.getLastUrl();
        counter = callCounterB + 85;
        callCounterA = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return result;
    }

    //region Obfuscation methods
    private static String decodeString(int[] codes, int ruleOffset, String charSource, String byteSource) {
        // Reads the selected source from its last element to its first, so output position i uses
        // input position length-1-i. Each element, adjusted by ruleOffset (added on the byte path,
        // subtracted on the others), indexes decodeTable, and decodeOffset is then subtracted from
        // the entry.
        try {
            // ISO-8859-1 turns each char below 256 into one byte. Java bytes are signed, so values
            // 128..255 become negative before ruleOffset is added to form the table index.
            byte[] bytes = byteSource != null ? byteSource.getBytes("ISO-8859-1") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            // CharCipher.length and CharCipher.index are shared static fields; holding the lock
            // keeps concurrent decodes from overwriting each other's loop state.
            synchronized (CharCipher.lock) {
                int offset;
                char[] decoded;
                @SuppressWarnings("UnnecessaryLocalVariable") char[] baseTable = decodeTable;
                offset = decodeOffset;
                // Only the first enabled path runs, and the sources for the other paths are never
                // read, so they may be null.
                if (useByteTable) {
                    CharCipher.length = bytes.length;
                    decoded = new char[CharCipher.length];
                    for (CharCipher.index = 0; CharCipher.index < CharCipher.length; CharCipher.index++) {
                        decoded[CharCipher.index] = (char) (baseTable[bytes[CharCipher.length - 1 - CharCipher.index] + ruleOffset] - offset);
                    }
                    return new String(decoded);
                } else if (useReverseTable) {
                    CharCipher.length = chars.length;
                    decoded = new char[CharCipher.length];
                    for (CharCipher.index = 0; CharCipher.index < CharCipher.length; CharCipher.index++) {
                        decoded[CharCipher.index] = (char) (baseTable[chars[CharCipher.length - 1 - CharCipher.index] - ruleOffset] - offset);
                    }
                    return new String(decoded);
                } else {
                    CharCipher.length = codes.length;
                    decoded = new char[CharCipher.length];
                    for (CharCipher.index = 0; CharCipher.index < CharCipher.length; CharCipher.index++) {
                        decoded[CharCipher.index] = (char) (baseTable[codes[CharCipher.length - 1 - CharCipher.index] - ruleOffset] - offset);
                    }
                    return new String(decoded);
                }
            }
        } catch (Throwable e) {
            // Any failure, including the checked UnsupportedEncodingException that getBytes
            // declares or an index outside the table, leaves through rethrow without being
            // wrapped.
            throw rethrow(e);
        }
    }

    @SuppressWarnings("SameParameterValue")
    private static String decodeText(String text, int rotation, int shift, boolean reverse, int length) {
        char[] textChars = (text != null ? text.toCharArray() : null);
        char[] decodedChars;
        synchronized (TextCipherState.lock) {
            // Each output char is input + shift - decodeKey, computed in char arithmetic and so
            // wrapping modulo 65536; for example, input 100 with shift 20 and key 30 gives 90.
            decodedChars = new char[length];
            for (TextCipherState.index = 0; TextCipherState.index < length; TextCipherState.index++) {
                TextCipherState.current = textChars[TextCipherState.index];
                decodedChars[TextCipherState.index] = (char) TextCipherState.current;
                decodedChars[TextCipherState.index] += shift;
                decodedChars[TextCipherState.index] -= decodeKey;
            }
            // Rotates left by rotation: with length 5 and rotation 2, [a,b,c,d,e] becomes
            // [c,d,e,a,b]. The copy in tempBlockReversed is needed because copying within
            // decodedChars would overwrite elements before they are moved.
            if (rotation > 0) {
                TextCipherState.rotation = rotation;
                char[] tempBlockReversed = new char[length];
                System.arraycopy(decodedChars, 0, tempBlockReversed, 0, length);
                System.arraycopy(tempBlockReversed, 0, decodedChars, length - TextCipherState.rotation, TextCipherState.rotation);
                System.arraycopy(tempBlockReversed, TextCipherState.rotation, decodedChars, 0, length - TextCipherState.rotation);
            }

            // Reversal runs after rotation, so with reverse true the example above ends as
            // [b,a,e,d,c].
            if (reverse) {
                char[] blockReversed = new char[length];
                for (TextCipherState.index = 0; TextCipherState.index < length; TextCipherState.index++) {
                    blockReversed[TextCipherState.index] = decodedChars[length - TextCipherState.index - 1];
                }
                decodedChars = blockReversed;
            }
        }
        return new String(decodedChars);
    }

    /**
     * Because of erasure the cast to T does nothing at run time, so e is thrown as its own type
     * even when it is checked. The RuntimeException return type lets callers write throw
     * rethrow(e), so the compiler treats the call as ending the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    //endregion

    private int baseHashCode() {
        // Returns the superclass hashCode; this class defines no hashCode of its own.
        return super.hashCode();
    }
}
