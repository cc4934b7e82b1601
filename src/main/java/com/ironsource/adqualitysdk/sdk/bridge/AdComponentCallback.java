package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * Runs a named call with its arguments and context, returning its result.
 */
public interface AdComponentCallback {
    Object invoke(String name, List<Object> arguments, CallContext context);
}
