package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hosts a web view for the bridge: sets the clients that pass its messages on, and tells its
 * listeners when it has.
 */
public final class WebViewHost {
    private final WeakReference<WebView> webView;
    private final HostInfo.Config config;
    private final List<TrackerListener> listeners = new CopyOnWriteArrayList<>();

    private WebViewHost(WebView webView, HostInfo.Config config) {
        this.webView = new WeakReference<>(webView);
        this.config = config;
    }

    static WebViewHost create(WebView webView, String name) {
        return new WebViewHost(webView, new HostInfo.Config(name));
    }

    WebView getWebView() {
        return webView.get();
    }

    HostInfo.Config getConfig() {
        return config;
    }

    void addListener(TrackerListener listener) {
        listeners.add(listener);
    }

    void removeListener(TrackerListener listener) {
        listeners.remove(listener);
    }

    boolean isAttached() {
        WebView view = getWebView();
        return view != null && view.isAttachedToWindow();
    }

    /**
     * Sets the bridge's clients on the web view and tells the listeners.
     */
    void refresh() {
        WebView view = getWebView();
        if (view != null) {
            view.setWebViewClient(WebClientFactory.createWebViewClient(view));
            view.setWebChromeClient(WebClientFactory.createWebChromeClient(view));
            for (TrackerListener listener : listeners) {
                listener.onRefreshed(view);
            }
        }
    }

    /**
     * Gives the web view back plain clients, so its messages no longer reach the bridge.
     */
    void release() {
        WebView view = getWebView();
        if (view != null && WebClientFactory.isSafe(view)) {
            view.setWebViewClient(new WebViewClient());
            view.setWebChromeClient(new WebChromeClient());
        }
    }

    /**
     * Releases the web view and lets go of it and of the listeners.
     */
    void dispose() {
        release();
        listeners.clear();
        webView.clear();
    }
}
