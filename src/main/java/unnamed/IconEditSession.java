package unnamed;

/**
 * One icon edit: state is the AppEditState that loaded icons are shown in.
 */
public final class IconEditSession {
    public final Object state;

    public IconEditSession(Object state) {
        this.state = state;
    }
}
