/*
 * Fixed settings for a splitter: strategy, flag, filter and limit. forChar wraps a
 * single-character matcher in an IndexedStrategy of kind 8. The one-argument constructor uses
 * false, NoneMatcher.NONE and a limit of Integer.MAX_VALUE, so no limit is reached.
 */
package unnamed;

public final class SplitterConfig {

    public final SplitStrategy pattern;

    public final boolean caseSensitive;

    public final AndroidCompatUtils filter;

    public final int limit;

    public static SplitterConfig forChar(char sep) {
        SingleCharMatcher matcher = new SingleCharMatcher(sep);
        return new SplitterConfig(new IndexedStrategy(8, matcher));
    }

    public SplitterConfig(SplitStrategy strategy) {
        this(strategy, false, NoneMatcher.NONE, Integer.MAX_VALUE);
    }

    public SplitterConfig(SplitStrategy pattern, boolean ignorePattern, AndroidCompatUtils filter, int limit) {
        this.pattern = pattern;
        this.caseSensitive = ignorePattern;
        this.filter = filter;
        this.limit = limit;
    }
}
