// State of a string decoder of the code's own; the decoder reads empty tables, so it decodes nothing.
package com.ironsource.adqualitysdk.sdk.bridge;

final class DecodeBuffer {
    static final Object lock = new Object();
    static int position;
    static int key;
    static char current;
    static char previous;
    static int count;
}
