package unnamed;

/**
 * Told the launcher database once it is open (LauncherDatabase.runOnBackground): the one callback
 * that HoloGridController, TaggedWrapper and the drawer's RegexCompiler implement.
 */
public interface DatabaseListener extends DatabaseReadyCallback {
}
