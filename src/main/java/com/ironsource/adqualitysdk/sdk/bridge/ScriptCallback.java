package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * A script function that WebViewListeners' caller hands in; its result's value is what the
 * touch, error and invoke listeners return.
 */
public interface ScriptCallback {
    JsValue<Boolean> call(BridgeCallbackSink callbacks, ActivityEventTracker tracker, List<Object> arguments);
}
