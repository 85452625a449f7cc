package unnamed;

/**
 * Carries only a numeric code; its message and cause are null.
 */
public final class CodedException
    extends Exception
{
    public final int code;

    public CodedException(int code)
    {
        this.code = code;
    }
}
