package unnamed;

/**
 * A list whose rows show a checked state by key (AppPickerAdapter); after a key is checked or
 * unchecked elsewhere (the chip row, SwitchClickListener kind 7), updateSelection redraws its row.
 */
public interface SelectionStore {
    void updateSelection(String key);
}
