// State of a string decoder of the code's own; its helper gives its input back unchanged, so it decodes nothing.
package com.ironsource.adqualitysdk.sdk.bridge;

final class XorCipherState {
    static final Object lock = new Object();
    static int index;
    static int key;
    static int offset;

    static char[] prepare(long cipherKey, char[] chars, int length) {
        return chars;
    }
}
