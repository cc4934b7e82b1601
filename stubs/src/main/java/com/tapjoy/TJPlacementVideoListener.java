// Stand-in for the Tapjoy ad SDK (outside code, not served by a registry): only what this project names.
package com.tapjoy;

public interface TJPlacementVideoListener {
}
