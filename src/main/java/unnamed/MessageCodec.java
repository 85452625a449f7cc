package unnamed;

/**
 * The type codes of the messages (Envelope) that the home container and its pages receive
 * through onSystemMessage. -1 (the app list changed) and 0 (a plain refresh) are sent bare;
 * CODE_LOADING_STATE carries "true" or "false" as a BinaryPayload.
 */
public final class MessageCodec {
    /** A refresh, or a value (BinaryPayload) handed to the container. */
    public static final int DEFAULT = 0;
    public static final int CODE_LOADING_STATE = 1;
    /** Handled on the main thread with the whole envelope. */
    public static final int CODE_MAIN_THREAD = 2;
    /** Handled on a background thread with the envelope's payload. */
    public static final int CODE_BACKGROUND = 3;
    public static final int PAGE_SHOWN = 4;
    public static final int PAGE_RESUMED = 5;
    public static final int AD_CONSENT_CHANGED = 6;
    public static final int AD_CONFIG_CHANGED = 7;

    private MessageCodec() {
    }
}
