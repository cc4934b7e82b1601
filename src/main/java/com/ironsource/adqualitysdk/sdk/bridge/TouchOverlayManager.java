/*
 * Singleton that watches root views reported by RootViewTracker and prepares each new ViewGroup
 * for touch capture, choosing per activity through OverlaySettings. It either places an invisible
 * full-size TouchOverlayView on the group or attaches touch listeners to every view in its tree.
 * Both paths end in reportTouch, which copies the event and folds it into a new TouchState on
 * WorkerThread. A LayoutChangeWatcher on each container re-runs installListener after layout
 * changes, so views added later are covered too. Nothing happens until startMonitoring is called;
 * stopMonitoring detaches the tracked overlays and the root listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public final class TouchOverlayManager {

    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;
    private static int charShift = 49;
    private static char[] charTable = {};

    /**
     * Created lazily in getInstance under the class lock.
     */
    private static TouchOverlayManager instance;

    /**
     * Non-null exactly while monitoring is active, which makes repeated start or stop calls
     * no-ops.
     */
    private RootViewListener viewListener;
    /**
     * Used as a set of overlays so stopMonitoring can detach them; the weak keys let discarded
     * overlays be collected, and the values are placeholders.
     */
    private Map<RelativeLayout, Object> overlayViews = new WeakHashMap<>();

    private TouchState pendingState;

    private TouchOverlayManager() {
        // The initial state has all four fields at -1; each touch later replaces the whole object
        // instead of mutating it.
        pendingState = new TouchState(-1, -1, -1, -1);
    }

    public static synchronized TouchOverlayManager getInstance() {
        if (instance == null) {
            instance = new TouchOverlayManager();
        }
        return instance;
    }

    public synchronized void startMonitoring() {
        if (viewListener == null) {
            viewListener = new RootViewListener() {
                public void onViewRemoved(View view) {
                }

                public void onViewAdded(View view) {
                    // The SDK being disabled is checked on every added view, and monitoring is
                    // torn down from inside the callback.
                    if (SdkStatus.getInstance().isDisabled()) {
                        stopMonitoring();
                    } else if (view instanceof ViewGroup) {
                        ViewGroup target = (ViewGroup)view;
                        final Context viewContext = target.getContext();
                        if (view.getContext() instanceof Activity) {
                            ViewGroup contentView = ((Activity)viewContext).findViewById(android.R.id.content);
                            // Arguments are swapped relative to the parameter names: the walk
                            // starts at the content view and climbs toward the added root view.
                            target = findDirectChild(target, contentView);
                        }
                        // Each container gets its own LayoutChangeWatcher bound to it.
                        installListener(target, createLayoutListener(target));
                    }
                }
            };
            RootViewTracker.getInstance().addListener(viewListener);
        }
    }

    public synchronized void stopMonitoring() {
        if (viewListener != null) {
            // Runs under this object's lock, the same lock addOverlay holds when it inserts, so
            // the key set cannot change during the loop. Overlays without a ViewGroup parent are
            // skipped but still forgotten.
            for (RelativeLayout overlay : overlayViews.keySet()) {
                final ViewParent parent = overlay.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup)parent).removeView(overlay);
                }
            }
            overlayViews.clear();
            RootViewTracker.getInstance().removeListener(viewListener);
            viewListener = null;
        }
    }

    public synchronized TouchState getState() {
        return pendingState;
    }

    synchronized void setState(TouchState state) {
        pendingState = state;
    }

    // Walks up from target towards rootView and returns the view one level below
    // the last step before rootView; falls back to the topmost ViewGroup reached.
    private static ViewGroup findDirectChild(final ViewGroup rootView, ViewGroup target) {
        if (target == null) {
            return rootView;
        }
        // With the chain root > A > B > content, the loop returns B; if a non-ViewGroup parent
        // breaks the chain, the last ViewGroup reached is returned instead. A null content view
        // yields rootView.
        ViewGroup previous = target;
        while (target != null) {
            final ViewParent parent = target.getParent();

            if (parent == rootView) {
                return previous;
            }

            if (!(parent instanceof ViewGroup)) {
                break;
            }
            previous = target;
            target = (ViewGroup)parent;
        }

        return target;
    }

    private View.OnLayoutChangeListener createLayoutListener(final ViewGroup target) {
        return new LayoutChangeWatcher(this, target);
    }

    void installListener(final ViewGroup target, View.OnLayoutChangeListener listener) {
        // Null groups and groups whose children are all TextViews are skipped; an empty group is
        // not text-only, so it is still handled.
        if (target != null && !isTextOnly(target)) {
            final Activity activity = ActivityResolver.getActivity(target);
            // The overlay takes priority over view listeners; if neither is enabled for the
            // activity, nothing is installed.
            if (OverlaySettings.getInstance().useOverlay(activity)) {
                // The fixed overlay id makes re-runs from the layout watcher skip groups that
                // already contain an overlay.
                if (target.findViewById(TouchOverlayView.EXACT_ID) == null) {
                    addOverlay(target, listener);
                }
            } else if (OverlaySettings.getInstance().useViewListeners(activity)) {
                attachListenerToTree(target, listener);
            }
        }
    }

    private void addOverlay(final ViewGroup target, final View.OnLayoutChangeListener listener) {
        final TouchOverlayView overlay = new TouchOverlayView(this, target.getContext());
        // Zero alpha hides the overlay, but it still takes part in touch dispatch.
        overlay.setAlpha(0);

        synchronized (TouchOverlayManager.this) {
            overlayViews.put(overlay, new Object());
        }

        overlay.setId(TouchOverlayView.EXACT_ID);
        // View tree changes are posted to the main looper. The overlay is sized MATCH_PARENT so it
        // covers the whole group, and removing the listener before adding it keeps exactly one
        // registration.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                target.addView(overlay, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                target.removeOnLayoutChangeListener(listener);
                target.addOnLayoutChangeListener(listener);
            }
        });
    }

    private void attachListenerToTree(final ViewGroup target, final View.OnLayoutChangeListener listener) {
        final ViewTouchSupport.TouchListener touchListener = new ViewTouchSupport.TouchListener() {
            public boolean onTouch(final ViewTouchSupport widget, final View view, final MotionEvent motionEvent) {
                reportTouch(motionEvent);
                return true;
            }
        };

        new Handler(Looper.getMainLooper()).post(new BaseTask() {

            @Override
            public void execute() {
                registerTouchListener(target, touchListener);
                // Child groups recurse, posting further main-thread tasks, so deeper levels are
                // handled later and each receives the layout listener; leaf views only get the
                // touch listener.
                for (int i = 0; i < target.getChildCount(); ++i) {
                    final View currentChild = target.getChildAt(i);
                    if (currentChild instanceof ViewGroup) {
                        attachListenerToTree((ViewGroup) currentChild, listener);
                    } else {
                        registerTouchListener(currentChild, touchListener);
                    }
                }

                target.removeOnLayoutChangeListener(listener);
                target.addOnLayoutChangeListener(listener);
            }
        });
    }

    private static void registerTouchListener(View view, ViewTouchSupport.TouchListener listener) {
        ListenerBinder.bind(view, listener);
    }

    void reportTouch(MotionEvent event) {
        try {
            // A copy is taken because the event object passed during dispatch cannot be relied on
            // after the handler returns, and the worker thread reads it later.
            final MotionEvent thisEvent = MotionEvent.obtain(event);
            WorkerThread.post(new BaseTask() {
                public void execute() {
                    // The new state is derived from the previous state plus this event.
                    setState(new TouchState(getState(), thisEvent));
                }
            });
        } catch (Throwable e1) {
            ErrorReporter.report(decodeString(null, 127 - (android.os.Process.myPid() >> 22), null, "").intern(),
                    decodeString(null, 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), null, "").intern(),
                    e1, false);
        }
    }

    /**
     * Returns true only when there is at least one child and every child is a TextView. It returns
     * false for zero children, and it logs and returns false if reading the children throws.
     */
    private static boolean isTextOnly(ViewGroup target) {
        try {
            if (target.getChildCount() != 0) {
                for (int i = 0; i < target.getChildCount(); ++i) {
                    final View child = target.getChildAt(i);
                    if (!(child instanceof TextView)) {
                        return false;
                    }
                }

                return true;
            }
        } catch (Throwable e1) {
            float minVolume = AudioTrack.getMinVolume();
            String tag = decodeString(null, 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), null, "").intern();
            float minVolume1 = AudioTrack.getMinVolume();
            SdkLogger.logError(tag, decodeString(null, 127 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1), null, "").intern(), e1);
            return false;
        }

        return false;
    }

    // Maps each input code (read back to front) through the char table.
    private static String decodeString(int[] codes, int offset, String chars, String bytes) {
        try {
            byte[] byteInput = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            String result;
            // DecodeState index and length are static and shared, hence the lock around every
            // loop.
            synchronized (DecodeState.lock) {
                char[] table = charTable;
                int shift = charShift;
                if (decodeFromBytes) {
                    char[] decoded = new char[DecodeState.length = byteInput.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        decoded[DecodeState.index] = (char) (table[byteInput[DecodeState.length - 1 - DecodeState.index] + offset] - shift);
                        DecodeState.index++;
                    }
                    return new String(decoded);
                }
                if (decodeFromChars) {
                    char[] decoded = new char[DecodeState.length = charInput.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        decoded[DecodeState.index] = (char) (table[charInput[DecodeState.length - 1 - DecodeState.index] - offset] - shift);
                        DecodeState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[DecodeState.length = codes.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    decoded[DecodeState.index] = (char) (table[codes[DecodeState.length - 1 - DecodeState.index] - offset] - shift);
                    DecodeState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including the checked encoding exception, propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
