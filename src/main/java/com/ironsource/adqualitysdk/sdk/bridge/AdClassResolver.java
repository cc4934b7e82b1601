/*
 * Connects a bridge to Audience Network ad library types such as AdView, InterstitialAd, AdAdapter
 * and DynamicLoaderFactory. resolveClass turns a requested class name into a Class, or null if the
 * name is unknown. buildCallbacks returns name-to-MethodHandler entries; each handler unpacks a
 * parameter list and calls a static access wrapper, which calls a private helper on the SDK
 * object. getSdkVersion reads the library's version reflectively and falls back step by step.
 * Names are produced at runtime by static decoders that guard shared scratch state with locks, and
 * most methods advance the static stateCounter and stateIndex modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.internal.DisplayAdController;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.settings.AdSdkVersion;
import com.facebook.ads.internal.view.component.CircularProgressView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

// Bridge to Facebook audience-network classes and helper methods (reflection, callbacks, bindings)
public final class AdClassResolver extends BridgeBase {

    /**
     * Registers listener on the banner view through the SDK's own setter; the bridge reaches it
     * through bindAdListenerAccess and the two-argument handler in buildCallbacks.
     */
    private static void bindAdListener(AdView target, AdListener listener) {
        // Each counter write stores a remainder modulo 128, so both counter fields stay within 0
        // to 127.
        int step = stateCounter + 117;
        stateIndex = step % 128;
        target.setAdListener(listener);
        int next = stateCounter + 113;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Sets the interstitial's listener through the SDK setter; the bridge reaches it through
     * bindInterstitialListenerAccess and its handler in buildCallbacks.
     */
    private static void bindInterstitialListener(InterstitialAd ad, InterstitialAdListener listener) {
        int step = stateCounter + 109;
        stateIndex = step % 128;
        ad.setAdListener(listener);
        if (step % 2 == 0) {
            throw null;
        }
        int next = stateCounter + 83;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Asks DynamicLoaderFactory for its loader on every call; nothing is cached here, so each call
     * reflects the factory's current answer.
     */
    private static DynamicLoader getDynamicLoader() {
        int step = stateCounter + 45;
        stateIndex = step % 128;
        DynamicLoader dynamicLoader = DynamicLoaderFactory.getDynamicLoader();
        int next = stateCounter + 83;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return dynamicLoader;
    }

    /**
     * Reads the placement type from the adapter; a null adapter throws NullPointerException before
     * any result is returned.
     */
    private static AdPlacementType getPlacementType(AdAdapter adapter) {
        int step = stateIndex + 43;
        stateCounter = step % 128;
        AdPlacementType placementType = adapter.getPlacementType();
        int next = stateIndex + 81;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 91 / 0;
        }
        return placementType;
    }

    /**
     * Reads the placement id that the SDK reports for any Ad.
     */
    private static String getAdPlacementId(Ad ad) {
        int step = stateIndex + 67;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            ad.getPlacementId();
            ((AdClassResolver) null).superHashCode();
            throw null;
        }
        return ad.getPlacementId();
    }

    /**
     * Returns the placement id of a banner view; used by the single-argument AdView handler in
     * buildCallbacks.
     */
    private static String getPlacementIdOf(AdView adView) {
        int step = stateCounter + 105;
        stateIndex = step % 128;
        String placementId = adView.getPlacementId();
        if (step % 2 == 0) {
            int unused = 51 / 0;
        }
        int next = stateIndex + 53;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 52 / 0;
        }
        return placementId;
    }

    /**
     * The access wrappers below have package visibility so the anonymous handlers in
     * buildCallbacks can call the private helpers; each forwards its arguments unchanged.
     */
    static DynamicLoader getDynamicLoaderAccess() {
        int step = stateIndex + 65;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            getDynamicLoader();
            ((AdClassResolver) null).superHashCode();
            throw null;
        }
        return getDynamicLoader();
    }

    /**
     * Forwards to zeroElapsedString; the handler that calls it ignores its parameter list.
     */
    static String zeroElapsedStringAccess() {
        int step = stateCounter + 97;
        stateIndex = step % 128;
        String str = zeroElapsedString();
        int next = stateIndex + 53;
        stateCounter = next % 128;
        return str;
    }

    /**
     * Forwards to fallbackString; like zeroElapsedStringAccess, it takes no arguments from the
     * bridge.
     */
    static String fallbackStringAccess() {
        int step = stateIndex + 121;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            fallbackString();
            throw null;
        }
        return fallbackString();
    }

    /**
     * Entry point for the handler that passes one AdView at position 0 of its parameters.
     */
    static String getPlacementIdOfAccess(AdView adView) {
        int step = stateCounter + 123;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            getPlacementIdOf(adView);
            ((AdClassResolver) null).superHashCode();
            throw null;
        }
        return getPlacementIdOf(adView);
    }

    /**
     * Entry point for the handler that passes an AdView at position 0 and an AdListener at
     * position 1; it has no result, so that handler returns null.
     */
    static void bindAdListenerAccess(AdView target, AdListener listener) {
        int step = stateCounter + 105;
        stateIndex = step % 128;
        bindAdListener(target, listener);
        int next = stateCounter + 49;
        stateIndex = next % 128;
    }

    /**
     * Entry point for the handler that passes an AdAdapter at position 0.
     */
    static AdPlacementType getPlacementTypeAccess(AdAdapter adapter) {
        int step = stateIndex + 119;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            getPlacementType(adapter);
            ((AdClassResolver) null).superHashCode();
            throw null;
        }
        AdPlacementType type = getPlacementType(adapter);
        int next = stateCounter + 39;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            ((AdClassResolver) null).superHashCode();
            throw null;
        }
        return type;
    }

    /**
     * Entry point for the handler that passes an InterstitialAd at position 0 and its listener at
     * position 1.
     */
    static void bindInterstitialListenerAccess(InterstitialAd ad, InterstitialAdListener listener) {
        int step = stateCounter + 21;
        stateIndex = step % 128;
        bindInterstitialListener(ad, listener);
        int next = stateIndex + 15;
        stateCounter = next % 128;
    }

    /**
     * Entry point for the handler that passes an Ad at position 0.
     */
    static String getAdPlacementIdAccess(Ad ad) {
        int step = stateIndex + 105;
        stateCounter = step % 128;
        String placementId = getAdPlacementId(ad);
        if (step % 2 != 0) {
            int unused = 70 / 0;
        }
        int next = stateCounter + 115;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return placementId;
    }

    /**
     * Static so the anonymous handler can hand in both the resolver and the caller's context; the
     * instance method wrapMap does the work.
     */
    static WeakHashMap wrapMapAccess(AdClassResolver resolver, WeakHashMap delegate, CallContext context) {
        int step = stateCounter + 5;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            resolver.wrapMap(delegate, context);
            throw null;
        }
        return resolver.wrapMap(delegate, context);
    }

    /**
     * WeakHashMap of views to weak references that reports each put to the resolver that created
     * it before storing the pair, and presents itself to the bridge as a JsValue through asMap.
     */
    class ViewReferenceMap extends WeakHashMap implements JsValue {

        /**
         * Counters for the inner class's methods, separate from the outer ones and likewise
         * reduced modulo 128.
         */
        private static int innerCounter;

        private static int innerIndex = 1;

        /**
         * Source key array for xteaDecrypt; each call clones it so TeaCipher.transform works on a
         * copy and this array is left unchanged.
         */
        private static int[] KEYS = {};

        // Owner bridge
        private AdClassResolver owner;

        // Call context
        private CallContext callContext;

        /**
         * The WeakHashMap constructor takes delegate's mappings; owner and callContext record
         * which resolver and context receive later dispatches.
         */
        public ViewReferenceMap(WeakHashMap<View, WeakReference<Object>> delegate, CallContext context) {
            super(delegate);
            this.owner = AdClassResolver.this;
            this.callContext = context;
        }

        /**
         * Exposes the inherited hashCode under a private name.
         */
        private int superHashCode() {
            return super.hashCode();
        }

        /**
         * Returns this map itself through asWeakMap, typed for the JsValue interface.
         */
        @Override
        public final Object asMap() {
            int step = innerCounter + 41;
            innerIndex = step % 128;
            WeakHashMap<View, WeakReference<Object>> map;
            if (step % 2 == 0) {
                map = asWeakMap();
                int unused = 13 / 0;
            } else {
                map = asWeakMap();
            }
            int next = innerCounter + 109;
            innerIndex = next % 128;
            return map;
        }

        /**
         * Dispatches to the owner first, passing this map, the stored context, a decoded event
         * name, the view and the reference, and stores the pair only afterwards; if dispatch
         * throws, nothing is stored.
         */
        private WeakReference<Object> putReference(View view, WeakReference<Object> ref) {
            int step = innerCounter + 63;
            innerIndex = step % 128;
            if (step % 2 == 0) {
                AdClassResolver resolver = owner;
                CallContext context = callContext;
                String name = xteaDecrypt(new int[]{}, 4 >> ExpandableListView.getPackedPositionChild(1L)).intern();
                Object[] args = new Object[5];
                args[0] = view;
                args[0] = ref;
                resolver.dispatch(this, context, name, args);
            } else {
                owner.dispatch(this, callContext, xteaDecrypt(new int[]{}, ExpandableListView.getPackedPositionChild(0L) + 24).intern(), view, ref);
            }
            // Calls WeakHashMap.put directly; calling this.put would re-enter putReference and
            // dispatch again without end. The previous reference for view, or null, is returned.
            WeakReference result = (WeakReference) super.put(view, ref);
            int next = innerCounter + 61;
            innerIndex = next % 128;
            return result;
        }

        /**
         * Gives back this map under the generic WeakHashMap type that asMap returns.
         */
        @SuppressWarnings("unchecked")
        private WeakHashMap<View, WeakReference<Object>> asWeakMap() {
            int step = innerCounter + 79;
            innerIndex = step % 128;
            if (step % 2 == 0) {
                ((ViewReferenceMap) null).superHashCode();
                throw null;
            }
            return this;
        }

        /**
         * Narrows the raw key and value to View and WeakReference; any other type raises
         * ClassCastException before anything is dispatched or stored.
         */
        @Override
        public Object put(Object key, Object value) {
            int step = innerIndex + 21;
            innerCounter = step % 128;
            View view = (View) key;
            WeakReference reference = (WeakReference) value;
            if (step % 2 != 0) {
                putReference(view, reference);
                throw null;
            }
            return putReference(view, reference);
        }

        /**
         * Turns pairs of ints into chars: each pair is split into four 16-bit halves, mixed over
         * sixteen rounds with a cloned key array, and written back as four chars; the first n
         * chars form the result. v must have an even length and n must not exceed twice its
         * length, e.g. four ints allow at most eight chars.
         */
        private static String xteaDecrypt(final int[] v, final int n) {
            String decoded;
            // TeaCipher keeps index, v0 and v1 in static fields, so the lock stops concurrent
            // calls from overwriting each other's working values.
            synchronized (TeaCipher.lock) {
                char[] result = new char[4];
                // Each int yields two chars, hence twice the input length.
                char[] umsg = new char[v.length << 1];
                int[] keys = KEYS.clone();
                TeaCipher.index = 0;
                while (TeaCipher.index < v.length) {
                    // The high and low 16-bit halves of each int become separate chars, then are
                    // joined again into the two 32-bit halves v0 and v1.
                    result[0] = (char) (v[TeaCipher.index] >> 16);
                    result[1] = (char) (v[TeaCipher.index]);
                    result[2] = (char) (v[TeaCipher.index + 1] >> 16);
                    result[3] = (char) v[TeaCipher.index + 1];
                    TeaCipher.v0 = (result[0] << 16) + result[1];
                    TeaCipher.v1 = (result[2] << 16) + result[3];
                    // transform keys***********************************
                    TeaCipher.transform(keys);
                    // end transform keys********************************
                    for (int i = 0; i < 16; i++) {
                        // Each round XORs v0 with the round key, passes it through
                        // TeaCipher.round, XORs the result into v1 and swaps the halves; the
                        // sixteen rounds use keys[0] to keys[15].
                        TeaCipher.v1 = TeaCipher.round(TeaCipher.v0 ^= keys[i]) ^ TeaCipher.v1;
                        int swap = TeaCipher.v0;
                        TeaCipher.v0 = TeaCipher.v1;
                        TeaCipher.v1 = swap;
                    }
                    // Undoes the swap of the last round, then XORs in keys[16] and keys[17]; the
                    // key array therefore needs at least 18 entries.
                    int swap = TeaCipher.v0;
                    TeaCipher.v0 = TeaCipher.v1;
                    TeaCipher.v1 = swap;
                    TeaCipher.v1 = swap ^ keys[16];
                    TeaCipher.v0 ^= keys[17];
                    result[0] = (char) (TeaCipher.v0 >>> 16);
                    result[1] = (char) (TeaCipher.v0);
                    result[2] = (char) (TeaCipher.v1 >>> 16);
                    result[3] = (char) TeaCipher.v1;
                    // transform keys***********************************
                    TeaCipher.transform(keys);
                    // end transform keys********************************
                    umsg[TeaCipher.index << 1] = result[0];
                    // Output position is index shifted left by one, so the block at index 2 fills
                    // chars 4 to 7.
                    umsg[(TeaCipher.index << 1) + 1] = result[1];
                    umsg[(TeaCipher.index << 1) + 2] = result[2];
                    umsg[(TeaCipher.index << 1) + 3] = result[3];
                    // Moves on two ints per block, matching the four chars just written.
                    TeaCipher.index += 2;
                }
                // Chars past n are dropped, which lets a result be shorter than its padded input.
                decoded = new String(umsg, 0, n);
            }
            return decoded;
        }
    }

    /**
     * Passes the owner class name on to BridgeBase unchanged.
     */
    public AdClassResolver(final String ownerClassName) {
        super(ownerClassName);
    }

    @Override
    final Class resolveClass(final String className) {
        // The hash switch narrows the candidates; each case still compares with equals against a
        // decoded name, because different strings can share a hash.
        int hashCode = className.hashCode();
        // match starts at 9, so the single case that breaks without assigning keeps 9 and resolves
        // to InterstitialAd.
        int match = 9;
        switch (hashCode) {
            case -2107186802:
                if (className.equals(decryptString("",
                        18329 - TextUtils.indexOf("", "")).intern())) {
                    match = 19;
                    break;
                }
                // A hash hit whose equals check fails sets -1, which falls to the default of the
                // second switch and returns null; every case below does the same.
                match = -1;
                break;
            case -1585374524:
                if (className.equals(decryptString("",
                        13693 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                    match = 10;
                    break;
                }
                match = -1;
                break;
            case -1513928064:
                if (className.equals(decryptString("",
                        45281 - View.combineMeasuredStates(0, 0)).intern())) {
                    match = 13;
                    break;
                }
                match = -1;
                break;
            case -1256969519:
                if (className.equals(decryptString("",
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 33533).intern())) {
                    match = 20;
                    break;
                }
                match = -1;
                break;
            case -501313640: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (className.equals(decryptString("",
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 22481).intern())) {
                    match = 14;
                    break;
                }
                match = -1;
                break;
            }
            case -498709917:
                if (className.equals(decryptString("",
                        23251 - TextUtils.getOffsetBefore("", 0)).intern())) {
                    match = 8;
                    break;
                }
                match = -1;
                break;
            case -105717264:
                if (className.equals(decodeStringAlt("",
                        View.getDefaultSize(0, 0)).intern())) {
                    match = 11;
                    break;
                }
                match = -1;
                break;
            case 2115:
                if (className.equals(decryptString("", 44641 - Color.green(0)).intern())) {
                    match = 0;
                    break;
                }
                match = -1;
                break;
            case 289409084:
                if (className.equals(decryptString("",
                        23623 - Color.red(0)).intern())) {
                    match = 6;
                    break;
                }
                match = -1;
                break;
            case 320151695:
                if (className.equals(decryptString("",
                        Gravity.getAbsoluteGravity(0, 0) + 42179).intern())) {
                    // No assignment here: the initial 9 stands.
                    break;
                }
                match = -1;
                break;
            case 435867927:
                if (className.equals(decodeStringAlt("",
                        ViewConfiguration.getJumpTapTimeout() >> 16).intern())) {
                    match = 22;
                    break;
                }
                match = -1;
                break;
            case 488344453:
                if (className.equals(decodeStringAlt("",
                        ViewConfiguration.getMaximumFlingVelocity() >> 16).intern())) {
                    int step = stateCounter + 85;
                    stateIndex = step % 128;
                    match = 2;
                    break;
                }
                match = -1;
                break;
            case 535330969:
                if (className.equals(decryptString("",
                        View.resolveSizeAndState(0, 0, 0) + 5581).intern())) {
                    match = 12;
                    break;
                }
                match = -1;
                break;
            case 553704929: {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (className.equals(decryptString("",
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 58308).intern())) {
                    match = 7;
                    break;
                }
                match = -1;
                break;
            }
            case 1165508119:
                if (className.equals(decryptString("",
                        27892 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    match = 3;
                    break;
                }
                match = -1;
                break;
            case 1237162638: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (className.equals(decryptString("",
                        19794 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                    int step = stateCounter + 61;
                    stateIndex = step % 128;
                    match = 21;
                    break;
                }
                match = -1;
                break;
            }
            case 1476063628:
                if (className.equals(decodeStringAlt("",
                        Color.red(0)).intern())) {
                    int step = stateCounter + 83;
                    stateIndex = step % 128;
                    match = 1;
                    break;
                }
                match = -1;
                break;
            case 1838933446:
                if (className.equals(decodeStringAlt("",
                        ViewConfiguration.getTapTimeout() >> 16).intern())) {
                    match = 16;
                    break;
                }
                match = -1;
                break;
            case 1908493505:
                if (className.equals(decryptString("",
                        Gravity.getAbsoluteGravity(0, 0) + 32141).intern())) {
                    match = 5;
                    break;
                }
                match = -1;
                break;
            case 1955913096:
                if (className.equals(decodeStringAlt("",
                        ViewConfiguration.getTapTimeout() >> 16).intern())) {
                    match = 4;
                    break;
                }
                match = -1;
                break;
            case 2035065003:
                if (className.equals(decryptString("",
                        TextUtils.lastIndexOf("", '0', 0, 0) + 45434).intern())) {
                    int step = stateCounter + 9;
                    stateIndex = step % 128;
                    match = step % 2 == 0 ? 90 : 15;
                    break;
                }
                match = -1;
                break;
            case 2035668095:
                if (className.equals(decodeStringAlt("",
                        TextUtils.lastIndexOf("", '0', 0) + 1).intern())) {
                    match = 18;
                    break;
                }
                match = -1;
                break;
            case 2110329530:
                if (className.equals(decryptString("", View.getDefaultSize(0, 0) + 24593)
                        .intern())) {
                    match = 17;
                    break;
                }
                match = -1;
                break;
            // A hash outside the listed set also ends as -1, so an unknown name returns null.
            default:
                match = -1;
                break;
        }
        // Second stage: turns the index chosen above into a Class; some indexes share a result.
        switch (match) {
            case 0:
                return Ad.class;
            case 1:
                return AdAdapter.class;
            case 2:
                return AdError.class;
            case 3:
                return AdListener.class;
            case 4:
            // Indexes 4 and 5 come from two different names and both resolve to AdView.
            case 5:
                return AdView.class;
            case 6:
                return AdPlacementType.class;
            case 7:
                return DisplayAdController.class;
            case 8:
                return InterstitialAdListener.class;
            case 9:
                return InterstitialAd.class;
            case 10: {
                int step = stateIndex + 83;
                stateCounter = step % 128;
                return RewardedVideoAdListener.class;
            }
            case 11:
                return RewardedVideoAd.class;
            case 12:
            // Indexes 12 and 13 come from different names and both resolve to
            // AudienceNetworkActivity.
            case 13:
                return AudienceNetworkActivity.class;
            case 14:
                return DynamicLoaderFactory.class;
            case 15:
                return NativeAdBase.class;
            case 16:
                return NativeBannerAd.class;
            case 17:
                return NativeAd.class;
            case 18:
                return NativeAdView.class;
            case 19:
                return NativeAdListener.class;
            case 20:
                return CircularProgressView.class;
            case 21:
                // Resolves to the map wrapper in this file, so the bridge can name it like any SDK
                // type.
                return AdClassResolver.ViewReferenceMap.class;
            case 22: {
                // Returns whatever class ClassRegistry reports when called; this index is not tied
                // to a fixed type here.
                Class registered = ClassRegistry.getRegisteredClass();
                int step = stateCounter + 115;
                stateIndex = step % 128;
                return registered;
            }
            default:
                return null;
        }
    }

    @Override
    final Map<String, MethodHandler> buildCallbacks() {
        // A new map on each call, so a caller that changes it does not affect later calls.
        Map<String, MethodHandler> map = new HashMap<>();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // Each key is a decoded, interned method name; handlers read their parameters by position,
        // so a wrong type raises ClassCastException and a short list raises
        // IndexOutOfBoundsException.
        map.put(decodeStringAlt("", 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext ctx) {
                return getPlacementIdOfAccess((AdView) params.get(0));
            }
        });
        map.put(decryptString("", 9221 - Color.blue(0)).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext ctx) {
                return getAdPlacementIdAccess((Ad) params.get(0));
            }
        });
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        map.put(decodeStringAlt("", packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext ctx) {
                // The listener setter has no result, so the handler returns null.
                bindAdListenerAccess((AdView) params.get(0), (AdListener) params.get(1));
                return null;
            }
        });
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        map.put(decryptString("", (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 20063).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext ctx) {
                // Ignores params and ctx; the result depends on the current counters and CPU time.
                return zeroElapsedStringAccess();
            }
        });
        map.put(decryptString("", 56807 - TextUtils.getTrimmedLength("")).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext ctx) {
                return fallbackStringAccess();
            }
        });
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        map.put(decryptString("", 38378 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext ctx) {
                // Takes the interstitial at position 0 and its listener at position 1; returns
                // null as there is no result.
                bindInterstitialListenerAccess((InterstitialAd) params.get(0), (InterstitialAdListener) params.get(1));
                return null;
            }
        });
        map.put(decryptString("", View.getDefaultSize(0, 0) + 9173).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext ctx) {
                return getDynamicLoaderAccess();
            }
        });
        map.put(decodeStringAlt("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext ctx) {
                return getPlacementTypeAccess((AdAdapter) params.get(0));
            }
        });
        map.put(decodeStringAlt("", KeyEvent.getMaxKeyCode() >> 16).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> params, CallContext ctx) {
                // Passes this resolver and the handler's own ctx, so puts into the returned map
                // are dispatched back to the same call context.
                return wrapMapAccess(AdClassResolver.this, (WeakHashMap) params.get(0), ctx);
            }
        });
        int step = stateIndex + 115;
        stateCounter = step % 128;
        return map;
    }

    @Override
    public final String getSdkVersion() {
        int step = stateCounter + 111;
        stateIndex = step % 128;
        int parity = step % 2;
        String version = null;
        // First attempt reads a static String found on AdSdkVersion; get receives null because no
        // instance is involved.
        try {
            if (parity == 0) {
                String ignored = (String) HubLocator.getInstance().getReflector()
                        .findStatic(AdSdkVersion.class, String.class).get(null);
                throw null;
            }
            return (String) HubLocator.getInstance().getReflector()
                    .findStatic(AdSdkVersion.class, String.class).get(null);
        } catch (final Throwable t) {
            // Any Throwable from the first attempt leads to one identical retry.
            try {
                return (String) HubLocator.getInstance().getReflector()
                        .findStatic(AdSdkVersion.class, String.class).get(null);
            } catch (final Throwable t2) {
                // If the retry also fails, reads a named static String from BuildConfig through
                // the lookup helper; a failure there is caught and the method returns null.
                try {
                    version = HubLocator.getInstance().getLookup()
                            .getStaticString(BuildConfig.class, decodeStringAlt("", TextUtils.indexOf("", '0') + 1).intern());
                } catch (final Throwable t1) {
                }
                return version;
            }
        }
    }

    /**
     * Decodes a block from StringDecodeHelper.prepareBlock whose first four chars act as position
     * keys and are left out of the result.
     */
    private static String decodeStringAlt(String ciphertext, int startKey) {
        char[] encrypted = ciphertext != null ? ciphertext.toCharArray() : null;
        String decoded;
        // StringDecodeHelper keeps blockIndex and startKey in static fields, so the lock stops
        // concurrent decodes from corrupting each other.
        synchronized (StringDecodeHelper.lock) {
            char[] numArray = StringDecodeHelper.prepareBlock(cipherKey, encrypted, startKey);
            StringDecodeHelper.blockIndex = 4;
            for (; StringDecodeHelper.blockIndex < numArray.length; StringDecodeHelper.blockIndex++) {
                StringDecodeHelper.startKey = StringDecodeHelper.blockIndex - 4;
                // Each char is XORed with leading char blockIndex % 4 and with (blockIndex - 4) *
                // cipherKey; the long result is cut to its low 16 bits. Example: at blockIndex 6
                // the position key is leading char 2 and the multiplier is 2.
                numArray[StringDecodeHelper.blockIndex] = (char) (numArray[StringDecodeHelper.blockIndex] ^ numArray[StringDecodeHelper.blockIndex % 4] ^ StringDecodeHelper.startKey * cipherKey);
            }
            // Skips the four leading key chars, so the result is four shorter than the block.
            decoded = new String(numArray, 4, numArray.length - 4);
        }
        return decoded;
    }

    /**
     * Multiplier in decodeStringAlt's mask; only the low 16 bits of each product reach a char.
     */
    private static long cipherKey = 4219129770742500988L;

    /**
     * The decryptString key is a fixed base plus the sign of comparing TypedValue.complexToFloat
     * against a threshold, and both the input and the threshold depend on counter parity.
     */
    private static String fallbackString() {
        int step = stateIndex + 93;
        stateCounter = step % 128;
        float complexToFloat;
        float threshold;
        if (step % 2 != 0) {
            complexToFloat = TypedValue.complexToFloat(1);
            threshold = 1.0F;
        } else {
            complexToFloat = TypedValue.complexToFloat(0);
            threshold = 0.0F;
        }
        return decryptString("", (complexToFloat > threshold ? 1 : complexToFloat == threshold ? 0 : -1) + 52163).intern();
    }

    /**
     * The decodeStringAlt key comes from Process.getElapsedCpuTime; on the even-parity path it is
     * 1 minus its sign, so 0 ms gives key 1 and any positive time gives key 0.
     */
    private static String zeroElapsedString() {
        int step = stateIndex + 97;
        stateCounter = step % 128;
        int parity = step % 2;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        String str = decodeStringAlt("",
                parity != 0 ? 1 / (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1)
                : 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern();
        int next = stateCounter + 85;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int unused = 74 / 0;
        }
        return str;
    }

    /**
     * XORed into every char by decryptString; only its low 16 bits survive the char cast.
     */
    private static long xorKey = 4346801542062661971L;

    /**
     * Outer counters: stateCounter starts at 0 and stateIndex at 1, and the methods alternate
     * which one they read and which one they write.
     */
    private static int stateCounter;

    /**
     * Builds a ViewReferenceMap from delegate's mappings, bound to this resolver and context; it
     * is a separate map, so later changes to delegate do not show through it.
     */
    private WeakHashMap<View, WeakReference<Object>> wrapMap(final WeakHashMap<View, WeakReference<Object>> delegate,
                                                            final CallContext context) {
        WeakHashMap<View, WeakReference<Object>> map = new ViewReferenceMap(delegate, context);
        int step = stateCounter + 71;
        stateIndex = step % 128;
        return map;
    }

    private static int stateIndex = 1;

    /**
     * XORs char i with i * startKey and with xorKey, keeping the low 16 bits, so the same
     * arguments always give the same string. Example: at index 3 with startKey 100, the mask is
     * 300 XORed with xorKey.
     */
    private static String decryptString(String ciphertext, int startKey) {
        char[] encrypted = ciphertext != null ? ciphertext.toCharArray() : null;
        // DecryptState keeps keyValue and index in static fields, so the lock stops concurrent
        // calls from mixing their positions.
        synchronized (DecryptState.lock) {
            DecryptState.keyValue = startKey;
            // Callers pass a non-null ciphertext, since its length is read here to size the
            // output.
            char[] res = new char[encrypted.length];
            DecryptState.index = 0;
            while (DecryptState.index < encrypted.length) {
                res[DecryptState.index] = (char) (encrypted[DecryptState.index] ^
                        DecryptState.index * DecryptState.keyValue ^ xorKey);
                DecryptState.index++;
            }
            return new String(res);
        }
    }

    /**
     * Exposes the inherited hashCode under a private name.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
