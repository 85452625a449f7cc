package unnamed;

/**
 * A callback registered by identity: in a launcher model's callback list (IconGridView.callback2)
 * or, with the executor it runs on, in a future's observer set (ExecutorBinding). No file calls a
 * member through this type, so it declares none.
 */
public interface CallbackTarget {
}
