// Stand-in for an outside ad-monitoring library's hook (not served by a registry): builds the JSONObject for real.
package com.safedk.android.internal.partials;

import org.json.JSONException;
import org.json.JSONObject;

public final class IronSourceNetworkBridge {
    public static JSONObject jsonObjectInit() {
        return new JSONObject();
    }

    public static JSONObject jsonObjectInit(String json) throws JSONException {
        return new JSONObject(json);
    }
}
