/*
 * Maps a call's argument list and context to its result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

interface MethodHandler {
    Object invoke(List<Object> arguments, CallContext context);
}
