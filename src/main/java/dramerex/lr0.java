package dramerex;

/**
 * Stand-in for the ads SDK's message types: the commands that its web view sends to the app,
 * each under the name that it arrives with.
 */
public enum lr0 {
    GMSG_LOG("/log"),
    GMSG_CLOSE("/close"),
    GMSG_DELAY_PAGE_LOADED("/delayPageLoaded");

    public final String command;

    lr0(String command) {
        this.command = command;
    }

    /** The type that arrives under command, or null when none does. */
    public static lr0 of(String command) {
        for (lr0 type : values()) {
            if (type.command.equals(command)) {
                return type;
            }
        }
        return null;
    }
}
