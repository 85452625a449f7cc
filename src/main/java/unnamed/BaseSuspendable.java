package unnamed;

/** The base type of a value produced by suspending calls (SuspendingInvocation runs one with a continuation). */
public interface BaseSuspendable {
}
