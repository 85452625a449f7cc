// Logger5.getSignalTimeout, moved out of it: a copy of the ads SDK's signal-source timeout lookup (reads the obfuscated dramerex.cn0/hm/nw2 config members, nw2 absent); nothing in the tree calls it (grep 'getSignalTimeout' .java/.kt: this declaration only), so it stays out of the build (left-out.txt).
package unnamed;

final class Logger5SignalTimeoutCopy {
    public static long getSignalTimeout(dramerex.cn0 config, dramerex.pr0 signal) {
        JsonObject defaults = dramerex.cn0.A;
        // The same defaults map serves as config's default and as the fallback.
        return getSignalWithFallback((JsonObject) config.a("gads:signal_source_timeouts_ms",
                defaults,
                dramerex.hm.i),
                defaults, signal, dramerex.nw2.MEDIUM.a);
    }
}
