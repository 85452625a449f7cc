package unnamed;

/** A notice that ListenerNotifier hands to NoticeListener.onStatusUpdate. */
public final class StatusUpdate {
}
