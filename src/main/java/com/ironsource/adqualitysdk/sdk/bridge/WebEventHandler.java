/*
 * An abstract sink for sixteen web view events, each taking a JSON object plus a web view and a
 * view, six of them with an extra value in third place. Eight take plain Object arguments and
 * eight take WebView and View, so a subclass must implement all sixteen and do its own type checks
 * in the Object group.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The web view events a tracker takes: Object-typed for callers that hold plain objects, and typed.
 */
abstract class WebEventHandler {
    /**
     * Nothing here constrains the Object arguments, so a caller may pass any value, null included.
     */
    public abstract void trackPageLoad(JSONObject json, Object webView, Object view);

    public abstract void trackPageError(JSONObject json, Object webView, Object view);

    public abstract void trackPageEventWithExtra(JSONObject json, Object webView, Object extra, Object view);

    public abstract void trackFrameEvent(JSONObject json, Object webView, Object view);

    public abstract void trackInteraction(JSONObject json, Object webView, Object extra, Object view);

    public abstract void trackPageFinished(JSONObject json, Object webView, Object view);

    public abstract void trackNavigation(JSONObject json, Object webView, Object view);

    public abstract void trackTouch(JSONObject json, Object webView, Object extra, Object view);

    /**
     * From here on the compiler checks that a WebView and a View are passed.
     */
    public abstract void trackViewVisible(JSONObject json, WebView webView, View view);

    public abstract void trackViewOpened(JSONObject json, WebView webView, View view);

    public abstract void trackViewEvent(JSONObject json, WebView webView, Object extra, View view);

    public abstract void trackViewChange(JSONObject json, WebView webView, Object extra, View view);

    public abstract void trackViewShown(JSONObject json, WebView webView, View view);

    public abstract void trackViewClosed(JSONObject json, WebView webView, View view);

    public abstract void trackViewHidden(JSONObject json, WebView webView, Object extra, View view);

    public abstract void trackViewTap(JSONObject json, WebView webView, View view);
}
