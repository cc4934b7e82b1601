/*
 * Passes a named event with its JSON data to the tracker's log as a one-element argument list,
 * marked synchronous and not internal.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Reports LifecycleTracker's events into the tracker's event log.
 */
final class EventReporter {
    private final ActivityEventTracker tracker;

    EventReporter(ActivityEventTracker tracker) {
        this.tracker = tracker;
    }

    ActivityEventTracker getTracker() {
        return tracker;
    }

    void sendEvent(String name, JSONObject data) {
        tracker.writeToWatchLinkLog(name, true, false, Collections.singletonList(data));
    }
}
