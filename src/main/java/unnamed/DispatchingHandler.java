package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;

import java.util.List;
import java.util.function.Consumer;

/**
 * One callback object for many call sites; kind picks what each one does and which type target is:
 * 0 hit-test result (the ItemModel hit, or null), 11 cloud-font chips of a FontSettingsFragment,
 * 12 database corruption handler, 13/18 preview-scale listener of a HoloSettingsController /
 * HoloSettingsPage (their preview's scale), 15 re-placing a SelectionLayout's unplaced items,
 * 16 hidden apps of a HiddenAppsPage (page), 17 both HOLO items of an OptionsConsumer saved,
 * 19 children of a HoloSettingsPage restore (TaskDispatcher2 kind 8), 21 the Holo wheel's deferred
 * spin that TaskRunnable6 hands to the prompt logger (target its DockSearchLayout), 23 children for a
 * StoreResult, 26 page-management listener of a ClassicHomeView, 27 icon colour of a
 * ResultDispatcher saved, 28 the Holo wheel's tap listener (GestureRouter launches the tapped app
 * through the DragTaskHolder it holds). target, delegate and page are the same object.
 */
public final class DispatchingHandler implements DatabaseErrorHandler, ChipGroup.OnCheckedStateChangeListener,
        PreviewScaleListener, Callback2, Consumer, ListCallback, PageManagementListener, Checkable2 {
    public final int kind;
    public final Object target;
    // cleared to stop a running layout pass
    public volatile boolean enabled = true;

    public DispatchingHandler(int kind) {
        this(kind, null);
    }

    public DispatchingHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // Called by a reward grant (TaggedHolder); what it should start can't be told from the caller.
    public void dispatch() {
    }

    @Override // DatabaseErrorHandler, kind 12
    public void onCorruption(SQLiteDatabase db) {
        new DefaultDatabaseErrorHandler().onCorruption(db);
    }

    @Override // kind 11: a checked chip picks that recent cloud font
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        if (kind != 11 || checkedIds == null || checkedIds.isEmpty()) {
            return;
        }
        FontSettingsFragment fragment = (FontSettingsFragment) target;
        View chip = group.findViewById(checkedIds.get(0));
        if (!(chip instanceof TextView)) {
            return;
        }
        fragment.fontSettings.cloudFontNameSetting.setValue(((TextView) chip).getText().toString());
        FontConfigLayoutBinding binding = (FontConfigLayoutBinding) FontSettingsFragment.bindingOf(fragment);
        if (binding.downloadableFonts.isChecked()) {
            fragment.onCheckedChanged(binding.fontSourceHost, binding.downloadableFonts.getId());
        } else {
            binding.downloadableFonts.setChecked(true);
        }
    }

    @Override // Callback2
    public void onEvent() {
        switch (kind) {
            case 17:
                ((OptionsConsumer) target).host.run();
                return;
            default:
                // kind 27: nothing follows the saved colour at its call site.
        }
    }

    @Override // Consumer, kind 15: puts an item that found no cell on the nearest free one
    public void accept(Object item) {
        if (kind != 15) {
            return;
        }
        SelectionLayout layout = (SelectionLayout) target;
        MutableValue placed = new MutableValue(Boolean.FALSE);
        LauncherUtils5.findFirstSortedMatch(layout.gridManager.primaryGrid,
                new ResourceHolder(item, placed, this, false, 0));
    }

    @Override // PreviewScaleListener, kinds 13 and 18: the page's preview follows the frame's scale
    public void onPreviewScaleChanged(float scale) {
        switch (kind) {
            case 13:
                ((HoloSettingsBinding) ((HoloSettingsController) target).binding).previewView.setPreviewContentScale(scale);
                return;
            case 18:
                ((HoloSettingsBinding) ((HoloSettingsPage) target).binding).previewView.setPreviewContentScale(scale);
                return;
            default:
        }
    }

    @Override // ListCallback
    public void onResult(List list) {
        switch (kind) {
            case 16:
                ThreadUtils.runOnMain(new TaskRunnable(26, this, list == null ? new java.util.ArrayList() : new java.util.ArrayList(list)));
                return;
            case 19: {
                TaskDispatcher2 restore = (TaskDispatcher2) target;
                Object job = ((StateHolder5) restore.secondary).state;
                ThreadUtils.runOnMain(new DeferredTask(29, job, list));
                return;
            }
            case 23: {
                StoreResult storeResult = (StoreResult) target;
                // The container's items: shown, and left out of the most-used query (TaskDispatcher2 12).
                new TaskDispatcher2(12, list, this).onResults(list);
                return;
            }
            default:
        }
    }
}
