/*
 * Holds one static descriptor built from two ff3 constants when the class loads.
 */
package unnamed;

public abstract class MessageTypes
{
    public static final dramerex.xf1 messageDescriptor = new dramerex.xf1(dramerex.ff3.STRING, dramerex.ff3.MESSAGE, dramerex.an.o());
}
