/*
 * Presents the groups of a Matcher, read live from matcherHolder.first, as a list of strings.
 */
package unnamed;

import java.util.regex.Matcher;

public final class RegexGroupList extends AbstractItemList {
    public final MultiTypeHolder2 matcherHolder;

    public RegexGroupList(MultiTypeHolder2 multiTypeHolder2) {
        super(0);
        this.matcherHolder = multiTypeHolder2;
    }

    @Override
    public final int getSize() {
        // Group 0 is the whole match, so a pattern with two groups yields size 3.
        return ((Matcher) this.matcherHolder.first).groupCount() + 1;
    }

    @Override
    public final boolean contains(Object obj) {
        // Non-string arguments can never be elements, so they are rejected before the base search.
        if (!(obj instanceof String)) {
            return false;
        }
        return super.contains((String) obj);
    }

    @Override
    public final Object get(int i) {
        String group = ((Matcher) this.matcherHolder.first).group(i);
        // Groups that did not take part in the match read as empty strings rather than null.
        return group == null ? "" : group;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf((String) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) obj);
    }
}
