/*
 * Immutable holder of an int level, a tag and a label; the constructor takes tag before label.
 */
package unnamed;

public final class TaggedValue2 {
    public final int level;
    public final String label;
    public final String tag;

    public TaggedValue2(int level, String tag, String label) {
        this.tag = tag;
        this.label = label;
        this.level = level;
    }
}
