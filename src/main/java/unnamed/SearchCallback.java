package unnamed;

/**
 * Told when the user picks a letter (section) on an alphabet slider, so the list can jump to it
 * (AlphabetSlider.setAlphabetChosenListener, LauncherUtils3.setupRecyclerView). Implementers
 * without a section list keep the empty default.
 */
public interface SearchCallback {
    default void onQueryChanged(String section) {
    }
}
