/*
 * Initializable whose static initializer calls RegistryHolder.getInstance() once, when this class
 * is initialized.
 */
package unnamed;

public final class NativeLibraryLoader implements Initializable {
    static {
        RegistryHolder.getInstance();
    }
}
