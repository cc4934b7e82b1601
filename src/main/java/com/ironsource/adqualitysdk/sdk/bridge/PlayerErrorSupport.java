/*
 * Adapts MediaPlayer's error callback into an ErrorListener call that also receives this adapter
 * as its source, with the error codes passed through unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/**
 * The MediaPlayer.OnErrorListener that passes a player's errors on to an {@link ErrorListener}.
 */
final class PlayerErrorSupport implements MediaPlayer.OnErrorListener {
    private final ErrorListener listener;

    PlayerErrorSupport(ErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // The listener's answer goes back to MediaPlayer: true marks the error handled, while
        // false lets the player go on to call its completion listener.
        return listener.onError(this, player, what, extra);
    }

    interface ErrorListener {
        boolean onError(PlayerErrorSupport source, MediaPlayer player, int what, int extra);
    }
}
