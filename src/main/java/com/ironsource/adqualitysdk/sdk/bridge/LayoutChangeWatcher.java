/*
 * Listens for layout changes on one container and, on each change, asks TouchOverlayManager to
 * install its overlay or touch listeners on that container again, passing itself as the layout
 * listener, unless SdkStatus reports the SDK disabled. If installation throws, it reports the
 * throwable through ErrorReporter with two messages built by unscrambleText and returns early. Two
 * static counters are advanced modulo 128 around each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

final class LayoutChangeWatcher implements View.OnLayoutChangeListener {

    /**
     * Subtracted from every character after the per-call offset has been added in unscrambleText.
     */
    private static int charOffset = 183;
    private static int lastCallCount = 1;
    private static int callCount = 0;
	private TouchOverlayManager manager;
	/**
	 * Container this watcher was created for; every layout change reinstalls on this same group.
	 */
	private ViewGroup group;

    LayoutChangeWatcher(TouchOverlayManager manager,ViewGroup group) {
        this.manager = manager;
        this.group = group;
    }

    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int i3 = callCount + 43;
        lastCallCount = i3 % 128;
        if (i3 % 2 == 0) {
            SdkStatus.getInstance().isDisabled();
            throw null;
        }
        if (!SdkStatus.getInstance().isDisabled()) {
            try {
                // Passing this watcher back matters: the manager removes and then re-adds this
                // exact listener, so repeated layout passes never stack duplicate registrations on
                // the group.
                manager.installListener(group, this);
            } catch (Throwable e1) {
                float minVolume = AudioTrack.getMinVolume();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                String message = unscrambleText("",
                        4 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        286 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), true,
                        26 - ExpandableListView.getPackedPositionGroup(0L)).intern();
                int rotate = 20 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                ErrorReporter.report(message, unscrambleText("", rotate,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 280, true,
                        23 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), e1, false);
                // Returning here skips the counter update that follows.
                return;
            }
            int i5 = lastCallCount + 97;
            callCount = i5 % 128;
        }
    }

    /**
     * Builds a string of length characters in three steps: shift each char by offset minus
     * charOffset, rotate left by rotate positions when rotate is positive, then reverse when the
     * flag is set. For example, with length 5 and rotate 2, "abcde" rotates to "cdeab", and
     * reversing that gives "baedc".
     */
    private static String unscrambleText(String text, int rotate, int offset, boolean reverse, int length) {
        char[] chars = (char[]) (text != null ? text.toCharArray() : text);
        String result;
        // TextCipherState fields are static and shared, so the lock keeps concurrent calls from
        // overwriting each other's loop index and shift.
        synchronized (TextCipherState.lock) {
            char[] cs1 = new char[length];
            TextCipherState.index = 0;
            while (TextCipherState.index < length) {
                TextCipherState.current = chars[TextCipherState.index];
                cs1[TextCipherState.index] = (char) (TextCipherState.current + offset);
                cs1[TextCipherState.index] -= charOffset;
                TextCipherState.index++;
            }
            if (rotate > 0) {
                TextCipherState.shift = rotate;
                char[] cs2 = new char[length];
                System.arraycopy(cs1, 0, cs2, 0, length);
                // These two copies perform the left rotation: the first shift characters move to
                // the tail, and the rest move to the front. Rotate must not exceed length, or
                // arraycopy throws.
                System.arraycopy(cs2, 0, cs1, length - TextCipherState.shift, TextCipherState.shift);
                System.arraycopy(cs2, TextCipherState.shift, cs1, 0, length - TextCipherState.shift);
            }
            if (reverse) {
                char[] cs2 = new char[length];
                TextCipherState.index = 0;
                while (TextCipherState.index < length) {
                    cs2[TextCipherState.index] = cs1[length - TextCipherState.index - 1];
                    TextCipherState.index++;
                }
                cs1 = cs2;
            }
            result = new String(cs1);
        }
        return result;
    }
}
