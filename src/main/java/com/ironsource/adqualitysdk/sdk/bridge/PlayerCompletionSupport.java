/*
 * Adapts MediaPlayer's completion callback into a CompletionListener call that also receives this
 * adapter as its source, so the listener can tell which adapter fired.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/**
 * The MediaPlayer.OnCompletionListener that passes a player's completion on to a {@link CompletionListener}.
 */
final class PlayerCompletionSupport implements MediaPlayer.OnCompletionListener {
    private final CompletionListener listener;

    PlayerCompletionSupport(CompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        listener.onCompletion(this, player);
    }

    interface CompletionListener {
        void onCompletion(PlayerCompletionSupport source, MediaPlayer player);
    }
}
