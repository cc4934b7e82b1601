/*
 * Declares sixteen abstract view callbacks a tracker implements; each takes the JSONObject first,
 * the view second and the activity last, and six also take an extra value between the view and the
 * activity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * The view events a tracker takes: typed, and Object-typed for callers that hold plain objects.
 */
abstract class EventHandler {
    public abstract void onClick(JSONObject json, View view, Activity activity);

    /**
     * onClick is the only overloaded name, so a subclass must implement both forms.
     */
    public abstract void onClick(JSONObject json, Object view, Object extra, Object activity);

    public abstract void onShow(JSONObject json, View view, Activity activity);

    public abstract void onFocusChange(JSONObject json, Object view, Object activity);

    public abstract void onTouch(JSONObject json, Object view, Object activity);

    public abstract void onFling(JSONObject json, View view, Activity activity);

    /**
     * onSwipe, onDoubleTap and onPinch pair a typed View and Activity with an untyped extra.
     */
    public abstract void onSwipe(JSONObject json, View view, Object extra, Activity activity);

    /**
     * onLongClick and onItemClick, like the untyped onClick, take every argument as Object.
     */
    public abstract void onLongClick(JSONObject json, Object view, Object extra, Object activity);

    public abstract void onScroll(JSONObject json, Object view, Object activity);

    public abstract void onTap(JSONObject json, Object view, Object activity);

    public abstract void onItemClick(JSONObject json, Object view, Object extra, Object activity);

    public abstract void onKey(JSONObject json, Object view, Object activity);

    public abstract void onHide(JSONObject json, View view, Activity activity);

    public abstract void onDoubleTap(JSONObject json, View view, Object extra, Activity activity);

    public abstract void onPinch(JSONObject json, View view, Object extra, Activity activity);

    public abstract void onLongPress(JSONObject json, View view, Activity activity);
}
