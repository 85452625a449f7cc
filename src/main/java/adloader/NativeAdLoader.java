package adloader;

import android.view.ViewGroup;

import adconfig.AdConfig;

/**
 * Stand-in (no ad network is rebuilt): loads the native ad of an AdConfig into a parent view.
 * There is no ad source, so load() leaves the parent as it is.
 */
public final class NativeAdLoader {
    public final ViewGroup parent;
    public final AdConfig config;

    public NativeAdLoader(ViewGroup parent, AdConfig config) {
        this.parent = parent;
        this.config = config;
    }

    public void load() {
        // No ad network: nothing is requested and nothing is added to the parent.
    }
}
