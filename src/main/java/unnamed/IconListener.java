package unnamed;

/** Hears of an app icon's changes (LargeFolderIcon is one). No members are called through this type yet. */
public interface IconListener {
}
