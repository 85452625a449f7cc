package unnamed;

import java.util.List;

/** A list with alphabetic sections, as a fast-scroll slider reads it. */
public interface SectionProvider {
    List getSectionHeaders();

    int getSectionColor();

    int getSectionPosition(String sectionText);
}
