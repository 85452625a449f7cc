/*
 * Makes adapter items with certain codes span the full grid width. Every other item, including a
 * null item, takes one span.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final AppsListController controller;
    public final GridLayoutManager manager;

    public SpanSizeLookup(AppsListController controller, GridLayoutManager manager) {
        this.controller = controller;
        this.manager    = manager;
    }

    @Override
    public final int getSpanSize(int position2) {
        ResultHolder4 musicNode = controller.adapter.getItem(position2);
        if (musicNode != null) {
            int nodeType = musicNode.code;
            // These three codes take the manager's span count, for example 4 in a four-column
            // grid; the count is read on every call.
            if (nodeType == 1073741825 || nodeType == 536870922 || nodeType == 536870923) {
                return manager.getSpanCount();
            }
        }
        return 1;
    }
}
