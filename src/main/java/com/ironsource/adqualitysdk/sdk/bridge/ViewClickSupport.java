package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/**
 * The View.OnClickListener that passes a view's clicks on to a {@link ClickListener}.
 */
final class ViewClickSupport implements View.OnClickListener {
    private final ClickListener listener;

    ViewClickSupport(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(this, view);
    }

    interface ClickListener {
        void onClick(ViewClickSupport source, View view);
    }
}
