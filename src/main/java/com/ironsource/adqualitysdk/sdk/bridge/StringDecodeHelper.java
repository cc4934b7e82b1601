// State of a string decoder of the code's own; its helper gives its input back unchanged, so it decodes nothing.
package com.ironsource.adqualitysdk.sdk.bridge;

final class StringDecodeHelper {
    static final Object lock = new Object();
    static int blockIndex;
    static int startKey;

    static char[] prepareBlock(long blob, char[] chars, int startKey) {
        return chars;
    }
}
