package unnamed;

/** Takes the notices a ListenerNotifier hands to a registered entry's listener. */
public interface NoticeListener {
    void onStatusUpdate(StatusUpdate update);

    void onChangeNotice(ChangeNotice notice);

    void onResultNotice(ResultNotice notice);
}
