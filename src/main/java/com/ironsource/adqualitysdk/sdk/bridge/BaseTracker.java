package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the trackers that inject a value they read from a view into a JSON object.
 */
public abstract class BaseTracker {

    public void onInject(JSONObject json, Object view, Object value) {
        putValue(json, value);
    }

    public void onInjectInternal(JSONObject json, Object view, Object value) {
        putValue(json, value);
    }

    public abstract String getLabel(Object host);

    private static void putValue(JSONObject json, Object value) {
        try {
            json.putOpt(JsonKeys.DATA_KEY, value);
        } catch (JSONException e) {
            // the value is left out
        }
    }
}
