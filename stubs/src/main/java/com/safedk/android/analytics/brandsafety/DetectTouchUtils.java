// Stand-in for an outside ad-monitoring service (not rebuilt here): it is told of touches and does nothing with them.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
    }
}
