package unnamed;

/**
 * The type of WidgetPickerAdapter.locator; no code of this version sets or reads that field, so it
 * has no members.
 */
public final class conversationAddItems2 {
}
