package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

/**
 * How touches are watched: an overlay over views that belong to an activity, touch listeners on the others.
 */
final class OverlaySettings {
    private static final OverlaySettings INSTANCE = new OverlaySettings();

    static OverlaySettings getInstance() {
        return INSTANCE;
    }

    boolean useOverlay(Activity activity) {
        return activity != null;
    }

    boolean useViewListeners(Activity activity) {
        return activity == null;
    }
}
