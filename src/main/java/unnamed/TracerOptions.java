package unnamed;

/** The options a CallTracer is made with (MultiRoleHolder2 kind 24). */
public final class TracerOptions {
}
