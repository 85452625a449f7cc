/*
 * DraggableItemView that fades to half opacity on dim and back to full opacity on restore, and
 * maps its constructor type to an item type code.
 */
package unnamed;

import android.content.Context;

public final class DimmableView extends DraggableItemView {
    public final int type;

    public DimmableView(Context c, int type) {
        super(c);
        this.type = type;
    }

    @Override
    public final void dim() {
        setAlpha(0.5F);
    }

    @Override
    public final void restore() {
        setAlpha(1F);
    }

    /**
     * type 0 gives 5, 1 gives 3 and 2 gives 4; any other value gives 2.
     */
    @Override
    public final int getItemType() {
        switch(type) {
            case 0:
                return 5;
            case 1:
                return 3;
            case 2:
                return 4;
            default:
                return 2;
        }
    }
}
