package unnamed;

import com.lanravik.launcher.R;

/**
 * Click action of the large folder page's choice rows: 0 preview mode, 1 open target style,
 * 2 swipe direction. Each opens a single-choice dialog over the row's keys and options; the
 * picked key is stored, the rows are refreshed (the open target row shows only in open_target
 * mode) and the change is reported.
 */
public final class LargeFolderOptionClickListener implements Runnable {
    public final SettingsPage2 page;
    public final int option;

    public LargeFolderOptionClickListener(SettingsPage2 page, int option) {
        this.page = page;
        this.option = option;
    }

    @Override
    public final void run() {
        final ClassicSettings settings = SettingsPage2.getSettings();
        final CachedResourceValue value;
        int arrayRes;
        String[] keys;
        String selected;
        switch (option) {
            case 0:
                value = settings.largeFolderPreviewMode;
                arrayRes = R.array.large_folder_preview_mode_options;
                keys = SettingsPage2.PREVIEW_MODE_KEYS;
                selected = (String) value.getValue();
                break;
            case 1:
                value = settings.openTargetStyle;
                arrayRes = R.array.large_folder_open_target_style_options;
                keys = SettingsPage2.OPEN_TARGET_STYLE_KEYS;
                selected = (String) value.getValue();
                break;
            default:
                value = settings.swipeDirection;
                arrayRes = R.array.large_folder_swipe_direction_options;
                keys = SettingsPage2.SWIPE_DIRECTION_KEYS;
                selected = settings.getCanvasDirection();
                break;
        }
        // The rows have no titles of their own in the tree, so the dialog carries the page title.
        page.showChoiceDialog(R.string.large_folder, arrayRes, keys, selected, key -> {
            if (key == null || key.equals(value.getValue())) {
                return;
            }
            value.setValue(key);
            page.updateOpenTargetState();
            page.reportKeyChange(value.key);
        });
    }
}
