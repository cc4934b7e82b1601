// State of a string decoder of the code's own; the decoder reads empty tables, so it decodes nothing.
package com.ironsource.adqualitysdk.sdk.bridge;

final class TeaCipherState {
    static final Object LOCK = new Object();
    static int index;
}
