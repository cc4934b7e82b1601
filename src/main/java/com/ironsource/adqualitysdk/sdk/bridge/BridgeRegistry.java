package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Offers each message from web content, arriving through {@link WebClientFactory}'s clients, to the
 * handlers added.
 */
final class BridgeRegistry {
    private static final BridgeRegistry INSTANCE = new BridgeRegistry();
    private final List<BridgeMessage> handlers = new CopyOnWriteArrayList<>();

    static BridgeRegistry getInstance() {
        return INSTANCE;
    }

    void add(BridgeMessage handler) {
        handlers.add(handler);
    }

    void remove(BridgeMessage handler) {
        handlers.remove(handler);
    }

    /**
     * @return whether a handler took the message
     */
    boolean offer(String type, String data) {
        boolean handled = false;
        for (BridgeMessage handler : handlers) {
            handled |= handler.handle(type, data);
        }
        return handled;
    }
}
