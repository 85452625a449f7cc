package intentcommand;

/**
 * A command delivered to a launcher activity in an intent (onNewIntent): its name (the "command"
 * string extra, e.g. "update_sys_ui", "reboot", "back") and its data (the "data" entry of the
 * "bundle" extra, null when there is none), read by util.EventLogger.getCommand.
 */
public class IntentCommand {
    public final String name;
    public final Object args;

    public IntentCommand(String name, Object args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public String toString() {
        return "IntentCommand{" + name + ", " + args + "}";
    }
}
