package com.ironsource.adqualitysdk.sdk.bridge;

final class HostInfo {
    /**
     * What a {@link WebViewHost} was created with.
     */
    static final class Config {
        final String name;

        Config(String name) {
            this.name = name;
        }
    }
}
