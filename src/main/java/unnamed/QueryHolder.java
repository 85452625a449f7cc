package unnamed;

/**
 * A role that TaggedCallbackHolder lists among its supertypes. Nothing in the program calls
 * through this type, so it declares no members. (SwitchCallable case 8 casts Room's shared
 * statement to this name and reads getSql()/database: another thing.)
 */
public interface QueryHolder {
}
