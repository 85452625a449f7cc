/*
 * Instantiates an ad adapter from a class name by reflection and wraps it in one of three loader
 * types, chosen by the interfaces the instance implements. With z set, only an RtbAdapter is
 * accepted. Otherwise a legacy mediation adapter is wrapped when it supports the requested format,
 * and an SdkAdapter is the fallback. The two abstract methods map a class to a MessageLayout and
 * report whether a class is supported.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.rtb.RtbAdapter;

public interface AdapterFactory {
    public abstract MessageLayout createAdapter(Class type);

    public abstract boolean supportsType(Class type);

    public static AdResponseLoader createAdapter$default(AdapterFactory adapterFactory, String str, boolean z, dramerex.ij2 ij2Var, int i) {
        // Set when the caller passed the third argument; then legacy mediation adapters are not wrapped.
        int legacyBlocked = 0;
        // Mask bit 2 means z was left at its default, false; bit 8 does the same for the format,
        // which then defaults to UNKNOWN.
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) == 0) {
            legacyBlocked = 1;
        }
        if ((i & 8) != 0) {
            ij2Var = dramerex.ij2.UNKNOWN;
        }
        // These getClass calls sit outside the try, so a null factory, name or format throws
        // NullPointerException instead of returning null.
        adapterFactory.getClass();
        str.getClass();
        ij2Var.getClass();
        try {
            Class<?> cls = Class.forName(str);
            // This needs an accessible no-argument constructor; a missing class or constructor
            // lands in the catch and yields null.
            Object newInstance = cls.getDeclaredConstructor(null).newInstance(null);
            if (z) {
                if (newInstance instanceof RtbAdapter) {
                    return new dramerex.sm2((RtbAdapter) newInstance);
                }
                return null;
            } else if (newInstance instanceof LegacyMediationAdapter) {
                LegacyMediationAdapter adapter = (LegacyMediationAdapter) newInstance;
                // Example: BANNER, an adapter implementing MediationBannerAdapter and
                // legacyBlocked 0 give nx1. UNKNOWN matches no format, so the SdkAdapter check
                // decides.
                if (((ij2Var == dramerex.ij2.BANNER && (adapter instanceof MediationBannerAdapter)) || ((ij2Var == dramerex.ij2.INTERSTITIAL && (adapter instanceof MediationInterstitialAdapter)) || (ij2Var == dramerex.ij2.NATIVE && (adapter instanceof MediationNativeAdapter)))) && legacyBlocked == 0) {
                    return new dramerex.nx1((LegacyMediationAdapter) newInstance);
                } else if (newInstance instanceof SdkAdapter) {
                    return new dramerex.dh1((SdkAdapter) newInstance);
                } else {
                    return null;
                }
            } else if (newInstance instanceof SdkAdapter) {
                return new dramerex.dh1((SdkAdapter) newInstance);
            } else {
                return null;
            }
        } catch (Exception unused) {
            return null;
        }
    }
}
