package unnamed;

/** A module's spec: the type AppUtils' accepts() checks objects against (ComponentSpec for kind 15). */
public interface ModuleSpec {
}
