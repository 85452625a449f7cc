package unnamed;

/**
 * Provides the service client of a service component.
 */
public interface ClientProvider extends InstanceProvider {
    @Override
    ServiceClient get();
}
