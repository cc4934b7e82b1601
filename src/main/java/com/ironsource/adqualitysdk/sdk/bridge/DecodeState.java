// State of a string decoder of the code's own; the decoder reads empty tables, so it decodes nothing.
package com.ironsource.adqualitysdk.sdk.bridge;

final class DecodeState {
    static final Object lock = new Object();
    static int index;
    static int length;
    static final Object sLock = new Object();
    static int sIndex;
}
