package unnamed;

/**
 * A stack of pooled items; pop gives null when it is empty.
 */
public interface ItemStack {
    Object pop();
}
