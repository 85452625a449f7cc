/*
 * Both the constructor and invoke throw IllegalStateException, so no instance is created and
 * invoke never returns.
 */
package unnamed;

public class StubFactory {
    private StubFactory(Object... args) {
        throw new IllegalStateException("Failed to new a instance");
    }

    private static Object invoke(Object... args) {
        throw new IllegalStateException("Failed to invoke the method");
    }
}
