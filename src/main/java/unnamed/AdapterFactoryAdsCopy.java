// AdapterFactory.createAdapter$default, moved out of it: a copy of the Google Mobile Ads SDK's mediation-adapter factory (instantiate the named adapter class and wrap it as an RTB, legacy mediation or SDK adapter loader through the SDK's obfuscated sm2/nx1/dh1 wrappers, with ij2 formats), an SDK that is not served (ads get stand-ins only) and whose wrappers the tree lacks; `grep -rn 'createAdapter\$default' src` finds no caller, so it stays out of the build (left-out.txt). The imports it needs (com.google.android.gms.ads.mediation.*) stay in AdapterFactory.
package unnamed;

final class AdapterFactoryAdsCopy {
    public static AdResponseLoader createAdapter$default(AdapterFactory adapterFactory, String str, boolean z, dramerex.ij2 ij2Var, int i) {
        // Set when the caller passed the third argument; then legacy mediation adapters are not wrapped.
        int legacyBlocked = 0;
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) == 0) {
            legacyBlocked = 1;
        }
        if ((i & 8) != 0) {
            ij2Var = dramerex.ij2.UNKNOWN;
        }
        adapterFactory.getClass();
        str.getClass();
        ij2Var.getClass();
        try {
            Class<?> cls = Class.forName(str);
            Object newInstance = cls.getDeclaredConstructor(null).newInstance(null);
            if (z) {
                if (newInstance instanceof RtbAdapter) {
                    return new dramerex.sm2((RtbAdapter) newInstance);
                }
                return null;
            } else if (newInstance instanceof LegacyMediationAdapter) {
                LegacyMediationAdapter adapter = (LegacyMediationAdapter) newInstance;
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
