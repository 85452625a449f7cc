package unnamed;

/** The channel configuration a kind-16 SharedState keeps; no member of it is called. */
public interface ChannelConfig {
}
