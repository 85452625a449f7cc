/*
 * Loading this class runs LazyInstance.getInstance once in its static initializer.
 */
package unnamed;

public final class LibraryInitializer implements Registrar2 {
    static {
        LazyInstance.getInstance();
    }
}
