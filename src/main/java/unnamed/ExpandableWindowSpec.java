package unnamed;

/**
 * A window that can be shown collapsed or expanded.
 */
public interface ExpandableWindowSpec {
    boolean isExpanded();
}
