package unnamed;

/**
 * Adds nothing of its own; all behaviour comes from GeneratedBuilder and the target.
 */
public final class ForwardingAdapter extends GeneratedBuilder {
    public ForwardingAdapter(GeneratedMessage2 target) {
        super(target);
    }
}
