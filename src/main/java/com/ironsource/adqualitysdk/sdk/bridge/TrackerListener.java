package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

/**
 * Told by a {@link WebViewHost} when it has set its web view's clients anew.
 */
interface TrackerListener {
    void onRefreshed(WebView webView);
}
