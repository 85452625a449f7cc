package unnamed;

import java.util.function.Consumer;

/** Takes the items of a collection or a grid one at a time. */
public interface ItemConsumer extends Consumer {
}
