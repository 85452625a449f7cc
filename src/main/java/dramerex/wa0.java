package dramerex;

import javax.inject.Provider;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

import unnamed.AdLoadHandle;

/** Ads SDK stand-in: one banner request; j gives the handle of its load. */
public final class wa0 {
    public final x80 graph;
    public final BannerAdRequest request;
    public final ij2 format;
    private final AdLoadHandle handle = new AdLoadHandle();
    public final Provider j = () -> handle;

    public wa0(x80 graph, BannerAdRequest request, ij2 format, Boolean collapsible, Boolean preload, BannerAdRequest original) {
        this.graph = graph;
        this.request = request;
        this.format = format;
    }
}
