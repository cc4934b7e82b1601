/*
 * Gives wall-clock time in milliseconds since the Unix epoch.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class Clock {
    static long now() {
        return System.currentTimeMillis();
    }
}
