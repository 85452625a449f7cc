package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The command session of the CLI: what the typed lines share between them. The aliases, the
 * command history, the usage log and the pending choice or confirmation all live in the
 * controller's console (ConsoleApi); this class gives them the names the commands use.
 */
public final class CliSession {
    public final CliController controller;

    public CliSession(CliController controller) {
        this.controller = controller;
    }

    private ConsoleApi console() {
        return this.controller.defaultSession;
    }

    /** The aliases, name to command line; a copy the caller may change and save back. */
    public Map getAliases() {
        return console().getSettings();
    }

    /** Writes the aliases back; false when the setting did not take the new value. */
    public boolean saveAliases(Map aliases) {
        return console().saveSettings(aliases);
    }

    /** The typed lines, oldest first. */
    public ArrayList getHistory() {
        return console().getHistoryEntries();
    }

    public void addToHistory(String line) {
        console().addHistory(line);
    }

    public void clearHistory() {
        console().clearHistory();
    }

    /** Records that the command ran, for the ordering of command suggestions. */
    public void recordUsage(String command) {
        console().appendLog(command);
    }

    /** The recently used command names, in the order the console's usage log gives them. */
    public List getCommandNames() {
        return console().getHistory();
    }

    /**
     * True only the first time in this process: the startup commands run once per process
     * unless the init command runs them again.
     */
    public boolean isEnabled() {
        return console().claimStart();
    }

    /** The choice or confirmation the next line answers, or null. */
    public BaseModule getPendingAction() {
        return console().getOutput();
    }

    public void setPendingAction(BaseModule action) {
        console().setOutput(action);
    }

    /** Waits for a number that picks one of the listed choices. */
    public void register(ReadOnlyList choices) {
        setPendingAction(choices);
    }

    /** Waits for "y" or "yes" to run the confirmed action. */
    public void dispatch(ConfigHolder confirmation) {
        setPendingAction(confirmation);
    }

    public void applyConfig(ConfigHolder confirmation) {
        setPendingAction(confirmation);
    }

    public BaseModule getList() {
        return getPendingAction();
    }

    /** Drops the pending choice or confirmation, or only the given one when it is not null. */
    public void clear(BaseModule action) {
        synchronized (console()) {
            if (action == null || getPendingAction() == action) {
                setPendingAction(null);
            }
        }
    }
}
