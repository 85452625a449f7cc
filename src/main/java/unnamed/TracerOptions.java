package unnamed;

/**
 * The options MultiRoleHolder2's kind-24 form hands to the CallTracer it makes. Nothing builds
 * that form, and no member of the options is read.
 */
public interface TracerOptions {
}
