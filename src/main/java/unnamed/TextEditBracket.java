package unnamed;

/**
 * An edit that SwitchTextWatcher (kind 7) brackets: before the text changes it opens a change on
 * a() (b), after the change it closes it (a); a() is open while a change is under way.
 */
public class TextEditBracket {
    public final Change change = new Change();

    public Change a() {
        return change;
    }

    public static final class Change {
        public int open;

        public void b() {
            open++;
        }

        public void a() {
            if (open > 0) {
                open--;
            }
        }
    }
}
