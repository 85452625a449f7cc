package unnamed;

/** Gets the dispatcher that a posted task hands over. */
public interface DispatchReceiver {
    void onDispatch(ExecutorDispatcher dispatcher);
}
