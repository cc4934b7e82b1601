// State of a string decoder of the code's own; the decoder reads empty tables, so it decodes nothing.
package com.ironsource.adqualitysdk.sdk.bridge;

final class DecoderState {
    static final Object lock = new Object();
    static int position;
}
