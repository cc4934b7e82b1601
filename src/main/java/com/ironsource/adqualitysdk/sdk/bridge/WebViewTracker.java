/*
 * Tracks a set of WebViews and feeds their state into the base tracker's JSON injection. Each
 * registered WebView gets a host object and its own listener, kept in a weak-keyed map so that
 * tracked views can still be garbage collected. The first host registered becomes the primary one,
 * whose WebView and config are exposed. Layout changes on registered views re-run refreshTracking,
 * which can refresh the host and passes the view to the bridge. init must run before any view is
 * registered with session tracking on, because the bridge is only created there.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the per-view value a subclass extracts from a WebView, and it is passed through the
 * injection hooks unchanged.
 */
public abstract class WebViewTracker<T> extends BaseTracker implements View.OnLayoutChangeListener {

    // key words of the block cipher used by decrypt()
    private static char teaKey3 = '\ua1a3';
    private static char teaKey2 = '\uc3c9';
    private static char teaKey1 = '\u2353';
    private static char teaKey0 = '\u4d5d';

    private WebViewBridge bridge;
    private String label;
    /**
     * Weak keys let a WebView that is dropped elsewhere leave the map without an explicit
     * unregister.
     */
    private Map<WebView, WebViewHost> viewTrackers = new WeakHashMap<>();
    private List<TrackerListener> listeners = new ArrayList<>();
    /**
     * Primary host: set once by the first successful registration and reset only by clearViews.
     */
    private WebViewHost webViewTracker;
    private boolean layoutEnabled;
    boolean trackingEnabled;
    List<String> whitelist;

    abstract T extractValue(WebView webView);

    @Override
    public final void onInject(JSONObject jsonObject, Object view, Object value) {
        // Calls arriving through the base interface are cast back to the WebView and T types that
        // this tracker handles.
        fillDataInternal(jsonObject, (WebView) view, (T) value);
    }

    @Override
    public final void onInjectInternal(JSONObject jsonObject, Object view, Object value) {
        fillData(jsonObject, (WebView) view, (T) value);
    }

    /**
     * Stores the flags that later gate refreshTracking and builds the bridge that dispatchView
     * uses, so it has to come before any registerWebView call.
     */
    final void init(String label, List<String> sdkWhiteList, boolean hasSessionTracking, boolean initialTrackingEnabled, boolean allowCrossSessionHistory) {
        layoutEnabled = hasSessionTracking;
        bridge = new WebViewBridge(label, allowCrossSessionHistory);
        trackingEnabled = initialTrackingEnabled;
        this.whitelist = sdkWhiteList;
    }

    /**
     * Every listener is removed from every host, not only from the host it was created for,
     * because the listener list does not record which host owns each entry. After this, getWebView
     * and getConfig return null until another view is registered.
     */
    public final void clearViews() {
        for (WebView webView : viewTrackers.keySet()) {
            webView.removeOnLayoutChangeListener(this);
            WebViewHost host = viewTrackers.get(webView);
            for (TrackerListener listener : listeners) {
                host.removeListener(listener);
            }
        }
        listeners.clear();
        webViewTracker = null;
        viewTrackers.clear();
    }

    public final WebView getWebView() {
        return webViewTracker != null ? webViewTracker.getWebView() : null;
    }

    final HostInfo.Config getConfig() {
        return webViewTracker != null ? webViewTracker.getConfig() : null;
    }

    /**
     * Null views and views that are already registered are ignored, so each WebView ends up with
     * exactly one host and one listener. The listener is attached before refreshTracking runs, and
     * the layout listener is added last.
     */
    public final void registerWebView(WebView webView) {
        if (webView != null) {
            if (!viewTrackers.containsKey(webView)) {
                WebViewHost host = WebViewHost.create(webView, decrypt("", 9 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
                if (webViewTracker == null) {
                    webViewTracker = host;
                }
                viewTrackers.put(webView, host);
                TrackerListener trackerListener = createListener();
                listeners.add(trackerListener);
                host.addListener(trackerListener);
                refreshTracking(webView);
                webView.addOnLayoutChangeListener(this);
            }
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            if (view instanceof WebView) {
                WebView webView = (WebView) view;
                if (viewTrackers.containsKey(webView)) {
                    refreshTracking(webView);
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(decrypt("", TextUtils.lastIndexOf("", '0', 0, 0) + 17).intern(), decrypt("", 23 - TextUtils.getCapsMode("", 0, 0)).intern(), t, false);
        }
    }

    public final void registerWebViews(List<WebView> webViews) {
        if (webViews != null) {
            for (WebView webView : webViews) {
                registerWebView(webView);
            }
        }
    }

    private TrackerListener createListener() {
        return new ListenerImpl(this);
    }

    /**
     * Does nothing unless session tracking was enabled in init and the host reports itself
     * attached. When both hold, the host is refreshed only if WebClientFactory.isSafe returns
     * false, and then the view goes to the bridge.
     */
    private void refreshTracking(WebView webView) {
        WebViewHost webViewHost = viewTrackers.get(webView);
        if (layoutEnabled) {
            if (webViewHost.isAttached()) {
                if (!WebClientFactory.isSafe(webView)) {
                    webViewHost.refresh();
                }
                dispatchView(webView);
            }
        }
    }

    private void dispatchView(WebView webView) {
        bridge.track(webView);
    }

    /**
     * URL-decodes the input and returns an empty JSONObject when the decoded text is empty. On any
     * decoding or parsing exception it also returns an empty JSONObject and logs the error.
     */
    private static JSONObject parseJson(String json) {
        try {
            String decoded = URLDecoder.decode(json, decrypt("", 4 - (byte) KeyEvent.getModifierMetaStateMask()).intern());
            if (TextUtils.isEmpty(decoded)) {
                return IronSourceNetworkBridge.jsonObjectInit();
            }
            return IronSourceNetworkBridge.jsonObjectInit(decoded);
        } catch (Exception e) {
            ErrorLogger.log(decrypt("", 16 - Color.argb(0, 0, 0, 0)).intern(), decrypt("", TextUtils.getTrimmedLength("") + 18).intern(), e);
            return IronSourceNetworkBridge.jsonObjectInit();
        }
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    @Override
    public final String getLabel(Object host) {
        return this.label;
    }

    /**
     * A view counts as attached when it has a window token, which is non-null only while it is
     * attached to a window.
     */
    private static void putAttached(JSONObject jsonObject, WebView webView) {
        if (webView != null) {
            try {
                boolean attached = webView.getWindowToken() != null;
                jsonObject.put(JsonKeys.ATTACHED, attached);
            } catch (JSONException e) {
                // the flag is left out
            }
        }
    }

    /**
     * Adds the attached flag before the base class adds its own fields.
     */
    public final void fillData(JSONObject jsonObject, WebView view, T value) {
        putAttached(jsonObject, view);
        super.onInjectInternal(jsonObject, view, value);
    }

    /**
     * Removes any existing data key first, so the base class writes it again instead of keeping a
     * stale value.
     */
    private void fillDataInternal(JSONObject jsonObject, WebView view, T value) {
        jsonObject.remove(JsonKeys.DATA_KEY);
        super.onInject(jsonObject, view, value);
    }

    // Decodes an obfuscated string constant and keeps the first length characters.
    private static String decrypt(String encrypted, int length) {
        // Works on chars two at a time, running 16 rounds per pair with a running sum that
        // decreases by a fixed step each round. The output is cut to the first length chars. The
        // position counter is static and shared, so the whole loop runs under the lock.
        char[] input = (char[]) (encrypted != null ? encrypted.toCharArray() : encrypted);
        String result;
        synchronized (DecoderState.lock) {
            char[] output = new char[input.length];
            DecoderState.position = 0;
            char[] block = new char[2];
            while (DecoderState.position < input.length) {
                block[0] = input[DecoderState.position];
                block[1] = input[DecoderState.position + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + teaKey2 ^ (left >>> 5) + teaKey3));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + teaKey0;
                    block[0] = (char) (left - ((newRight >>> 5) + teaKey1 ^ mixed));
                    sum -= 40503;
                }
                output[DecoderState.position] = block[0];
                output[DecoderState.position + 1] = block[1];
                DecoderState.position += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }
}
