package unnamed;

/**
 * A row that an EditionSwitcherPreference DAO inserts. The DAO's insert adapter binds it; nothing reads it by field here.
 */
public final class EditionRecord {
}
