package unnamed;

/** A notice that ListenerNotifier hands to NoticeListener.onResultNotice. */
public final class ResultNotice {
}
