package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

/**
 * A {@link WebViewTracker}'s listener on its hosts: fills the tracker's data for the refreshed web view.
 */
final class ListenerImpl implements TrackerListener {
    private final WebViewTracker<?> tracker;

    ListenerImpl(WebViewTracker<?> tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onRefreshed(WebView webView) {
        tracker.onInjectInternal(IronSourceNetworkBridge.jsonObjectInit(), webView, tracker.extractValue(webView));
    }
}
