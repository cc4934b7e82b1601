package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

/**
 * Base of the bridges to outside SDKs. The version and the handler map each stand under two names;
 * a bridge overrides one name of each and a caller gets it through either.
 */
public abstract class BridgeBase {
    private final String name;

    BridgeBase(String name) {
        this.name = name;
    }

    abstract Class<?> resolveClass(String name);

    public String getVersion() {
        return getSdkVersion();
    }

    public String getSdkVersion() {
        return getVersion();
    }

    Map<String, MethodHandler> getHandlers() {
        return buildCallbacks();
    }

    Map<String, MethodHandler> buildCallbacks() {
        return getHandlers();
    }

    /**
     * Hands an event from one of the bridge's objects to the caller's context.
     */
    final void dispatch(Object source, CallContext context, String event, Object... args) {
        context.onEvent(source, event, args);
    }
}
