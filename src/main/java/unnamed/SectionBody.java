package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The items of a ContentSection; its size is counted when it is first measured. */
public final class SectionBody {
    public final List items = new ArrayList();
    public int size;
    private boolean measured;

    public void ensureMeasured() {
        if (!measured) {
            size = items.size();
            measured = true;
        }
    }
}
