package unnamed;

/**
 * A page view that holds grid items (an ItemModel: its grid spec, adding and removing item views)
 * and can switch its dummy page on and off.
 */
public interface ContainerItemView extends ItemModel {
    void onDummyPageEnabled(boolean enabled);
}
