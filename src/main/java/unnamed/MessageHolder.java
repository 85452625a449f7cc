/*
 * Keeps a single message, which is received as a LiteMessageImpl and held under its
 * UnknownFieldSet2 type.
 */
package unnamed;

public final class MessageHolder
{
    public final UnknownFieldSet2 message;

    public MessageHolder(LiteMessageImpl message)
    {
        this.message = message;
    }
}
