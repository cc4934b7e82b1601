// Stand-in for the Facebook Audience Network ad SDK (outside code, not served by a registry): only what this project names.
package com.facebook.ads;

public interface RewardedVideoAdListener {
}
