package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The dock of a home screen: its size, model, items and scrolling. */
public interface DockController {
    int getDockItemCount();

    void prepareDock();

    void bindDockModel(TaggedHolder3 holder);

    void applyItems(ArrayList items, Consumer5 callback);

    void onItemsChanged(List items);

    void setDockScrollable(boolean clearSelection);

    boolean isExpanded();

    HostedTask getDockModel();
}
