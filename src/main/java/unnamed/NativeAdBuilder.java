/*
 * Fluent builder contract for native ads: each setter returns the builder for chaining, and build
 * yields a HomeModeMarker.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeRequest;

public interface NativeAdBuilder extends AdRequestHandler2 {
    NativeAdBuilder setAdChoicesPlacement(int adChoicesPlacement);

    NativeAdBuilder withAdRequest(NativeAdRequest adRequest);

    NativeAdBuilder withNativeRequest(NativeRequest adRequest);

    HomeModeMarker build();
}
