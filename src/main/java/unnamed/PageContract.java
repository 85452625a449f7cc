package unnamed;

import java.util.List;

/** A launcher page's content lifecycle, driven by its window: bind, lay out, reset, close, reconfigure. */
public interface PageContract {
    void onBindItems(List<DraggableItem> items);

    void onPrepareLayout();

    void onResetState();

    void onClosed();

    void onConfigChanged(ConfigChange change);
}
