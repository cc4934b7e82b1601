/*
 * Each setter wraps a caller's listener in its support adapter and installs it on the view or
 * MediaPlayer, replacing the one set before, since Android keeps one of each. The getters read the
 * installed click or touch listener back through reflection on View's private fields, giving null
 * when none is set or the fields cannot be reached.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Sets the listener supports on views and players, and reads a view's current click and touch listener.
 */
final class ListenerBinder {

    /**
     * Same as setTouchListener.
     */
    static void bind(View view, ViewTouchSupport.TouchListener listener) {
        setTouchListener(view, listener);
    }

    static void setTouchListener(View view, ViewTouchSupport.TouchListener listener) {
        view.setOnTouchListener(new ViewTouchSupport(listener));
    }

    static void setClickListener(View view, ViewClickSupport.ClickListener listener) {
        view.setOnClickListener(new ViewClickSupport(listener));
    }

    static void setCompletionListener(MediaPlayer player, PlayerCompletionSupport.CompletionListener listener) {
        player.setOnCompletionListener(new PlayerCompletionSupport(listener));
    }

    static void setErrorListener(MediaPlayer player, PlayerErrorSupport.ErrorListener listener) {
        player.setOnErrorListener(new PlayerErrorSupport(listener));
    }

    static void setPreparedListener(MediaPlayer player, PlayerPreparedSupport.PreparedListener listener) {
        player.setOnPreparedListener(new PlayerPreparedSupport(listener));
    }

    static void setStartListener(MediaPlayer player, PlayerStartSupport.StartListener listener) {
        // The start adapter goes in as the player's info listener, so it replaces any info
        // listener set before.
        player.setOnInfoListener(new PlayerStartSupport(listener));
    }

    static View.OnClickListener getClickListener(View view) {
        return (View.OnClickListener) readListener(view, "mOnClickListener");
    }

    static View.OnTouchListener getTouchListener(View view) {
        return (View.OnTouchListener) readListener(view, "mOnTouchListener");
    }

    // Android keeps a view's listeners in its ListenerInfo, which has no public getter.
    private static Object readListener(View view, String name) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            // A view that never had a listener set can have no info object, and then no listener
            // is read.
            if (info == null) {
                return null;
            }
            // The field is looked up on the info object's runtime class.
            Field listenerField = info.getClass().getDeclaredField(name);
            listenerField.setAccessible(true);
            return listenerField.get(info);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a renamed field or access the platform refuses, is
            // logged and turned into null, so callers get no listener instead of an exception.
            ErrorLogger.log(ListenerBinder.class.getSimpleName(), "cannot read " + name, e);
            return null;
        }
    }
}
