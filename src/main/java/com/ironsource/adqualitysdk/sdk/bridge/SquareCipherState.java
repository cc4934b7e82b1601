// State of a string decoder of the code's own; the decoder reads empty tables, so it decodes nothing.
package com.ironsource.adqualitysdk.sdk.bridge;

final class SquareCipherState {
    static final Object lock = new Object();
    static int position;
    static int firstChar;
    static int secondChar;
    static int firstRow;
    static int firstColumn;
    static int secondRow;
    static int secondColumn;
}
