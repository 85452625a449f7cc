package contact;

/**
 * One contact found by the search: the contact's id, its display name and a line describing it,
 * the action that opens it, and the component that opens it. The search's recent results and the
 * classic home screen's contact cards are built from one (RecentResultsData, MetaInfo).
 */
public class ContactResult {
    public String id;
    public CharSequence displayName;
    public String desc;
    public String action;
    public String component;

    public ContactResult() {
    }

    public ContactResult(String id, CharSequence displayName, String desc, String action, String component) {
        this.id = id;
        this.displayName = displayName;
        this.desc = desc;
        this.action = action;
        this.component = component;
    }

    @Override
    public String toString() {
        return "ContactResult{" + id + ", " + displayName + "}";
    }
}
