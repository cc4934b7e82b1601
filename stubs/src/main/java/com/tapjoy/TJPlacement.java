// Stand-in for the Tapjoy ad SDK (outside code, not served by a registry): only what this project names.
package com.tapjoy;

public class TJPlacement {
    private String name;
    private TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;

    public String getName() {
        return name;
    }

    public TJPlacementListener getListener() {
        return listener;
    }

    public TJPlacementVideoListener getVideoListener() {
        return videoListener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }
}
