/*
 * Tests WebViewListeners, which wraps script callbacks into Android view and player listeners,
 * WebView clients, bridge handlers, async calls and proxies. RecordingCallback plays the script
 * side, keeping each argument list and calling thread. A callback's arguments start with the
 * listener, handler or the WebViewListeners object, followed by event values and then the caller's
 * extras. Bridge handlers are registered through static calls, so each one added through add is
 * also removed by the @After hook, keeping registrations from leaking between tests.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@RunWith(RobolectricTestRunner.class)
public class WebViewListenersTest {

    /** The caller's script function: records each call and its thread, and answers a set value. */
    static final class RecordingCallback implements ScriptCallback {
        /**
         * One argument list per call, in call order, so index 0 is the first call.
         */
        final List<List<Object>> calls = new ArrayList<>();
        /**
         * Thread of each call, parallel to calls, used to check where paired calls ran.
         */
        final List<Thread> threads = new ArrayList<>();
        /**
         * Value the next returned JsValue gives; tests change it between calls.
         */
        boolean answer;
        /**
         * When set, each call is still recorded and then throws this, so failure paths can be
         * driven.
         */
        RuntimeException failure;

        /**
         * Synchronized because some calls arrive on background threads while the test thread reads
         * the lists.
         */
        @Override
        public synchronized JsValue<Boolean> call(BridgeCallbackSink callbacks, ActivityEventTracker tracker, List<Object> arguments) {
            calls.add(arguments);
            threads.add(Thread.currentThread());
            if (failure != null) {
                throw failure;
            }
            // Copied into a local so a later change to answer does not alter a JsValue already
            // returned.
            final boolean value = answer;
            return () -> value;
        }
    }

    private final WebViewListeners listeners = new WebViewListeners();
    private final ActivityEventTracker tracker = new ActivityEventTracker("web", Collections.<String>emptyList());
    private final BridgeCallbackSink sink = new BridgeCallbackSink() {
    };
    private final List<BridgeMessage> added = new ArrayList<>();

    @After
    public void removeHandlers() {
        for (BridgeMessage message : added) {
            WebViewListeners.removeBridgeHandler(Collections.<Object>singletonList(message));
        }
    }

    /**
     * A mutable ArrayList, unlike the fixed-size view Arrays.asList returns.
     */
    private static List<Object> args(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    private void add(BridgeMessage message) {
        added.add(message);
        WebViewListeners.addBridgeHandler(args(message));
    }

    /**
     * Sends a JavaScript prompt through the chrome client made for this web view; true means a
     * handler took it.
     */
    private static boolean prompt(WebView webView, String message, String value) {
        JsPromptResult result = new JsPromptResult(r -> { });
        return WebViewListeners.getWebChromeClient(args(webView)).onJsPrompt(webView, "", message, value, result);
    }

    /**
     * Minimal main-frame GET for the given URL; the result says whether the client overrode
     * loading.
     */
    private static boolean load(WebView webView, final String url) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        return WebViewListeners.getWebViewClient(args(webView)).shouldOverrideUrlLoading(webView, request);
    }

    @Test
    public void requestHandlerTakesWebMessagesFromBothClientsWhileAdded() {
        RecordingCallback callback = new RecordingCallback();
        // The list is the callback followed by its extras list.
        BridgeMessage handler = listeners.createRequestHandler(tracker, args(callback, args("extra")), sink);
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        add(handler);

        assertTrue(prompt(webView, "type", "data"));
        assertTrue(load(webView, "bridge://message"));
        // An https URL is not taken and records no call.
        assertFalse(load(webView, "https://example.org/"));
        WebViewListeners.removeBridgeHandler(args(handler));
        // Once removed, the handler no longer takes prompts, which is why only two calls are
        // counted.
        assertFalse(prompt(webView, "type", "again"));

        assertEquals(Arrays.<Object>asList(handler, "type", "data", "extra"), callback.calls.get(0));
        assertEquals(Arrays.<Object>asList(handler, "bridge", "bridge://message", "extra"), callback.calls.get(1));
        assertEquals(2, callback.calls.size());
        // A null callback gives no handler at all.
        assertNull(listeners.createRequestHandler(tracker, args((Object) null), sink));
    }

    @Test
    public void clickAndTouchListenersPassViewEventsToTheScript() {
        View view = new View(RuntimeEnvironment.getApplication());
        RecordingCallback onClick = new RecordingCallback();
        Object click = listeners.createClickListener(tracker, args(onClick, args("c")), sink);
        listeners.setClickListener(args(view, click));
        view.performClick();
        // Kept to compare with the listener installed when the third element is true.
        View.OnClickListener wrapped = WebViewListeners.getClickListener(args(view));
        // Reinstalling with a third element true gives the view a different listener object, yet
        // the callback still runs once per click, making two calls in total.
        listeners.setClickListener(args(view, click, true));
        view.performClick();

        assertEquals(2, onClick.calls.size());
        // Slot 0 is the click listener itself and slot 1 a ViewClickSupport; slots 2 and 3 hold
        // the view and the extra "c".
        assertSame(click, onClick.calls.get(0).get(0));
        assertTrue(onClick.calls.get(0).get(1) instanceof ViewClickSupport);
        assertEquals(Arrays.asList(view, "c"), onClick.calls.get(1).subList(2, 4));
        assertNotSame(wrapped, WebViewListeners.getClickListener(args(view)));

        RecordingCallback onTouch = new RecordingCallback();
        onTouch.answer = true;
        // An empty extras list still has to be given.
        Object touch = listeners.createTouchListener(tracker, args(onTouch, args()), sink);
        View touched = new View(RuntimeEnvironment.getApplication());
        listeners.setTouchListener(args(touched, touch));
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 2, 0);
        // With answer true, dispatchTouchEvent returns true because the listener reports the touch
        // handled; with answer false onTouch returns false.
        assertTrue(touched.dispatchTouchEvent(event));
        onTouch.answer = false;
        assertFalse(WebViewListeners.getTouchListener(args(touched)).onTouch(touched, event));
        // The MotionEvent itself is passed in slot 3.
        assertSame(event, onTouch.calls.get(0).get(3));

        // Without the extras list no listener is made.
        assertNull(listeners.createClickListener(tracker, args(onClick), sink));
    }

    @Test
    public void playerListenersPassPlayerEventsToTheScript() {
        MediaPlayer player = new MediaPlayer();
        RecordingCallback completion = new RecordingCallback();
        RecordingCallback error = new RecordingCallback();
        RecordingCallback prepared = new RecordingCallback();
        RecordingCallback start = new RecordingCallback();
        error.answer = true;
        listeners.setCompletionListener(args(player, listeners.createCompletionListener(tracker, args(completion, args()), sink)));
        listeners.setErrorListener(args(player, listeners.createErrorListener(tracker, args(error, args()), sink), true));
        listeners.setPreparedListener(args(player, listeners.createPreparedListener(tracker, args(prepared, args()), sink), false));
        listeners.setStartListener(args(player, listeners.createStartListener(tracker, args(start, args()), sink)));

        shadowOf(player).invokeCompletionListener();
        shadowOf(player).invokePreparedListener();
        // Two info events are sent, but only one start call is expected, so only one of these info
        // codes reaches the start callback.
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 7);

        assertSame(player, completion.calls.get(0).get(2));
        assertSame(player, prepared.calls.get(0).get(2));
        assertEquals(1, start.calls.size());
        assertTrue(start.calls.get(0).get(1) instanceof PlayerStartSupport);
        // Error calls carry the player, the error code and the extra value in slots 2 to 4.
        assertEquals(Arrays.<Object>asList(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 7), error.calls.get(0).subList(2, 5));
    }

    @Test
    public void pairedAndScheduledCallsRunOnTheThreadAskedForAndReportFailures() throws Exception {
        RecordingCallback success = new RecordingCallback();
        RecordingCallback failure = new RecordingCallback();
        // Arguments are success callback, failure callback, extras and a flag; with true, execute
        // posts to the main looper, so nothing runs until it is idled and the call then lands on
        // the test thread.
        AsyncCallTask onMain = (AsyncCallTask) listeners.createPairedCall(tracker, args(success, failure, args("p"), true), sink);
        onMain.execute();
        assertTrue(success.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Success receives the WebViewListeners object followed by the extras.
        assertEquals(Arrays.<Object>asList(listeners, "p"), success.calls.get(0));
        assertSame(Thread.currentThread(), success.threads.get(0));

        // The success callback now throws, so the failure callback receives the exception message
        // in its place.
        success.failure = new IllegalStateException("broken");
        ((AsyncCallTask) listeners.createPairedCall(tracker, args(success, failure, args(), false), sink)).execute();
        TestSupport.drainTasks();
        assertEquals(Arrays.<Object>asList(listeners, "broken"), failure.calls.get(0));
        assertNotSame(Thread.currentThread(), failure.threads.get(0));

        RecordingCallback scheduled = new RecordingCallback();
        ((AsyncCallTask) listeners.createScheduledCall(tracker, args(scheduled, args("s"), false), sink)).execute();
        TestSupport.drainTasks();
        assertEquals(Arrays.<Object>asList(listeners, "s"), scheduled.calls.get(0));
    }

    @Test
    public void invokeHandlerAnswersStateChangesFromWebContent() {
        RecordingCallback callback = new RecordingCallback();
        callback.answer = true;
        // Arguments are callback, extras and a flag.
        BridgeMessage handler = (BridgeMessage) listeners.createInvokeHandler(tracker, args(callback, args(), true), sink);
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        add(handler);

        // A prompt with a value is taken; one with a null value is not and makes no call, so only
        // one call is recorded.
        assertTrue(prompt(webView, "shown", "hash"));
        assertFalse(prompt(webView, "shown", null));
        // The recorded call is the WebViewListeners object, the handler, the prompt message and
        // false.
        assertEquals(Arrays.<Object>asList(listeners, handler, "shown", false), callback.calls.get(0));
        assertEquals(1, callback.calls.size());
    }

    @Test
    public void proxyPassesCallsToTheTargetAndTracesThem() {
        final List<String> ran = new ArrayList<>();
        Runnable target = () -> ran.add("run");
        // Arguments are interface, target, a flag and a label; with the flag true each call is
        // logged as label.method and its arguments.
        Object traced = listeners.createProxy(tracker, args(Runnable.class, target, true, "Task"));
        // With only interface and target the proxy forwards but logs nothing, so the "web" log
        // holds a single line.
        Object quiet = listeners.createProxy(tracker, args(Runnable.class, target));

        ((Runnable) traced).run();
        ((Runnable) quiet).run();

        assertEquals(Arrays.asList("run", "run"), ran);
        assertEquals(Collections.singletonList("Task.run []"), TestSupport.log("web"));
        // isProxy tells a made proxy from the plain target.
        assertTrue(WebViewListeners.isProxy(args(traced)));
        assertFalse(WebViewListeners.isProxy(args(target)));
    }

    @Test
    public void webViewHostSetsClientsAndReleasesAndDisposesThem() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // The host holds the web view it was made for.
        WebViewHost host = WebViewListeners.createWebViewHost(args(webView));
        assertSame(webView, host.getWebView());

        // refresh sets clients, after which isSafe is true; release takes them away again.
        host.refresh();
        assertTrue(WebClientFactory.isSafe(webView));
        WebViewListeners.releaseWebViewHost(args(host));
        assertFalse(WebClientFactory.isSafe(webView));

        // After a second refresh, dispose both removes the clients and drops the host's reference
        // to the web view.
        host.refresh();
        WebViewListeners.disposeWebViewHost(args(host));
        assertFalse(WebClientFactory.isSafe(webView));
        assertNull(host.getWebView());
    }

    @Test
    public void wrappedValueIsTheValueOfTheWrapper() {
        AdClassResolver resolver = new AdClassResolver("facebook");
        // ViewReferenceMap is an inner class, so it needs a resolver instance to be created.
        AdClassResolver.ViewReferenceMap map = resolver.new ViewReferenceMap(new WeakHashMap<>(), null);

        // A value that is not a JsValue comes back as itself; a JsValue is unwrapped to what it
        // returns, and null stays null.
        assertSame(map, WebViewListeners.getWrappedValue(args(map)));
        assertEquals("v", WebViewListeners.getWrappedValue(args((JsValue<String>) () -> "v")));
        assertNull(WebViewListeners.getWrappedValue(args((Object) null)));
    }
}
