package unnamed;

/**
 * A row that a GeneralWorkInfoDao inserts. The DAO's insert adapter binds it; nothing reads it by field here.
 */
public final class WorkInfoRecord {
}
