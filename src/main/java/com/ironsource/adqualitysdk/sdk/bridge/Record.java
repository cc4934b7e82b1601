package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record that a {@link DataLoader} stores: its JSON, keyed by the value under {@link JsonKeys#key}.
 */
public final class Record {
    private final JSONObject json;

    public Record(JSONObject json) {
        this.json = json;
    }

    public String getKey() {
        return json.optString(JsonKeys.key);
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject(json.toString());
    }
}
