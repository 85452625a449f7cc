package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingCheckbox;
import com.lanravik.launcher.setting.ui.tips.DnaTipsView;

/**
 * One click listener for setting rows, dialogs and panels. The kind picks what a click does with
 * the object given at construction, kept in {@code card}.
 */
public final class AddCustomClickListener implements View.OnClickListener {
    public final int kind;
    public final Object card;

    public AddCustomClickListener(int kind, Object card) {
        this.kind = kind;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // PrivateSpaceBurstController: a tap on the backdrop leaves the burst.
            case 2: {
                ((PrivateSpaceBurstController) card).onCloseRequested();
                return;
            }
            // Cloud wallpaper header: "choose from device" opens the system image picker.
            case 8: {
                WallpaperPickerAdapter adapter = (WallpaperPickerAdapter) card;
                ((PagerController2) ((GradientRenderer) adapter.cache).controller).pickFromDevice();
                return;
            }
            // Default launcher prompt: the close button dismisses the dialog.
            case 10: {
                ((Dialog) card).dismiss();
                return;
            }
            // DnaSettingCheckbox: a tap anywhere on the row toggles the box.
            case 13: {
                DnaSettingCheckbox row = (DnaSettingCheckbox) card;
                row.setChecked(!row.checkboxView.isChecked());
                return;
            }
            // DnaSettingSeekbar: the decor icon resets the bar to its default.
            case 14: {
                ((DnaSettingSeekbar) card).restoreProgress();
                return;
            }
            // DnaTipsView: closing a tip stores it as hidden for good and hides it now.
            case 16: {
                DnaTipsView tips = (DnaTipsView) card;
                CacheStore.getInstance().putAsync(Boolean.FALSE, ((PositionState2) tips.setting).label);
                tips.setVisibility(View.GONE);
                return;
            }
            // FolderModule: a tap on an empty placeholder page counts as a tap outside the folder.
            case 19: {
                ((FolderModule) card).onClick(view);
                return;
            }
            // FontSettingsFragment: browsing asks the file picker controller for a font file. Its
            // import result comes back as event 2147483645, which rebuilds the font list.
            case 20: {
                ((FontSettingsFragment) card).publish(2147483646, null);
                return;
            }
            // HoloSettingsPage: the header row expands or collapses the settings panel.
            case 22: {
                // HoloSettingsController is the other copy of the holo settings panel.
                if (card instanceof HoloSettingsController) {
                    HoloSettingsController controller = (HoloSettingsController) card;
                    controller.setExpanded(!controller.expanded);
                    return;
                }
                HoloSettingsPage page = (HoloSettingsPage) card;
                page.setExpanded(!page.expanded);
                return;
            }
            // ProFeatureFragment: back leaves the page.
            case 26: {
                // The button's context is the activity that hosts the page.
                Context context = view.getContext();
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
                return;
            }
            // 25 (menu cards: the card's action) and any other kind: the object carries its own action.
            default: {
                Object action = card instanceof MenuItemState ? ((MenuItemState) card).action : card;
                if (action instanceof View.OnClickListener) {
                    ((View.OnClickListener) action).onClick(view);
                } else if (action instanceof Runnable) {
                    ((Runnable) action).run();
                } else if (action instanceof ShortcutAction) {
                    ((ShortcutAction) action).execute();
                } else if (action instanceof DelayedAction) {
                    ((DelayedAction) action).postDelayed();
                }
            }
        }
    }
}
