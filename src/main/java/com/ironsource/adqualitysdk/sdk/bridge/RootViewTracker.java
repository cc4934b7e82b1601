package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners of each root view that appears and goes: an activity's decor view when the
 * activity becomes visible (started) and when it no longer is (stopped), fed in through the
 * lifecycle callbacks that {@link ActivityEventTracker#start} registers.
 */
final class RootViewTracker implements ActivityLifecycleCallbacks {
    private static final RootViewTracker INSTANCE = new RootViewTracker();
    private final List<RootViewListener> listeners = new CopyOnWriteArrayList<>();

    static RootViewTracker getInstance() {
        return INSTANCE;
    }

    void addListener(RootViewListener listener) {
        listeners.add(listener);
    }

    void removeListener(RootViewListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (RootViewListener listener : listeners) {
            listener.onViewAdded(root);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (RootViewListener listener : listeners) {
            listener.onViewRemoved(root);
        }
    }
}
