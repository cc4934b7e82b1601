package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The device-info value a caller sets on an {@link AdInfoPayload}.
 */
final class DeviceInfo {
    private final int value;

    private DeviceInfo(int value) {
        this.value = value;
    }

    static DeviceInfo forValue(int value) {
        return new DeviceInfo(value);
    }

    int getValue() {
        return value;
    }
}
