package unnamed;

/** One log entry (a crash report or an event) that a reporting channel sends. */
public interface ChannelLog {
}
