/*
 * Checked exception whose integer code is fixed at construction. The constructors differ only in
 * which message and cause they pass on to Exception.
 */
package unnamed;

/**
 * Carries a numeric code, with an optional message and cause.
 */
public final class CodedException
    extends Exception
{
    public final int code;

    public CodedException(int code)
    {
        this.code = code;
    }

    public CodedException(int code, String message)
    {
        super(message);
        this.code = code;
    }

    /**
     * Same result as the (int, String) constructor. Only the argument order differs.
     */
    public CodedException(String message, int code)
    {
        super(message);
        this.code = code;
    }

    public CodedException(String message, Throwable cause, int code)
    {
        super(message, cause);
        this.code = code;
    }
}
