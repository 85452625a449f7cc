package unnamed;

/**
 * A row that a SingleLiveEventMediator DAO inserts. The DAO's insert adapter binds it; nothing reads it by field here.
 */
public final class MediatorRecord {
}
