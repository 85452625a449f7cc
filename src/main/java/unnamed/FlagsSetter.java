package unnamed;

/**
 * Takes the flags of a content-info builder under construction (the receive-content flags, such
 * as keeping the content as plain text).
 */
public interface FlagsSetter {
    void setFlags(int flags);
}
