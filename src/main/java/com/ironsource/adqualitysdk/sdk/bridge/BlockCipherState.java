// State of a string decoder of the code's own; its helpers give their input back or do nothing, so it decodes nothing.
package com.ironsource.adqualitysdk.sdk.bridge;

final class BlockCipherState {
    static final Object sLock = new Object();
    static int sIndex;
    static int sLeft;
    static int sRight;

    static void prepareKey(int[] key) {
    }

    static int feistel(int value) {
        return value;
    }
}
