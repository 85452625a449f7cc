package unnamed;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.rtb.RtbAdapter;

/**
 * Per-class factory: createAdapter yields a MessageLayout, and supportsType answers yes or no for
 * a class.
 */
public interface AdapterFactory {
    public abstract MessageLayout createAdapter(Class type);

    public abstract boolean supportsType(Class type);
}
