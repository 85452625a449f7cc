package unnamed;

/**
 * Message severity values.
 */
public enum MessageSeverity
{
    /**
     * Ordinals follow declaration order; reordering changes ordinal() and compareTo results.
     */
    CT_UNKNOWN,

    CT_INFO,

    CT_WARNING,

    CT_ERROR,

}
