/*
 * Picks its behavior by kind. With kind 1, target is a ChildState: state updates are stored on it
 * and passed on to its parent coordinator. With kind 0, target is the logger, and created children
 * get a listener wrapper. Other kinds fall back to BaseBalancer for handleMessage and createChild;
 * getLogger treats any kind other than 0 as the ChildState case.
 */
package unnamed;

public final class ChainedBehavior extends BaseBalancer {
    public final int kind;
    public final Object target;

    public ChainedBehavior(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void handleMessage(ClientRequest clientRequest, ConfigFactory configFactory) {
        switch (this.kind) {
            case 1:
                ChildState child = (ChildState) this.target;
                ChildCoordinator parent = child.parent;
                // Updates for a child no longer registered with its parent are dropped entirely.
                if (parent.children.containsKey(child.key)) {
                    child.state = clientRequest;
                    child.factory = configFactory;
                    // A shut-down child keeps the new state but does not notify its parent.
                    if (!child.shutdown) {
                        // While the parent is resolving, the state is stored but the aggregate is
                        // not recomputed here.
                        if (parent.resolving) {
                            return;
                        }
                        // An IDLE child is asked to connect again before the parent recomputes its
                        // overall state.
                        if (clientRequest == ClientRequest.IDLE) {
                            child.balancer.requestConnection();
                        }
                        parent.updateState();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.handleMessage(clientRequest, configFactory);
                return;
        }
    }

    @Override
    public MathUtils createChild(ClientConfig clientConfig) {
        switch (this.kind) {
            case 0:
                // The callback is read before building the child; a null callback leaves the child
                // unwrapped.
                ResultListener3 resultListener3 = (ResultListener3) clientConfig.getCallback();
                MathUtils mathUtils = super.createChild(clientConfig);
                if (resultListener3 != null) {
                    AttributeSet attributes = mathUtils.getAttributes();
                    AttributeKey key = ChildBalancer.WRAPPER_KEY;
                    // Wrap only when no wrapper has been attached yet.
                    if (attributes.values.get(key) == null) {
                        mathUtils = new ListenerWrapper(mathUtils, resultListener3);
                    }
                }
                return mathUtils;
            default:
                return super.createChild(clientConfig);
        }
    }

    @Override
    public final AppUtils2 getLogger() {
        switch (this.kind) {
            case 0:
                return (AppUtils2) this.target;
            default:
                return ((ChildState) this.target).parent.logger;
        }
    }
}
