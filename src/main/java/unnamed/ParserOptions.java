package unnamed;

/**
 * A role that LegacyRebuildHelper lists among its supertypes. Nothing in the program calls
 * through this type, so it declares no members.
 */
public interface ParserOptions {
}
