// Stand-in for the Facebook Audience Network ad SDK (outside code, not served by a registry): only what this project names.
package com.facebook.ads;

public class InterstitialAd implements Ad {
    private String placementId;
    private InterstitialAdListener adListener;

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }
}
