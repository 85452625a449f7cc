package unnamed;

/**
 * The callback role that AnimationRunnable, CompositeHelper, DelegatingHandler, MultiDispatcher and
 * RunnableCallback list among their interfaces. The class ActionCallback (settings actions, a
 * ValueType) is another thing under the same name. No caller calls a method through this type.
 */
public interface ActionCallback4 {
}
