package unnamed;

/**
 * A role that ManagerImpl, MultiTypeHolder, MultiTypeHolder2 and MultiDelegate list among their
 * supertypes. Nothing in the program calls through this type, so it declares no members. (The
 * settings pages that cast their binding to this name and read its views mean a layout binding,
 * another thing.)
 */
public interface SettingsBinding {
}
