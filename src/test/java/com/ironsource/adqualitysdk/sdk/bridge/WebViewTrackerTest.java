/*
 * Tests WebViewTracker's shared behaviour through an anonymous subclass whose extractValue returns
 * the web view's URL. The first test covers how injection writes the data key and the attached
 * flag into a JSON object; the second shows that a tracker given only null registrations returns
 * its label and has no web view or config to give.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WebViewTrackerTest {

    /**
     * Each test gets a fresh tracker, initialised with a label, an empty list and three flags.
     */
    private static WebViewTracker<String> tracker() {
        WebViewTracker<String> tracker = new WebViewTracker<String>() {
            @Override
            String extractValue(WebView webView) {
                return webView.getUrl();
            }
        };
        tracker.init("label", Collections.<String>emptyList(), true, true, false);
        return tracker;
    }

    @Test
    public void injectionReplacesTheDataAndTellsWhetherTheWebViewIsAttached() throws Exception {
        WebViewTracker<String> tracker = tracker();
        WebView webView = new WebView(RuntimeEnvironment.getApplication());

        JSONObject stale = new JSONObject().put(JsonKeys.DATA_KEY, "old");
        // A null value removes a data key already present rather than leaving the old one.
        tracker.onInject(stale, webView, null);
        assertFalse(stale.has(JsonKeys.DATA_KEY));
        // A non-null value replaces it.
        tracker.onInject(stale, webView, "new");
        assertEquals("new", stale.getString(JsonKeys.DATA_KEY));

        JSONObject json = new JSONObject();
        // The internal form also writes ATTACHED, which is false here because the new web view was
        // never attached to a window.
        tracker.onInjectInternal(json, webView, "value");
        assertFalse(json.getBoolean(JsonKeys.ATTACHED));
        assertEquals("value", json.getString(JsonKeys.DATA_KEY));
    }

    @Test
    public void trackerWithoutRegisteredWebViewsHasNoneToGive() {
        WebViewTracker<String> tracker = tracker();
        tracker.setLabel("ads");
        // Null registrations and clearing an empty tracker are accepted without error and leave it
        // empty.
        tracker.registerWebView(null);
        tracker.registerWebViews(null);
        tracker.clearViews();

        // The label set by setLabel is what getLabel returns for a null argument.
        assertEquals("ads", tracker.getLabel(null));
        assertNull(tracker.getWebView());
        assertNull(tracker.getConfig());
    }
}
