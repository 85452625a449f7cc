package unnamed;

/**
 * A row of the app category table as backed up and restored: the category number, its cloud
 * tag, its name and a user-given name, its place in the list, whether it is shown, its icon and
 * whether the user may delete it.
 */
public final class CategoryEntity {
    public int appCategory;
    public String cloudTag = "";
    public String categoryName = "";
    public String customName = "";
    public int orderIndex;
    public boolean isEnable = true;
    public String icon = "";
    public boolean isDeletable;
}
