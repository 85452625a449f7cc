package unnamed;

import java.util.ArrayList;

/**
 * The app rows the retro theme preview shows: every enabled app_labels row.
 */
public final class RetroPreviewRows {
    private RetroPreviewRows() {
    }

    public static ArrayList<LauncherAppItem> load() {
        AppLabelRepository repository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        ArrayList<LauncherAppItem> rows = new ArrayList<>();
        for (Object row : ((AppLabelDao_Impl) repository.store).getAll()) {
            LauncherAppItem item = (LauncherAppItem) row;
            if (item.enabled) {
                rows.add(item);
            }
        }
        return rows;
    }
}
