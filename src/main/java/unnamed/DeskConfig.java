package unnamed;

/** One of the desk screen tips that MultiTypeHolder2 kind 25 holds with its snapshot; no member of it is used. */
public final class DeskConfig {
}
