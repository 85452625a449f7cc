package unnamed;

import java.util.ArrayList;

/** The section titles of an indexed list; dirty once a section was added. */
public final class SectionModel {
    public final ArrayList sections = new ArrayList();
    public boolean dirty;
}
