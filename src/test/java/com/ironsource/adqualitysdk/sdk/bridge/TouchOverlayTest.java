/*
 * Tests TouchOverlayManager's two ways of catching touches: an overlay view added to the content
 * frame when the decor view's context is the activity itself, and touch listeners on each view
 * otherwise. Further tests cover reinstalling a removed overlay on layout, cleanup on
 * stopMonitoring, and shutdown when SdkStatus is disabled. The manager is a singleton shared by
 * all tests, so the @After hook stops it and re-enables the SDK, and @Before starts a fresh
 * activity tracker each time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TouchOverlayTest {

    /**
     * With no application context, Android gives the activity's decor view the activity itself as
     * context, as older Android versions did for every activity.
     */
    public static class OwnDecorActivity extends Activity {
        /**
         * Returning null is what sends this activity down the own-decor, overlay path.
         */
        @Override
        public Context getApplicationContext() {
            return null;
        }
    }

    private final TouchOverlayManager manager = TouchOverlayManager.getInstance();

    @Before
    public void startTracking() {
        new ActivityEventTracker("touch", Collections.<String>emptyList()).start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopMonitoring() {
        manager.stopMonitoring();
        SdkStatus.getInstance().setDisabled(false);
    }

    /**
     * The child is placed before start, and the drain lets the manager's work on the started
     * activity finish before the test looks for an overlay or listeners.
     */
    private static Activity showAndStart(Class<? extends Activity> type, View child) throws Exception {
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type).create();
        Activity activity = controller.get();
        FrameLayout content = new FrameLayout(activity);
        content.addView(child);
        activity.setContentView(content);
        controller.start();
        TestSupport.drainTasks();
        return activity;
    }

    /**
     * The frame setContentView fills; an installed overlay is expected as its direct child.
     */
    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Builds a single event with equal down and event times; coordinates are relative to the
     * receiving view.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void activityWithItsOwnDecorGetsAnOverlayOverItsContentThatReportsTouches() throws Exception {
        manager.startMonitoring();
        Activity activity = showAndStart(OwnDecorActivity.class, new View(RuntimeEnvironment.getApplication()));

        View overlay = activity.findViewById(TouchOverlayView.EXACT_ID);
        assertTrue(overlay instanceof TouchOverlayView);
        assertSame(content(activity), overlay.getParent());

        // A DOWN at (12, 34) sets both downX and y, so a down updates the start point and the
        // current point together.
        touch(overlay, MotionEvent.ACTION_DOWN, 12, 34);
        TestSupport.drainTasks();
        TouchState state = manager.getState();
        assertEquals(12, state.downX);
        assertEquals(34, state.y);
    }

    @Test
    public void activityWithDecorContextGetsTouchListenersOnItsViewsThatReportTouches() throws Exception {
        manager.startMonitoring();
        View child = new View(RuntimeEnvironment.getApplication());
        Activity activity = showAndStart(Activity.class, child);

        assertNull(activity.findViewById(TouchOverlayView.EXACT_ID));
        // Both the child and its content parent get a ViewTouchSupport listener, so listeners are
        // set on views through the hierarchy, not only on the top one.
        assertTrue(ListenerBinder.getTouchListener(child) instanceof ViewTouchSupport);
        assertTrue(ListenerBinder.getTouchListener(content(activity)) instanceof ViewTouchSupport);

        // DOWN at (5, 6) then MOVE at (50, 60): the down fields keep the first point while x and y
        // follow the latest event.
        touch(child, MotionEvent.ACTION_DOWN, 5, 6);
        touch(child, MotionEvent.ACTION_MOVE, 50, 60);
        TestSupport.drainTasks();
        TouchState state = manager.getState();
        assertEquals(5, state.downX);
        assertEquals(6, state.downY);
        assertEquals(50, state.x);
        assertEquals(60, state.y);
    }

    @Test
    public void layoutChangeReinstallsARemovedOverlay() throws Exception {
        manager.startMonitoring();
        Activity activity = showAndStart(OwnDecorActivity.class, new View(RuntimeEnvironment.getApplication()));
        ViewGroup content = content(activity);
        // Removing the overlay by hand simulates content that dropped it.
        content.removeView(activity.findViewById(TouchOverlayView.EXACT_ID));

        // A layout to new bounds fires layout-change listeners, which is when the manager puts the
        // overlay back.
        content.layout(0, 0, 100, 200);
        TestSupport.drainTasks();

        assertNotNull(content.findViewById(TouchOverlayView.EXACT_ID));
    }

    @Test
    public void stopMonitoringRemovesOverlaysAndWatchesNoNewActivity() throws Exception {
        manager.startMonitoring();
        Activity first = showAndStart(OwnDecorActivity.class, new View(RuntimeEnvironment.getApplication()));
        View overlay = first.findViewById(TouchOverlayView.EXACT_ID);

        manager.stopMonitoring();
        // Checked without draining, so the overlay is detached synchronously inside
        // stopMonitoring.
        assertNull(overlay.getParent());

        // After stopping, a newly started activity gets no overlay.
        Activity second = showAndStart(OwnDecorActivity.class, new View(RuntimeEnvironment.getApplication()));
        assertNull(second.findViewById(TouchOverlayView.EXACT_ID));
    }

    @Test
    public void disabledSdkStopsMonitoringAtTheNextRootView() throws Exception {
        manager.startMonitoring();
        // Disabled before the first activity starts, so no overlay is added there.
        SdkStatus.getInstance().setDisabled(true);
        Activity first = showAndStart(OwnDecorActivity.class, new View(RuntimeEnvironment.getApplication()));
        assertNull(first.findViewById(TouchOverlayView.EXACT_ID));

        // Re-enabling does not bring monitoring back: the second activity also gets no overlay, so
        // the disabled flag stopped monitoring rather than pausing it.
        SdkStatus.getInstance().setDisabled(false);
        Activity second = showAndStart(OwnDecorActivity.class, new View(RuntimeEnvironment.getApplication()));
        assertNull(second.findViewById(TouchOverlayView.EXACT_ID));
    }
}
