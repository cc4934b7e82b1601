package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/**
 * The MediaPlayer.OnPreparedListener that passes a player's readiness on to a {@link PreparedListener}.
 */
final class PlayerPreparedSupport implements MediaPlayer.OnPreparedListener {
    private final PreparedListener listener;

    PlayerPreparedSupport(PreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        listener.onPrepared(this, player);
    }

    interface PreparedListener {
        void onPrepared(PlayerPreparedSupport source, MediaPlayer player);
    }
}
