/*
 * Immutable pairing of a service class with the KeyManager that handles it.
 */
package unnamed;

public final class ServiceRegistration {
    public final KeyManager handler;
    public final Class serviceClass;

    public ServiceRegistration(Class cls, KeyManager handler) {
        this.handler = handler;
        this.serviceClass = cls;
    }
}
