package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.JsPromptResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Makes the web view clients that pass messages from web content to {@link BridgeRegistry}: a page
 * sends one as a prompt (message as type, default value as data) or by loading a URL that is not a
 * network URL (scheme as type, URL as data).
 */
final class WebClientFactory {

    static WebViewClient createWebViewClient(WebView webView) {
        return new BridgeWebViewClient();
    }

    static WebChromeClient createWebChromeClient(WebView webView) {
        return new BridgeChromeClient();
    }

    /**
     * Whether the web view's messages already reach the registry.
     */
    static boolean isSafe(WebView webView) {
        return webView.getWebViewClient() instanceof BridgeWebViewClient
                && webView.getWebChromeClient() instanceof BridgeChromeClient;
    }

    private static final class BridgeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return !URLUtil.isNetworkUrl(url)
                    && BridgeRegistry.getInstance().offer(request.getUrl().getScheme(), url);
        }
    }

    private static final class BridgeChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (BridgeRegistry.getInstance().offer(message, defaultValue)) {
                result.confirm();
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
