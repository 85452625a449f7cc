package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType;

/**
 * Stand-in for the ad SDK's ad value as parsed from the ad value JSON: revenue type, amount,
 * precision and currency code. The ads SDK is not rebuilt.
 */
public final class q7 {
    public final s7 a;
    public final long b;
    public final PrecisionType c;
    public final String d;

    public q7(s7 type, long value, PrecisionType precision, String currencyCode) {
        this.a = type;
        this.b = value;
        this.c = precision;
        this.d = currencyCode;
    }
}
