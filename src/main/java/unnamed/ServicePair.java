/*
 * Immutable pair holding a HeaderList and a RequestBody, both set by the constructor.
 */
package unnamed;

public final class ServicePair {
    public final HeaderList repository;
    public final RequestBody scheduler;

    public ServicePair(HeaderList repository, RequestBody scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }
}
