package unnamed;

/**
 * Adapts a service method's call to the type the method returns; found for a return type by the
 * service client's call adapter factories (SharedStateHolder.callAdapter).
 */
public interface ServiceCallAdapter {
}
