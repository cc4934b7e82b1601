package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The class the host registers for the bridges to resolve.
 */
final class ClassRegistry {
    private static Class<?> registeredClass;

    static Class<?> getRegisteredClass() {
        return registeredClass;
    }
}
