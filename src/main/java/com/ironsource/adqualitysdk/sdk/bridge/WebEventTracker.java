/*
 * Turns a WebEventHandler's generic callbacks into web-view event records for an
 * ActivityEventTracker. Each of the eight generic overrides casts its Object arguments to WebView
 * and View and delegates to one typed trackView method. That method decodes its own event label
 * and calls dispatchEvent. dispatchEvent adds a prefix, bundles the JSON payload, web view,
 * optional extra and view into a list and writes it to the tracker's log. The static counters
 * opIndex and opIndexAlt are shared by all instances and advanced on every call; several methods
 * use their parity to choose a decode offset.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.util.Arrays;

import org.json.JSONObject;

final class WebEventTracker extends WebEventHandler {
    /**
     * Passed unchanged as the second argument of writeToWatchLinkLog on every dispatch.
     */
    private boolean flag;
    private ActivityEventTracker activityEventTracker;
    /**
     * Counter pair shared by all instances; each method adds a constant and reduces modulo 128
     * into the other counter.
     */
    private static int opIndex = 1;
    /**
     * These two flags choose the input branch in decryptChars; decodeFromBytes starts true, so the
     * byte branch is checked first.
     */
    private static boolean decodeFromBytes = true;
    /**
     * Subtracted from every table entry read by decryptChars.
     */
    private static int keyOffset = 51;
    private static int opIndexAlt;
    private static boolean decodeFromChars = true;
    private static char[] cipherTable = {};

    WebEventTracker(ActivityEventTracker activityEventTracker, boolean flag) {
        this.activityEventTracker = activityEventTracker;
        this.flag = flag;
    }

    @Override
    public final void trackPageLoad(final JSONObject obj, final Object tag, final Object view) {
        int i1 = opIndexAlt + 99;
        opIndex = i1 % 128;
        // Page load is recorded as the tap event; a tag that is not a WebView, or a view that is
        // not a View, throws ClassCastException here.
        trackViewTap(obj, (WebView) tag, (View) view);
        int i3 = opIndexAlt + 121;
        opIndex = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 71 / 0;
        }
    }

    @Override
    public final void trackPageError(final JSONObject obj, final Object tag, final Object view) {
        int i1 = opIndexAlt + 7;
        opIndex = i1 % 128;
        // Page errors are recorded through the opened-event path.
        trackViewOpened(obj, (WebView) tag, (View) view);
        int i3 = opIndexAlt + 67;
        opIndex = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 2 / 0;
        }
    }

    @Override
    public final void trackPageEventWithExtra(final JSONObject obj, final Object tag, final Object extra, final Object view) {
        int i1 = opIndexAlt + 69;
        opIndex = i1 % 128;
        // The extra argument is passed through uncast and lands third in the logged list.
        trackViewEvent(obj, (WebView) tag, extra, (View) view);
        int i3 = opIndexAlt + 93;
        opIndex = i3 % 128;
    }

    @Override
    public final void trackFrameEvent(final JSONObject obj, final Object tag, final Object view) {
        int i1 = opIndexAlt + 21;
        opIndex = i1 % 128;
        int i2 = i1 % 2;
        // Frame events map to the closed event.
        trackViewClosed(obj, (WebView) tag, (View) view);
        if (i2 == 0) {
            int i3 = 2 / 0;
        }
    }

    @Override
    public final void trackInteraction(final JSONObject obj, final Object tag, final Object extra, final Object view) {
        int i1 = opIndex + 83;
        opIndexAlt = i1 % 128;
        // Interactions map to the change event, keeping the extra object.
        trackViewChange(obj, (WebView) tag, extra, (View) view);
        int i3 = opIndexAlt + 61;
        opIndex = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 68 / 0;
        }
    }

    @Override
    public final void trackPageFinished(final JSONObject obj, final Object tag, final Object view) {
        int i1 = opIndexAlt + 75;
        opIndex = i1 % 128;
        int i2 = i1 % 2;
        // Page-finished maps to the shown event.
        trackViewShown(obj, (WebView) tag, (View) view);
        if (i2 == 0) {
            ((WebEventTracker) null).superHashCode();
            throw null;
        }
        int i3 = opIndexAlt + 5;
        opIndex = i3 % 128;
    }

    @Override
    public final void trackNavigation(final JSONObject obj, final Object tag, final Object view) {
        int i1 = opIndex + 101;
        opIndexAlt = i1 % 128;
        // Navigation maps to the visible event.
        trackViewVisible(obj, (WebView) tag, (View) view);
        int i3 = opIndex + 17;
        opIndexAlt = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void trackTouch(final JSONObject obj, final Object tag, final Object extra, final Object view) {
        int i1 = opIndexAlt + 99;
        opIndex = i1 % 128;
        int i2 = i1 % 2;
        // Touches map to the hidden event, keeping the extra object.
        trackViewHidden(obj, (WebView) tag, extra, (View) view);
        if (i2 == 0) {
            ((WebEventTracker) null).superHashCode();
            throw null;
        }
    }

    @Override
    public final void trackViewVisible(final JSONObject param, final WebView webView, final View view) {
        int i1 = opIndexAlt + 107;
        opIndex = i1 % 128;
        // The offset, 126 adjusted by a platform call's result, sets where each decoded byte
        // indexes into cipherTable.
        dispatchEvent(decryptChars(null, 126 - android.os.Process.getGidForName(""), null, "").intern(), param, webView, null, view);
        int i3 = opIndexAlt + 49;
        opIndex = i3 % 128;
    }

    @Override
    public final void trackViewOpened(final JSONObject param, final WebView webView, final View view) {
        int i1 = opIndex + 77;
        opIndexAlt = i1 % 128;
        dispatchEvent(decryptChars(null, 127 - ExpandableListView.getPackedPositionGroup(0L), null, "").intern(), param, webView, null, view);
        int i3 = opIndex + 123;
        opIndexAlt = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 49 / 0;
        }
    }

    @Override
    public final void trackViewEvent(final JSONObject param, final WebView webView, final Object obj, final View view) {
        int i1 = opIndex + 81;
        opIndexAlt = i1 % 128;
        // The parity of i1 picks between two offset expressions, so the label read depends on the
        // shared counter state.
        dispatchEvent(decryptChars(null, i1 % 2 != 0 ? View.MeasureSpec.getSize(1) + 48 : 127 - View.MeasureSpec.getSize(0), null, "").intern(), param, webView, obj, view);
        int i2 = opIndex + 5;
        opIndexAlt = i2 % 128;
        if (i2 % 2 != 0) {
            ((WebEventTracker) null).superHashCode();
            throw null;
        }
    }

    @Override
    public final void trackViewChange(final JSONObject param, final WebView webView, final Object obj, final View view) {
        int i1 = opIndex + 107;
        opIndexAlt = i1 % 128;
        dispatchEvent(decryptChars(null, 127 - (android.os.Process.myTid() >> 22), null, "").intern(), param, webView, obj, view);
        int i3 = opIndex + 89;
        opIndexAlt = i3 % 128;
    }

    @Override
    public final void trackViewShown(final JSONObject param, final WebView webView, final View view) {
        int i1 = opIndexAlt + 117;
        opIndex = i1 % 128;
        dispatchEvent(decryptChars(null, Drawable.resolveOpacity(0, 0) + 127, null, "").intern(), param, webView, null, view);
        int i3 = opIndexAlt + 123;
        opIndex = i3 % 128;
        if (i3 % 2 == 0) {
            ((WebEventTracker) null).superHashCode();
            throw null;
        }
    }

    @Override
    public final void trackViewClosed(final JSONObject param, final WebView webView, final View view) {
        int i1 = opIndex + 87;
        opIndexAlt = i1 % 128;
        dispatchEvent(decryptChars(null, 127 - TextUtils.getOffsetAfter("", 0), null, "").intern(), param, webView, null, view);
        int i3 = opIndexAlt + 111;
        opIndex = i3 % 128;
    }

    @Override
    public final void trackViewHidden(final JSONObject param, final WebView webView, final Object obj, final View view) {
        int i1 = opIndex + 71;
        opIndexAlt = i1 % 128;
        // As in trackViewEvent, counter parity chooses the offset expression used for decoding.
        dispatchEvent(decryptChars(null, i1 % 2 != 0 ? (android.os.Process.myPid() << 75) * 74 : (android.os.Process.myPid() >> 22) + 127, null, "").intern(), param, webView, obj, view);
    }

    @Override
    public final void trackViewTap(final JSONObject param, final WebView webView, final View view) {
        int i1 = opIndexAlt + 61;
        opIndex = i1 % 128;
        // The counter parity selects which of two decode calls supplies the tap label.
        dispatchEvent((i1 % 2 == 0
                ? decryptChars(null, 43 % TextUtils.getCapsMode("", 1, 0), null, "")
                : decryptChars(null, 127 - TextUtils.getCapsMode("", 0, 0), null, "")).intern(), param, webView, null, view);
        int i2 = opIndexAlt + 17;
        opIndex = i2 % 128;
    }

    // Prefixes the event name and forwards the event with its arguments to the owning tracker.
    private void dispatchEvent(String name, JSONObject param, WebView webView, Object obj, View view) {
        // Arrays.asList accepts nulls, so the list always has four slots in the order payload, web
        // view, extra, view, even when the extra is null.
        activityEventTracker.writeToWatchLinkLog(decryptChars(null, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127, null, "").intern() + name, flag, false, Arrays.asList(param, webView, obj, view));
        int i1 = opIndex + 55;
        opIndexAlt = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
    }

    // Decodes a string by reading cipher table entries in reverse order from one of the three inputs.
    private static String decryptChars(int[] codes, int offset, String charSource, String byteSource) {
        try {
            // Bytes from ISO-8859-1 are signed in Java, so a char above 127 gives a negative
            // value; byte 0xFF becomes -1 and, with offset 127, indexes table entry 126.
            byte[] bytes = byteSource != null ? byteSource.getBytes("ISO-8859-1") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            // CharCipher.index and CharCipher.length are static, so the lock keeps concurrent
            // decodes from sharing the loop state.
            synchronized (CharCipher.lock) {
                char[] table = cipherTable;
                int shift = keyOffset;
                if (decodeFromBytes) {
                    CharCipher.length = bytes.length;
                    char[] decoded = new char[CharCipher.length];
                    CharCipher.index = 0;
                    while (CharCipher.index < CharCipher.length) {
                        // Input is read back to front and the offset is added. For bytes {2, 5}
                        // with offset 127 and shift 51, the output is table[132]-51 then
                        // table[129]-51.
                        decoded[CharCipher.index] = (char) (table[bytes[CharCipher.length - 1 - CharCipher.index] + offset] - shift);
                        CharCipher.index++;
                    }
                    return new String(decoded);
                } else if (decodeFromChars) {
                    CharCipher.length = chars.length;
                    char[] decoded = new char[CharCipher.length];
                    CharCipher.index = 0;
                    while (CharCipher.index < CharCipher.length) {
                        decoded[CharCipher.index] = (char) (table[chars[CharCipher.length - 1 - CharCipher.index] - offset] - shift);
                        CharCipher.index++;
                    }
                    return new String(decoded);
                } else {
                    CharCipher.length = codes.length;
                    char[] decoded = new char[CharCipher.length];
                    CharCipher.index = 0;
                    while (CharCipher.index < CharCipher.length) {
                        decoded[CharCipher.index] = (char) (table[codes[CharCipher.length - 1 - CharCipher.index] - offset] - shift);
                        CharCipher.index++;
                    }
                    return new String(decoded);
                }
            }
        } catch (Throwable e) {
            // Rethrows checked exceptions, such as the one declared by getBytes, without wrapping
            // them.
            throw rethrowUnchecked(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Returns the superclass hashCode, ignoring any override below it.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
