/*
 * Builds two shared holders when the class loads, via ColorStateListLoader.forField for
 * MultimapBase's map and size fields.
 */
package unnamed;

public abstract class PropertyKeys {
    public static final TaggedCallbackHolder mapProperty;
    public static final TaggedCallbackHolder sizeProperty;

    static {
        Class<MultimapBase> cls = MultimapBase.class;
        mapProperty = ColorStateListLoader.forField(cls, "map");
        sizeProperty = ColorStateListLoader.forField(cls, "size");
    }
}
