/*
 * Logs an error, with its throwable, through ErrorLogger.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ErrorReporter {
    static void report(String tag, String message, Throwable throwable, boolean send) {
        ErrorLogger.log(tag, message, throwable);
    }
}
