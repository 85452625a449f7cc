package unnamed;

import java.util.List;

/** A named group of RuleEntry items in a RuleSet. */
public final class RuleGroup {
    public final String name;
    public final List entries;

    public RuleGroup(String name, List entries) {
        this.name = name;
        this.entries = entries;
    }
}
