/*
 * Robolectric tests checking that two SDK bridges report the wrapped SDK's version under both of
 * their version getters, and resolve no class for a name they don't know.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.ads.internal.settings.AdSdkVersion;
import com.tapjoy.Tapjoy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgesTest {

    @Test
    public void tapjoyBridgeGivesTheSdkVersionUnderBothNames() {
        TapjoyBridge bridge = new TapjoyBridge("tapjoy");
        // Both getters must match the wrapped SDK's own version call.
        assertEquals(Tapjoy.getVersion(), bridge.getVersion());
        assertEquals(Tapjoy.getVersion(), bridge.getSdkVersion());
    }

    @Test
    public void adClassResolverReadsTheSdkVersionFieldUnderBothNames() {
        AdClassResolver resolver = new AdClassResolver("facebook");
        // Here the expected value is the SDK's build constant, and the two getters are checked in
        // the reverse order.
        assertEquals(AdSdkVersion.BUILD, resolver.getSdkVersion());
        assertEquals(AdSdkVersion.BUILD, resolver.getVersion());
    }

    @Test
    public void bridgesResolveNoClassForAnUnknownName() {
        // An unknown name yields null rather than an exception.
        assertNull(new TapjoyBridge("tapjoy").resolveClass("unknown"));
        assertNull(new AdClassResolver("facebook").resolveClass("unknown"));
    }
}
