/*
 * Shared singleton pairing the custom-style pro-feature holder with a mutable dirty flag.
 */
package unnamed;

public final class StyleEditState {
    public static final StyleEditState INSTANCE = new StyleEditState();

    public final TaggedHolder3 styleState = new TaggedHolder3(ProFeature.EDIT_CUSTOMIZE_STYLE);

    public boolean dirty = false;

    public StyleEditState() {
    }
}
