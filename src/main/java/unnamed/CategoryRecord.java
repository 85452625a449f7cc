package unnamed;

/**
 * An app category row as a backup exports it.
 */
public final class CategoryRecord {
    public int appCategory;
    public String cloudTag = "";
    public String categoryName = "";
    public String customName = "";
    public int orderIndex;
    public boolean enabled = true;
    public String icon = "";
    public boolean deletable;
}
