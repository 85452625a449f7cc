/*
 * Holds an item's source, click callback, view model and position, exposing three of them through
 * the BaseItemInfo getters; itemType is the only mutable field.
 */
package unnamed;

public final class WidgetItemInfo extends BaseItemInfo {
    public final ItemSource source;
    /**
     * Stored, but not returned by any getter in this class.
     */
    public final ClickCallback dataModel;
    public final ItemViewModel viewModel;
    public final Integer position;
    public int itemType;

    public WidgetItemInfo(ItemSource sources, ClickCallback dataModel, ItemViewModel viewModel, Integer position) {
        this.source = sources;
        this.dataModel = dataModel;
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final Integer getPosition() {
        return position;
    }

    @Override
    public final ItemSource getSource() {
        return source;
    }

    @Override
    public final ItemViewModel getViewModel() {
        return viewModel;
    }
}
