package unnamed;

/**
 * The field being edited in a wallpaper picker item: the adapter whose values take the text, the
 * value's key and the item's index.
 */
public final class ItemEditHost {
    public final WallpaperPickerAdapter wallpaperAdapter;
    public final String editKey;
    public final int editIndex;

    public ItemEditHost(WallpaperPickerAdapter wallpaperAdapter, String editKey, int editIndex) {
        this.wallpaperAdapter = wallpaperAdapter;
        this.editKey = editKey;
        this.editIndex = editIndex;
    }
}
