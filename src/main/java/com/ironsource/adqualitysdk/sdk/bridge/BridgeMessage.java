package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A handler of the messages web content sends; added to and removed from {@link BridgeRegistry}.
 */
public abstract class BridgeMessage {
    final ActivityEventTracker tracker;

    BridgeMessage(ActivityEventTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * @return whether the message was handled
     */
    public abstract boolean handle(String type, String data);
}
