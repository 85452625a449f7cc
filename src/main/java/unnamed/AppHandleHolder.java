/*
 * Wraps a single FirebaseAppHandle in an immutable holder object.
 */
package unnamed;

public final class AppHandleHolder {
    public final FirebaseAppHandle value;

    public AppHandleHolder(FirebaseAppHandle value) {
        this.value = value;
    }
}
