package unnamed;

/** The channel settings a kind-16 SharedState keeps (secondary); nothing reads a member of it. */
public final class ChannelConfig {
}
