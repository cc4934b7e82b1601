/*
 * Walks a view's chain of wrapped contexts down to the Activity, so a view built with a wrapped
 * context still maps to its screen.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

final class ActivityResolver {
    /**
     * Gives the Activity behind the view's context, or null.
     */
    static Activity getActivity(View view) {
        Context context = view.getContext();
        // A context that is no ContextWrapper ends the walk, giving null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
