package events;

/**
 * One home command as read from its broadcast: the action (a Cmd key) and its data.
 */
public class HomeEvent {
    public final String action;
    public final Object data;

    public HomeEvent(String action, Object data) {
        this.action = action;
        this.data = data;
    }
}
