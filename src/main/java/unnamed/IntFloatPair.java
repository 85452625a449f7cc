/*
 * Adds no behaviour of its own; it only forwards an int and a float to the ShapePathProvider
 * constructor.
 */
package unnamed;

public final class IntFloatPair extends ShapePathProvider
{

    public IntFloatPair(int i, float f)
    {
        super(i, f);
    }
}
