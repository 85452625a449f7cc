package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;

/**
 * The groups of a regex match, read live from the owner's matcher: index 0 is the whole match,
 * and a group that took no part in the match reads as null.
 */
public final class RegexGroupCollection extends AbstractList<String> {
    public final MultiTypeHolder2 owner;

    public RegexGroupCollection(MultiTypeHolder2 owner) {
        this.owner = owner;
    }

    private Matcher matcher() {
        return (Matcher) owner.first;
    }

    @Override
    public int size() {
        return matcher().groupCount() + 1;
    }

    @Override
    public String get(int index) {
        return matcher().group(index);
    }

    /** Start of the group in the input, or -1 when it did not match. */
    public int start(int index) {
        return matcher().start(index);
    }

    /** End (exclusive) of the group in the input, or -1 when it did not match. */
    public int end(int index) {
        return matcher().end(index);
    }

    /** The named group's text, or null when it did not match. */
    public String get(String name) {
        return matcher().group(name);
    }
}
