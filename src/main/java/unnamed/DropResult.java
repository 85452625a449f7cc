package unnamed;

/**
 * Whether a drop may go ahead: a null message allows it, otherwise message names why it is
 * refused (such as "capacity_budget_exceeded"); kind tells the policy that answered.
 */
public final class DropResult {
    public final String message;
    public final int kind;

    public DropResult(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }
}
