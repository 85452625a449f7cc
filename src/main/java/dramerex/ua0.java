package dramerex;

import javax.inject.Provider;

import unnamed.AdLoadHandle;

/** Ads SDK stand-in: a banner request named by key; i gives its handler, h the handle of its load. */
public final class ua0 {
    public final x80 graph;
    public final ij2 format;
    private final be2 handler;
    private final AdLoadHandle handle = new AdLoadHandle();
    public final Provider i;
    public final Provider h = () -> handle;

    public ua0(x80 graph, ij2 format, String key, Boolean preload) {
        this.graph = graph;
        this.format = format;
        this.handler = new be2(key);
        this.i = () -> handler;
    }
}
