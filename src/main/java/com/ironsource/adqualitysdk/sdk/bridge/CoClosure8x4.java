package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * The task CoClosure8 runs to send an event again off the caller's thread.
 */
final class CoClosure8x4 extends SafeRunnable {
    private final CoClosure8 closure;
    private final String name;
    private final List list;

    CoClosure8x4(CoClosure8 closure, String name, List list) {
        this.closure = closure;
        this.name = name;
        this.list = list;
    }

    @Override
    public void runSafely() {
        CoClosure8.access$36400(closure, name, list);
    }
}
