/*
 * Holds the JSON key names shared across the library, so each is spelled in one place.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class JsonKeys {
    static final String SESSION_ID = "session_id";
    static final String PLACEMENT_ID = "placement_id";
    static final String USER_ID = "user_id";
    static final String SEGMENTS = "segments";
    static final String DEVICE_INFO = "device_info";
    static final String EXTRAS = "extras";
    static final String key = "key";
    static final String ATTACHED = "attached";
    /**
     * BaseTracker puts each injected value under this key.
     */
    static final String DATA_KEY = "data_key";
}
