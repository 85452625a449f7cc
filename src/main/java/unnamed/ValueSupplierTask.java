/*
 * Computes an ApiResponse from the badge view's item core. Both switch branches do the same thing,
 * so kind does not affect the result.
 */
package unnamed;

public final class ValueSupplierTask extends ChildBalancer {
    public final int kind;
    public final BadgeView view;

    public ValueSupplierTask(BadgeView view, int kind) {
        super(0);
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object compute() {
        int kind = this.kind;
        BadgeView badgeIconView = this.view;
        switch (kind) {
            case 0:
                return ApiResponse.of(badgeIconView.itemInfo.core);
            default:
                return ApiResponse.of(badgeIconView.itemInfo.core);
        }
    }
}
