package unnamed;

public final class xa5 extends RuntimeException
{
    /**
     * A fixed serialVersionUID keeps the serialized form stable across builds.
     */
    private static final long serialVersionUID = -7466929953374883507L;

    public xa5()
    {
        // The message is fixed and names no fields.
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
