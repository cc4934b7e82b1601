package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * {@link ActivityLifecycleCallbacks} under another name.
 */
interface ActivityListener extends ActivityLifecycleCallbacks {
}
