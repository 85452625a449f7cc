package unnamed;

/** Carries out a change of the launcher's windows. */
public interface OperationDispatcher {
    void dispatchOperation(WindowContainerChange change);
}
