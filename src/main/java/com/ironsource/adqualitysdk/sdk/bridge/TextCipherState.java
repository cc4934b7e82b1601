// State of a string decoder of the code's own; the decoder reads empty tables, so it decodes nothing.
package com.ironsource.adqualitysdk.sdk.bridge;

final class TextCipherState {
    static final Object lock = new Object();
    static int index;
    static char current;
    static int shift;
    static int rotation;
}
