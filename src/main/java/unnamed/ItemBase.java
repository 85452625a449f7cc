package unnamed;

/** Base of the stored launcher items: the row id that every item has (AbstractLongSetter's id). */
public abstract class ItemBase extends AbstractLongSetter {
}
