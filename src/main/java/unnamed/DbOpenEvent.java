package unnamed;

/** Stages of opening a database. */
public enum DbOpenEvent {
    ON_CONFIGURE,
    ON_CREATE,
    ON_UPGRADE,
    ON_DOWNGRADE,
    ON_OPEN,
}
