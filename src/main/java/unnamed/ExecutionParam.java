package unnamed;

/**
 * A parameter a task or flag is executed with. DEFAULT is the plain one, PrefixKind's
 * no-argument kind (6).
 */
public interface ExecutionParam {
    ExecutionParam DEFAULT = new PrefixKind();
}
