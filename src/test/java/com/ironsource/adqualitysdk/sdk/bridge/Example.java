/*
 * Drives the library's public entry points in the order an app would use them: start the activity
 * tracker, catch a touch on a view in a started activity, write and query a LocalStore, print
 * device info and ad SDK versions, then hook a script click callback to a button. Results are
 * printed rather than asserted. TestSupport.drainTasks runs after the activity starts and after
 * the touch, so background and main-looper work has finished before the touch state is read.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The library's example, run alone with {@code mvn -B -q test -Dtest=Example}: it plays the app that
 * calls the library and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ActivityEventTracker tracker = new ActivityEventTracker("example", Collections.<String>emptyList());
        tracker.start(application);

        // TouchOverlayManager is a shared singleton; monitoring begins before the activity is
        // started, the same order TouchOverlayTest uses.
        TouchOverlayManager overlays = TouchOverlayManager.getInstance();
        overlays.startMonitoring();
        // Only create is run here; the content view is set before start, as TouchOverlayTest's
        // showAndStart does.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        View button = new View(activity);
        FrameLayout content = new FrameLayout(activity);
        content.addView(button);
        activity.setContentView(content);
        controller.start();
        TestSupport.drainTasks();
        long now = SystemClock.uptimeMillis();
        // A plain Activity gets touch listeners on its views rather than an overlay, so this DOWN
        // at (40, 80) sets both the down point and the current point of the state.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 80, 0));
        TestSupport.drainTasks();
        TouchState touch = overlays.getState();
        System.out.println("touch seen at " + touch.x + "," + touch.y + " (down at " + touch.downX + "," + touch.downY + ")");
        // Stops the singleton so it does not go on watching activities after the example.
        overlays.stopMonitoring();

        // Two of the three keys share the "user." prefix that count and getMap are then given, so
        // the printout shows how "session" is treated next to them.
        LocalStore store = new LocalStore(application, "example.db", "example");
        store.put("user.name", "Ada");
        store.put("user.level", "7");
        store.put("session", "s-1");
        System.out.println("store: user.name=" + store.get("user.name") + ", count(user.)=" + store.count("user.")
                + ", map(user., 10)=" + store.getMap("user.", 10));

        System.out.println("device info: " + JsonUtils.buildDeviceInfo(1, 2, 64000L, 32000L));
        // Prints the version strings the bridge and the resolver report for their named networks.
        System.out.println("tapjoy version: " + new TapjoyBridge("tapjoy").getVersion());
        System.out.println("audience network version: " + new AdClassResolver("facebook").getSdkVersion());

        final List<String> clicks = new ArrayList<>();
        // Arguments arrive as listener, support object, clicked view, then the caller's extras, as
        // WebViewListenersTest checks; the returned JsValue answers true.
        ScriptCallback onClick = (callbacks, eventTracker, arguments) -> {
            clicks.add("clicked " + arguments.get(2) + " with " + arguments.subList(3, arguments.size()));
            return () -> true;
        };
        WebViewListeners listeners = new WebViewListeners();
        // The list holds the callback and then its list of extra arguments; the anonymous
        // BridgeCallbackSink needs no methods overridden.
        Object listener = listeners.createClickListener(tracker,
                new ArrayList<Object>(Arrays.asList(onClick, Arrays.<Object>asList("from-example"))),
                new BridgeCallbackSink() {
                });
        // Installs the listener on the button; performClick runs the callback at once, so clicks
        // is filled before it is printed.
        listeners.setClickListener(new ArrayList<Object>(Arrays.asList(button, listener)));
        button.performClick();
        System.out.println("click listener: " + clicks);
    }
}
