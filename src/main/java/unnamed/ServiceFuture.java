package unnamed;

/**
 * A future that its holder completes: the default delegate of a service wrapper, which hands it
 * out from call() until it is set.
 */
public final class ServiceFuture extends com.google.common.util.concurrent.AbstractFuture<Object> {
}
