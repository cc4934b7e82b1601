/*
 * Transparent RelativeLayout laid over a container; each touch passing through is reported to its
 * TouchOverlayManager and handed to a touch-detection utility, while normal dispatch continues.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

final class TouchOverlayView extends RelativeLayout {

    /**
     * Lets installListener detect an existing overlay with findViewById.
     */
    static final int EXACT_ID = 160766228;
    private TouchOverlayManager manager;
    TouchOverlayView(TouchOverlayManager m, Context ctx) {
        super(ctx);
        manager = m;
    }

    public final boolean onInterceptTouchEvent(MotionEvent motionevent) {
        manager.reportTouch(motionevent);
        // Returning the superclass result leaves the interception decision unchanged.
        return super.onInterceptTouchEvent(motionevent);
    }

    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        DetectTouchUtils.viewOnTouch("com.supersonicads", this, motionevent);
        return super.dispatchTouchEvent(motionevent);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
