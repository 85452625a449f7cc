/*
 * Holds one of two kinds of desk app reference. One is a stored app key, with only appKey set. The
 * other is a pending reference, with pendingKey and pendingTarget set and appKey null. Each kind
 * comes from a static factory that checks the string's shape, logs a warning and returns null when
 * the check fails.
 */
package unnamed;

public final class DeskAppRef {
    public final String appKey;
    public final String pendingKey;
    public final HostKind pendingTarget;

    public DeskAppRef(String appKey, String pendingKey, HostKind pendingTarget) {
        this.appKey = appKey;
        this.pendingKey = pendingKey;
        this.pendingTarget = pendingTarget;
    }

    /**
     * Accepts strings of up to 1024 characters in the form "<long>|<a>/<b>", where 124 is '|' and
     * 47 is '/'. The slash must be neither the first nor the last character after the bar.
     * Example: "12|a/b" is valid. "|a/b" fails because the bar is at index 0, "12|/b" fails
     * because of the slash position, and "x|a/b" fails the number parse.
     */
    public static DeskAppRef parseAppKey(String str) {
        boolean valid = false;
        if (str == null || str.length() > 1024) {
            Logger4.warn("desk app ref missing or longer than 1024");
            return null;
        }
        int indexOf = str.indexOf(124);
        if (indexOf > 0) {
            try {
                // The parsed value is discarded. The call only checks that the part before the bar
                // is a valid long.
                Long.parseLong(str.substring(0, indexOf));
                String substring = str.substring(indexOf + 1);
                int slashIndex = substring.indexOf(47);
                if (slashIndex > 0 && slashIndex < substring.length() - 1) {
                    valid = true;
                }
            } catch (NumberFormatException e) {
                Logger4.warn("malformed appKey");
                return null;
            }
        }
        if (valid) {
            return new DeskAppRef(str, null, null);
        }
        Logger4.warn("malformed appKey");
        return null;
    }

    /**
     * Needs a slash that is neither the first nor the last character. Example: "a/b" passes, while
     * "/b" and "a/" are rejected.
     */
    public static DeskAppRef createPendingRef(String str, HostKind hostKind) {
        if (str.length() > 1024) {
            Logger4.warn("desk app ref missing or longer than 1024");
            return null;
        }
        boolean valid = false;
        int indexOf = str.indexOf(47);
        if (indexOf > 0 && indexOf < str.length() - 1) {
            valid = true;
        }
        if (valid) {
            return new DeskAppRef(null, str, hostKind);
        }
        Logger4.warn("malformed pending ref");
        return null;
    }
}
