package unnamed;

import java.util.ArrayList;

/** Holds a list of items. */
public final class ListHolder {
    public final ArrayList items = new ArrayList();
}
