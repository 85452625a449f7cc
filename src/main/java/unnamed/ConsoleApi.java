package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the console offers the terminal screens: the active session's output, the command
 * history and log, and the console settings.
 */
public interface ConsoleApi {

    void setOutput(BaseModule output);

    BaseModule getOutput();

    boolean claimStart();

    void appendLog(String line);

    void addHistory(String entry);

    void clearHistory();

    LinkedHashMap getSettings();

    boolean saveSettings(Map map);

    List getHistory();

    ArrayList getHistoryEntries();
}
