/*
 * Passes an error's tag, message and throwable unchanged to ErrorLogger.log.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class Logger {
    static void error(String tag, String message, Throwable throwable) {
        ErrorLogger.log(tag, message, throwable);
    }
}
