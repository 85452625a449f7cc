package unnamed;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;

/** A range picker: its bounds and the thumb values, changed between beginUpdate and endUpdate. */
public class RangeSelectorView extends View {
    public int rangeStart;
    public int rangeEnd;
    public final ArrayList<Integer> values = new ArrayList<>();
    public boolean updating;

    public RangeSelectorView(Context context) {
        super(context);
    }

    public void beginUpdate() {
        updating = true;
        values.clear();
    }

    public void addValue(int value) {
        values.add(Math.max(rangeStart, Math.min(rangeEnd, value)));
    }

    public void endUpdate() {
        updating = false;
        invalidate();
    }

    /** Puts the thumbs back at the two ends of the range. */
    public void resetRange() {
        values.clear();
        values.add(rangeStart);
        values.add(rangeEnd);
        invalidate();
    }
}
