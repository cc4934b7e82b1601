package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A value handed to or from script code; {@link #getValue()} is {@link #asMap()} under another name.
 */
public interface JsValue<T> {
    T asMap();

    default T getValue() {
        return asMap();
    }
}
