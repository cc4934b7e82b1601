package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;

/**
 * The last touch seen: where the gesture went down and where it is now, -1 where none was seen.
 */
public final class TouchState {
    public final int downX;
    public final int downY;
    public final int x;
    public final int y;

    TouchState(int downX, int downY, int x, int y) {
        this.downX = downX;
        this.downY = downY;
        this.x = x;
        this.y = y;
    }

    TouchState(TouchState previous, MotionEvent event) {
        this(event.getActionMasked() == MotionEvent.ACTION_DOWN ? (int) event.getRawX() : previous.downX,
                event.getActionMasked() == MotionEvent.ACTION_DOWN ? (int) event.getRawY() : previous.downY,
                (int) event.getRawX(), (int) event.getRawY());
    }
}
