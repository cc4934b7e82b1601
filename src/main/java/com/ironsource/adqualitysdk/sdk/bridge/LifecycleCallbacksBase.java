package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;

/**
 * {@link ActivityLifecycleCallbacks} as a base class; Android's pre-created call reaches
 * {@link #onActivityPreCreated(Activity)}.
 */
abstract class LifecycleCallbacksBase implements ActivityLifecycleCallbacks {

    public void onActivityPreCreated(Activity activity) {
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        onActivityPreCreated(activity);
    }
}
