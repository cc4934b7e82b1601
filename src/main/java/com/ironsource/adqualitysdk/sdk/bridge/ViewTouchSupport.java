package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

/**
 * The View.OnTouchListener that passes a view's touches on to a {@link TouchListener}.
 */
final class ViewTouchSupport implements View.OnTouchListener {
    private final TouchListener listener;

    ViewTouchSupport(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return listener.onTouch(this, view, event);
    }

    interface TouchListener {
        boolean onTouch(ViewTouchSupport source, View view, MotionEvent event);
    }
}
