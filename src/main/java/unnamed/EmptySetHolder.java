/*
 * Holds one shared field updater for EmptySetState's emptySet field.
 */
package unnamed;

public abstract class EmptySetHolder {
    public static final TaggedCallbackHolder EMPTY_SET = ColorStateListLoader.fieldUpdater(EmptySetState.class, "emptySet");
}
