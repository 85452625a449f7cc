package unnamed;

/**
 * Told which app category the user picked.
 */
public interface CategorySelectedListener {
    void onSelected(AppCategory category);
}
