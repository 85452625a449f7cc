package unnamed;

/**
 * A small object of many roles; the kind given at construction tells which one.
 * <ul>
 * <li>24: the wall clock of the event transport (StateHolder2's EventStore, RewardRequest's
 * TransportRuntime and ThemeInstaller's SchedulerConfig take it beside the uptime clock
 * AdEventListener(22)).</li>
 * <li>7: the image loader registry's default multi-loader factory (TaggedHolder.DEFAULT_PRIMARY);
 * 13: RequestManagerRetriever's default request-manager factory; 14: an entry of Renderer's key
 * history; 20, 27, 28: shared instances that their holders keep (SharedPools, WorkspaceManager,
 * ThemeInstaller.newBuffer).</li>
 * </ul>
 */
public final class ColorTheme2 implements Clock {
    public final int kind;

    public ColorTheme2(int kind) {
        this.kind = kind;
    }

    /** Milliseconds of wall time (kind 24; no other kind is used as a clock). */
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * okhttp's HttpUrl canonicalize: percent-encodes input's characters in encodeSet. Set bits of
     * mask leave pos (1) and limit (2) at the whole input; clear bits 8, 16, 32 and 64 turn on
     * alreadyEncoded, strict, plusIsSpace and unicodeAllowed.
     */
    public static String canonicalize(int pos, int limit, int mask, String input, String encodeSet) {
        return okhttp3.HttpUrl.Companion.canonicalize$okhttp(input, (mask & 1) != 0 ? 0 : pos,
                (mask & 2) != 0 ? input.length() : limit, encodeSet, (mask & 8) == 0, (mask & 16) == 0,
                (mask & 32) == 0, (mask & 64) == 0, null);
    }

    /** Splits an encoded query into names and values in turn (null for a name without '='). */
    public static java.util.ArrayList<String> toQueryNamesAndValues(String query) {
        java.util.ArrayList<String> result = new java.util.ArrayList<>();
        for (int pos = 0; pos <= query.length(); ) {
            int amp = query.indexOf('&', pos);
            if (amp == -1) {
                amp = query.length();
            }
            int equals = query.indexOf('=', pos);
            if (equals == -1 || equals > amp) {
                result.add(query.substring(pos, amp));
                result.add(null);
            } else {
                result.add(query.substring(pos, equals));
                result.add(query.substring(equals + 1, amp));
            }
            pos = amp + 1;
        }
        return result;
    }
}
