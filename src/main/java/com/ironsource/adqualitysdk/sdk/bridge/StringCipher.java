// State of a string decoder of the code's own; its helper gives its input back unchanged, so it decodes nothing.
package com.ironsource.adqualitysdk.sdk.bridge;

final class StringCipher {
    static final Object sLock = new Object();
    static int sIndex;
    static int sOffset;

    static char[] process(long key, char[] data, int keySize) {
        return data;
    }
}
