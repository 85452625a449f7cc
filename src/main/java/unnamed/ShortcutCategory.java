package unnamed;

/** The categories that shortcut tiles are grouped in. */
public enum ShortcutCategory {
    PEOPLE
}
