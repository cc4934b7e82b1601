/*
 * Receives each root view that RootViewTracker reports on activity start and stop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

interface RootViewListener {
    void onViewAdded(View view);

    void onViewRemoved(View view);
}
