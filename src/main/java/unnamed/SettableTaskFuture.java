package unnamed;

/** A future its holder completes itself (ContainerHolder kind 22: the sequencer's own futures). */
public final class SettableTaskFuture extends AbstractTaskFuture {
}
