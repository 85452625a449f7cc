package unnamed;

/**
 * The item-id lookup that ItemBinder keeps for its nested adapter; ItemBinder only holds it.
 */
public interface ErrorCallback {
}
