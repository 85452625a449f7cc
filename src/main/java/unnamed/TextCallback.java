/*
 * Abstract receiver for a text operation's outcome: an int error code with a message, or a
 * TextResult.
 */
package unnamed;

public abstract class TextCallback
{

    public TextCallback()
    {
    }

    public abstract void onError(int i, CharSequence charsequence);

    public abstract void onResult(TextResult textresult);
}
