package unnamed;

import java.util.Map;

/**
 * A handler of one message kind that the ad web view sends. The handlers of the tree come from
 * different SDK versions and name their methods differently; the members are those of the one
 * that SwitchSupplier provides (PageLoadedHandler). Nothing in this version calls them.
 */
public interface GmsgHandler {
    Object handle(dramerex.ct0 ct, Map map, ContinuationBase continuation);

    dramerex.lr0 getMessageType();

    default boolean isAsync() {
        return false;
    }
}
