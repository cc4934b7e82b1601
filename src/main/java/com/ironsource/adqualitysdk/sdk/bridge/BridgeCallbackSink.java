package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Where a script's callbacks go; WebViewListeners' caller hands it in with each {@link ScriptCallback}.
 */
public interface BridgeCallbackSink {
}
