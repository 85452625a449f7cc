package unnamed;

/** Whether swiping a row may dismiss it, and the id it is dismissed by. */
public final class ReplyPanelState {
    public boolean enabled;
    public long id;
}
