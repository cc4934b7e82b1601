// State of a string decoder of the code's own; its helpers give their input back or do nothing, so it decodes nothing.
package com.ironsource.adqualitysdk.sdk.bridge;

final class TeaCipher {
    static final Object lock = new Object();
    static int index;
    static int v0;
    static int v1;

    static void transform(int[] keys) {
    }

    static int round(int value) {
        return value;
    }
}
