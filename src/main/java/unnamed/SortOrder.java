package unnamed;

/** Order of an app list: by name, newest install first, or most used first. */
public enum SortOrder {
    NAME,
    INSTALL_TIME,
    USAGE
}
