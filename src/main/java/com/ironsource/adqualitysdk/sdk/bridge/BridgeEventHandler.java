package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A {@link BridgeMessage} that takes each message as a state change of a script instance.
 */
abstract class BridgeEventHandler extends BridgeMessage {

    BridgeEventHandler(ActivityEventTracker tracker) {
        super(tracker);
    }

    protected abstract boolean onChange(String state, String instanceHash);

    @Override
    public final boolean handle(String type, String data) {
        return onChange(type, data);
    }
}
