package unnamed;

/** A folder's page: the item model its restored items are added to. */
public interface FolderPageView extends ItemModel {
}
