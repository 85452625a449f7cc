package unnamed;

/** Tells whether two list items are the same item, and whether their contents are equal. */
public interface ItemDiffer {
    boolean areItemsTheSame(Object oldItem, Object newItem);

    boolean areContentsTheSame(Object oldItem, Object newItem);
}
