package workspace;

/**
 * What a folder page item (FolderLayoutItemView.setIPick) keeps to report a picked item to. The
 * tree stores it without calling it yet, so it declares nothing.
 */
public interface ItemPicker {
}
