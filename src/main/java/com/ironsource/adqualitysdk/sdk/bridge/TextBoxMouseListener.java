// State of a string decoder of the code's own; the decoder reads empty tables, so it decodes nothing.
package com.ironsource.adqualitysdk.sdk.bridge;

final class TextBoxMouseListener {
    static final Object lock = new Object();
    static int position;
    static int row1;
    static int col1;
    static int isDarkMode;
    static int setScreenHeightDp;
    static int setWebViewTransparent;
    static int setDarkModeActive;
}
