package dramerex;

/**
 * Stand-in for the ad SDK's version message (LauncherCompatUtils.buildVersionProto): major, minor
 * and patch numbers with a presence bit each (1, 2, 4), set through a builder. The ads SDK is not
 * rebuilt.
 */
public final class bo {
    private int bitField;
    private long major;
    private long minor;
    private long patch;

    public static Builder o() {
        return new Builder();
    }

    public static int o(bo message) {
        return message.bitField;
    }

    public static void p(bo message, int bitField) {
        message.bitField = bitField;
    }

    public static void q(bo message, long major) {
        message.major = major;
    }

    public static void s(bo message, long minor) {
        message.minor = minor;
    }

    public static void r(bo message, long patch) {
        message.patch = patch;
    }

    /** Builds one message: b() readies b for a change, a() hands the message out. */
    public static final class Builder {
        public Object b = new bo();
        private boolean built;

        /** After a(), further changes go to a copy, so a built message stays as it was. */
        public final void b() {
            if (built) {
                bo source = (bo) b;
                bo copy = new bo();
                copy.bitField = source.bitField;
                copy.major = source.major;
                copy.minor = source.minor;
                copy.patch = source.patch;
                b = copy;
                built = false;
            }
        }

        public final Object a() {
            built = true;
            return b;
        }
    }
}
