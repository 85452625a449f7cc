package unnamed;

/** The definition of the background work a handler set is built with. No code reads anything from it yet. */
public final class WorkDefinition {
}
