package unnamed;

/**
 * Told which section (for example an alphabet letter) the user picked.
 */
public interface SectionListener {
    void onSectionSelected(String section);
}
