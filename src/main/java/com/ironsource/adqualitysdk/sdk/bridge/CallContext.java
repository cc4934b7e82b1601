package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * What the bridges' caller hands in with each call: it takes the events of the bridges' objects.
 */
public interface CallContext {
    void onEvent(Object source, String event, Object[] args);
}
