/*
 * Narrows MediaPlayer info events to the first-rendered-video-frame code and reports only that one
 * to a StartListener, with this adapter as source.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

/**
 * The MediaPlayer.OnInfoListener that tells a {@link StartListener} when playback begins to render.
 */
final class PlayerStartSupport implements MediaPlayer.OnInfoListener {
    private final StartListener listener;

    PlayerStartSupport(StartListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            listener.onStart(this, player);
        }
        // Returns false for every code, including the rendering start, so the info is always
        // reported as not handled.
        return false;
    }

    interface StartListener {
        void onStart(PlayerStartSupport source, MediaPlayer player);
    }
}
