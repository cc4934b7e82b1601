package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

/**
 * The library's one place for errors: android.util.Log. The other logger names call it.
 */
final class ErrorLogger {

    static void log(String tag, String message) {
        log(tag, message, null);
    }

    static void log(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    static void report(String url, String tag, String message, boolean send) {
        log(tag, message + " (" + url + ")");
    }

    static void reportWithData(String url, String tag, String message, String data, boolean send) {
        log(tag, message + " (" + url + "): " + data);
    }
}
