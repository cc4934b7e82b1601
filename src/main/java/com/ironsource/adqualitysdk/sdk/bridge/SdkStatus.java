/*
 * A process-wide on/off flag that starts enabled, since the field defaults to false.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The library's on/off state.
 */
final class SdkStatus {
    private static final SdkStatus INSTANCE = new SdkStatus();
    /**
     * Volatile, so a change made on one thread is seen by reads on any other.
     */
    private volatile boolean disabled;

    static SdkStatus getInstance() {
        return INSTANCE;
    }

    boolean isDisabled() {
        return disabled;
    }

    void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
