/*
 * Supplies the fixed SQL text of one launcher database statement, chosen by the queryType given at
 * construction; the RoomDatabase goes to the superclass. The statements delete or update rows in
 * the icon, usage, category, drawer folder, icon pack, label, theme and home metadata tables, and
 * callers bind the ? placeholders in the order they appear.
 */
package unnamed;

public final class LauncherStatementProvider extends SqliteConnectionBase {
    public final int queryType;

    public LauncherStatementProvider(RoomDatabase database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    @Override
    public final String createStatement() {
        // queryType never changes, so an instance always yields the same text. Codes 0 to 28 are
        // listed, and every other value, including 29 or a negative number, falls to the default.
        switch (queryType) {
            case 0:
                return "DELETE FROM app_icons WHERE app_key = ?";
            case 1:
                // Removes icon rows for the component except the row whose app_key equals the
                // second argument.
                return "DELETE FROM app_icons WHERE component = ? AND app_key != ?";
            case 2:
                return "DELETE FROM app_usage WHERE app_key = ?";
            case 3:
                return "UPDATE app_usage SET source = 0 WHERE source = ?";
            // Codes 4, 5, 6 and 20 empty a whole table and bind no arguments.
            case 4:
                return "DELETE FROM app_categories";
            case 5:
                return "DELETE FROM drawer_folder_items";
            case 6:
                return "DELETE FROM drawer_folders";
            case 7:
                return "DELETE FROM drawer_folders WHERE folder_id = ?";
            case 8:
                return "DELETE FROM drawer_folder_items WHERE folder_id = ?";
            case 9:
                return "DELETE FROM drawer_folder_items WHERE folder_id = ? AND app_key = ?";
            case 10:
                return "UPDATE drawer_folders SET name = ?, updated_at = ? WHERE folder_id = ?";
            case 11:
                return "UPDATE drawer_folders SET order_index = ?, updated_at = ? WHERE folder_id = ?";
            case 12:
                return "DELETE FROM icon_packs WHERE pkg_name = ?";
            case 13:
                return "DELETE FROM app_labels WHERE app_key = ?";
            case 14:
                return "DELETE FROM app_labels WHERE pkg = ? AND user = ?";
            case 15:
                return "UPDATE app_labels SET is_locked = ? WHERE app_key = ?";
            case 16:
                // 14 is binary 1110, so each disabled label is re-enabled with the 2, 4 and 8 bits
                // of visibility set; for example, a visibility of 1 becomes 15.
                return "UPDATE app_labels SET is_enabled = 1, visibility = visibility | 14 WHERE is_enabled = 0";
            case 17:
                return "UPDATE app_labels SET custom_label = ?, custom_icon_path = ? WHERE component = ? AND user = ?";
            case 18:
                // -15 is the bitwise complement of 14, so this reset clears exactly the bits that
                // code 16 sets; for example, a visibility of 15 becomes 1.
                return "UPDATE app_labels SET custom_label = '', custom_icon_path = '', custom_category = NULL, custom_color = 0, is_locked = 0, visibility = (visibility & -15)";
            case 19:
                return "DELETE FROM launcher_studio_themes WHERE theme_id = ?";
            case 20:
                return "DELETE FROM launcher_studio_themes";
            case 21:
                return "UPDATE launcher_studio_themes SET name = ?, updated_at = ? WHERE theme_id = ?";
            case 22:
                return "UPDATE launcher_studio_themes SET name = ?, description = ?, updated_at = ? WHERE theme_id = ?";
            case 23:
                // The counter grows only when the stored last_applied_at is at or before the first
                // argument, and last_applied_at takes the second argument either way.
                return "UPDATE launcher_studio_themes SET applied_times = CASE WHEN last_applied_at <= ? THEN applied_times + 1 ELSE applied_times END, last_applied_at = ? WHERE theme_id = ?";
            case 24:
                return "UPDATE home_metadata SET custom_label = ?, custom_icon_path = ? WHERE component = ? AND user = ?";
            case 25:
                return "DELETE FROM home_metadata WHERE component = ? and user = ?";
            case 26:
                return "DELETE FROM home_metadata WHERE container_id = ? and component = ? and user = ?";
            case 27:
                // Codes 27 and 28 touch only rows with meta_type 1000, while the default changes
                // the lock flag on rows of every other meta_type.
                return "UPDATE home_metadata SET is_visible = ? WHERE id = ? AND meta_type = 1000";
            case 28:
                return "UPDATE home_metadata SET is_locked = ? WHERE id = ? AND meta_type = 1000";
            default:
                return "UPDATE home_metadata SET is_locked = ? WHERE id = ? AND meta_type != 1000";
        }
    }
}
