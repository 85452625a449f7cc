package unnamed;

/**
 * The base of an item info (WidgetItemInfo): its position, the source it was made from and its
 * view model.
 */
public abstract class BaseItemInfo {
    public abstract Integer getPosition();

    public abstract Object getSource();

    public abstract ItemViewModel getViewModel();
}
