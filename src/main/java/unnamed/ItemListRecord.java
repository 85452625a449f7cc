package unnamed;

/**
 * A row of the item list table. The DAO's insert adapter binds it; nothing reads it by field here.
 */
public final class ItemListRecord {
}
