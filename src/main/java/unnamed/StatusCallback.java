package unnamed;

/**
 * Status notifications by string; updates carry a column and replacements a row.
 */
public interface StatusCallback {
    void onRemoved(String status);
    void onUpdated(int col, String status);
    void onSelected(String status);
    void onReplaced(int row, String status);
}
