/*
 * Holds a label, a flag and a weak set of web views; track is the only way a view gets in.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The web views a {@link WebViewTracker} tracks under its label.
 */
final class WebViewBridge {
    private final String label;
    private final boolean allowCrossSessionHistory;
    /**
     * Backed by a WeakHashMap, so tracking keeps no web view alive and adding the same view twice
     * leaves one entry.
     */
    private final Set<WebView> tracked = Collections.newSetFromMap(new WeakHashMap<WebView, Boolean>());

    WebViewBridge(String label, boolean allowCrossSessionHistory) {
        this.label = label;
        this.allowCrossSessionHistory = allowCrossSessionHistory;
    }

    void track(WebView webView) {
        tracked.add(webView);
    }
}
