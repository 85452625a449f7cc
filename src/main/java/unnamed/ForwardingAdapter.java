package unnamed;

/**
 * Adds nothing of its own; all behaviour comes from DelegatingAdapter2 and the target.
 */
public final class ForwardingAdapter extends DelegatingAdapter2 {
    public ForwardingAdapter(GeneratedMessage2 target) {
        super(target);
    }
}
