package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;

/**
 * The groups of a regex match held by a CompositeHolder of kind 15 (primary = the Matcher).
 * Index 0 is the whole match; a group that took no part in the match reads as null.
 */
public final class MatchGroups extends AbstractList<String> {
    public final CompositeHolder owner;

    public MatchGroups(CompositeHolder owner) {
        this.owner = owner;
    }

    private Matcher matcher() {
        return (Matcher) owner.primary;
    }

    @Override
    public int size() {
        return matcher().groupCount() + 1;
    }

    @Override
    public String get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("group " + index + " of " + size());
        }
        return matcher().group(index);
    }

    /** Start offset of the group in the input, or -1 when it did not match. */
    public int start(int index) {
        return matcher().start(index);
    }

    /** End offset (exclusive) of the group in the input, or -1 when it did not match. */
    public int end(int index) {
        return matcher().end(index);
    }
}
