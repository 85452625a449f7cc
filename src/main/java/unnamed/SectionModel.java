package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The section labels of an indexed list (for example letters, or "\u2302" for the pinned top
 * section) in display order. dirty is set when the sections changed and the index view must be
 * rebuilt; whoever rebuilds it clears the flag.
 */
public final class SectionModel {
    public final ArrayList<String> sections = new ArrayList<>();
    public boolean dirty;

    /** Adds the section once; marks the model dirty only when it was added. */
    public boolean addSection(String section) {
        if (sections.contains(section)) {
            return false;
        }
        sections.add(section);
        dirty = true;
        return true;
    }

    public void setSections(List<String> newSections) {
        if (!sections.equals(newSections)) {
            sections.clear();
            sections.addAll(newSections);
            dirty = true;
        }
    }

    public int indexOf(String section) {
        return sections.indexOf(section);
    }

    public int size() {
        return sections.size();
    }
}
