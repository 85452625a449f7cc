package unnamed;

/** One log the App Center channel sends (ChannelListener's argument). */
public interface ChannelLog {
}
