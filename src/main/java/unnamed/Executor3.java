package unnamed;

import java.util.ArrayList;

/**
 * One terminal session of the console: its id, the output lines it shows, the module its output
 * goes to, the prompt with the cursor in it, and its title. version is -1 when the session must
 * re-read the shared history.
 */
public final class Executor3 {
    public final int id;
    public final ArrayList lines = new ArrayList();
    public BaseModule output;
    public String prompt = "";
    public int cursor;
    public String title = "";
    public int version;
    /** The history entry shown while browsing with up/down; -1 while not browsing. */
    public int historyIndex = -1;
    /** The typed line kept while browsing the history. */
    public String draft = "";

    public Executor3(int id) {
        this.id = id;
    }
}
