package unnamed;

/**
 * A row that a ConstraintProxyUpdateReceiver DAO inserts. The DAO's insert adapter binds it; nothing reads it by field here.
 */
public final class ConstraintProxyRecord {
}
