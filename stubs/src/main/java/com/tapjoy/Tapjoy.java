// Stand-in for the Tapjoy ad SDK (outside code, not served by a registry): only what this project names.
package com.tapjoy;

public final class Tapjoy {
    private static final String VERSION = "0-stand-in";

    public static String getVersion() {
        return VERSION;
    }
}
