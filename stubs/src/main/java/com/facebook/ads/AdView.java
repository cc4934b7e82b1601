// Stand-in for the Facebook Audience Network ad SDK (outside code, not served by a registry): only what this project names.
package com.facebook.ads;

public class AdView implements Ad {
    private String placementId;
    private AdListener adListener;

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
