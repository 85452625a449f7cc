package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The list part of a dialog: results are cleared, added through sink, then flush tells the
 * listener (the dialog's list view or adapter) that the items changed.
 */
public class DialogBody {
    public final ArrayList<Object> items = new ArrayList<>();
    public final ItemSink sink = items::add;
    /** Run on flush, on the main thread; null for none. */
    public Runnable onChanged;

    public void clear() {
        items.clear();
    }

    public List<Object> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void flush() {
        Runnable listener = onChanged;
        if (listener != null) {
            listener.run();
        }
    }
}
