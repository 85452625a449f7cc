/*
 * Small mutable pair of position and length tagged with a kind, whose meaning depends on the
 * constructor that made it. Kind 0 prints as "GuidePosition[position = p, length = l]", and every
 * other kind uses Object.toString. captureBounds lets a view holder's left and top overwrite the
 * pair.
 */
package unnamed;

import android.view.View;

public final class GuidePosition {

    public static final GuidePosition EMPTY = new GuidePosition(0, 0, 0);

    public final int kind;
    public int position;
    public int length;

    public GuidePosition(int position, int length, int kind) {
        this.position = position;
        this.length = length;
        this.kind = kind;
    }

    public GuidePosition(int page, int kind) {
        this.kind = kind;

        switch (kind) {
            // Kind 18 puts 2 in position and the page in length, with no range check; for example,
            // (5, 18) gives position 2 and length 5.
            case 18:
                position = 2;
                length = page;
                return;

            default:
                // Other kinds need page >= 1 and store it as position, leaving length 0; for
                // example, (0, 3) ends in an exception.
                if (page < 1) {
                    Logger3.throwIllegalArgument("A feature guide has at least one page: " + page);
                    throw null;
                }
                position = page;
                return;
        }
    }

    /**
     * Only kind is set here; position and length stay 0, and the marker byte is unused.
     */
    public GuidePosition(int kind, byte marker) {
        this.kind = kind;
    }

    public GuidePosition() {
        this.kind = 1;
        this.position = 1;
        this.length = -1;
    }

    /**
     * Stores the view's left in position and its top in length; the right and bottom reads store
     * nothing.
     */
    public void captureBounds(BaseViewHolder viewHolder) {
        View view = viewHolder.itemView;
        this.position = view.getLeft();
        this.length = view.getTop();
        view.getRight();
        view.getBottom();
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(GuidePosition.class.getSimpleName());
                stringBuilder.append("[position = ");
                stringBuilder.append(this.position);
                stringBuilder.append(", length = ");
                stringBuilder.append(this.length);
                stringBuilder.append("]");
                return stringBuilder.toString();
            default:
                return super.toString();
        }

    }
}
