package unnamed;

/**
 * The host StateHolder's kind-15 form keeps as tertiary. Nothing builds that form, and no member
 * of the host is read.
 */
public interface PendingTaskHost {
}
