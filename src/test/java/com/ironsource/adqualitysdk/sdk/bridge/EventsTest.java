/*
 * Tests, under Robolectric, that ActivityEventTracker writes activity lifecycle events to the
 * Android log under its tag, picking activities by a list of fully qualified class names, and that
 * WebEventTracker calls reach the same log. Each test uses its own tag, so TestSupport.log reads
 * back only that test's lines. Every count is taken after TestSupport.drainTasks, because some
 * lines are written from a background worker and would otherwise be missing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Empty subclass whose fully qualified name is the only entry in startTracker's list, so it is
     * the tracked activity and plain Activity is the untracked one.
     */
    public static class ListedActivity extends Activity {
    }

    /**
     * Builds a tracker that lists only ListedActivity and starts it on the Robolectric
     * application; the tag doubles as the log tag that the assertions read.
     */
    private static ActivityEventTracker startTracker(String tag) {
        ActivityEventTracker tracker = new ActivityEventTracker(tag,
                Collections.singletonList(ListedActivity.class.getName()));
        tracker.start(RuntimeEnvironment.getApplication());
        return tracker;
    }

    /**
     * Requires exactly the given number of lines under the tag, each containing
     * activity.toString(); with an expected count of zero the loop has nothing to check.
     */
    private static void assertLogMentions(String tag, int lines, Activity activity) {
        List<String> log = TestSupport.log(tag);
        assertEquals(lines, log.size());
        for (String line : log) {
            assertTrue(line, line.contains(activity.toString()));
        }
    }

    @Test
    public void unlistedActivityLogsOnlyItsPreCreatedEvent() throws Exception {
        startTracker("unlisted");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // Runs the whole lifecycle, yet only two lines are expected, so created, started, stopped
        // and destroyed add nothing for a class missing from the list.
        controller.create().start().stop().destroy();
        // Lets the background worker write its copy before the lines are counted.
        TestSupport.drainTasks();

        // pre-created, sent at once and again from the background worker
        assertLogMentions("unlisted", 2, controller.get());
    }

    @Test
    public void listedActivityLogsItsStartedAndStoppedEvents() throws Exception {
        startTracker("listed");
        ActivityController<ListedActivity> controller = Robolectric.buildActivity(ListedActivity.class);
        // Only start is driven; two lines follow it and two more follow stop, so each tracked
        // event is logged twice.
        controller.start();
        TestSupport.drainTasks();
        assertEquals(2, TestSupport.log("listed").size());

        controller.stop();
        TestSupport.drainTasks();
        // All four lines, from both events, must name this one activity.
        assertLogMentions("listed", 4, controller.get());
    }

    @Test
    public void anActivityIsListedByItsClassName() {
        Activity listed = Robolectric.buildActivity(ListedActivity.class).get();
        Activity plain = Robolectric.buildActivity(Activity.class).get();
        // The non-matching first entry shows that a match anywhere in the list is enough.
        List<String> names = Arrays.asList("x.Other", ListedActivity.class.getName());

        assertTrue(ActivityEventTracker.isTracked(listed, names));
        assertFalse(ActivityEventTracker.isTracked(plain, names));
        // The simple name does not match, so lookup compares the fully qualified name.
        assertFalse(ActivityEventTracker.isTracked(listed, Collections.singletonList(ListedActivity.class.getSimpleName())));
    }

    @Test
    public void webEventTrackerCallsReachTheLogWithTheirArguments() {
        // An empty list tracks no activity, but the tracker still serves as the log sink for web
        // events.
        ActivityEventTracker tracker = new ActivityEventTracker("web", Collections.<String>emptyList());
        WebEventTracker events = new WebEventTracker(tracker, true);
        JSONObject json = new JSONObject();
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        Object extra = "extra";

        // Each call writes one line, in call order, so the line at index i comes from the i-th
        // call below.
        events.trackPageLoad(json, webView, view);
        events.trackPageError(json, webView, view);
        events.trackPageEventWithExtra(json, webView, extra, view);
        events.trackFrameEvent(json, webView, view);
        events.trackInteraction(json, webView, extra, view);
        events.trackPageFinished(json, webView, view);
        events.trackNavigation(json, webView, view);
        events.trackTouch(json, webView, extra, view);

        List<String> log = TestSupport.log("web");
        assertEquals(8, log.size());
        // Expected suffixes are List.toString of the arguments, e.g. "[json, webView, extra,
        // view]"; a call with no extra argument shows null in the third slot.
        String withExtra = Arrays.asList(json, webView, extra, view).toString();
        String withoutExtra = Arrays.asList(json, webView, null, view).toString();
        // Index 0 is trackPageLoad, which takes no extra; indexes 2, 4 and 7 are
        // trackPageEventWithExtra, trackInteraction and trackTouch, which each pass one.
        assertTrue(log.get(0).endsWith(withoutExtra));
        assertTrue(log.get(2).endsWith(withExtra));
        assertTrue(log.get(4).endsWith(withExtra));
        assertTrue(log.get(7).endsWith(withExtra));
    }
}
