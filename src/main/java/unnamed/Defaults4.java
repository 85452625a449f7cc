package unnamed;

/**
 * Holds DEFAULT_POOL. Loading this class also initializes ExtensionConstants.
 */
public abstract class Defaults4
{

    public static final ObjectPool DEFAULT_POOL = new ObjectPool(3);

    static
    {
        // Reading the field makes sure ExtensionConstants is initialized.
        int value = ExtensionConstants.VALUE;
    }

}
