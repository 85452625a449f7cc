package unnamed;

/**
 * A category a search can lead to: its key, its shown title, and whether it is listed with the
 * secondary row type. id and label name the same key and title for sorting code.
 */
public final class CategoryRef {
    public final String key;
    public final String title;
    public final boolean useSecondaryType;

    public CategoryRef(String key, String title, boolean useSecondaryType) {
        this.key = key;
        this.title = title;
        this.useSecondaryType = useSecondaryType;
    }
}
