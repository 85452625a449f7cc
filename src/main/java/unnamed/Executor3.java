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

    public Executor3(int id) {
        this.id = id;
    }
}
