package unnamed;

/** A notice that ListenerNotifier hands to NoticeListener.onChangeNotice. */
public final class ChangeNotice {
}
