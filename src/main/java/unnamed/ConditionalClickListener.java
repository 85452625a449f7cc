package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanravik.launcher.one.settings.handler.impl.main.home.config.selector.LauncherModeSelectorView;

/**
 * One click listener for many small views. The kind picks what a click does with the target given
 * at construction; kinds without a case of their own run the target when it is a Runnable.
 */
public final class ConditionalClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ConditionalClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // AccentColorPicker: the add button opens the custom color entry, as the custom row does.
            case 0: {
                new ForwardingRunnable((AccentColorPicker) target, 1).run();
                return;
            }
            // UnlockAnimSettingsPage: reset stores the defaults and moves the seek bars back to them.
            case 2: {
                UnlockAnimSettingsPage page = (UnlockAnimSettingsPage) target;
                page.resetDefaults();
                ClassicAnimConfigBinding binding = (ClassicAnimConfigBinding) page.binding;
                binding.firstLaunchScaleSeekbar.setProgress(150);
                binding.firstLaunchDelaySeekbar.setProgress(150);
                binding.firstLaunchDurationSeekbar.setProgress(600);
                binding.animPreview.setInitialScale(150);
                binding.animPreview.setMaxDelay(150);
                binding.animPreview.setDuration(600);
                binding.animPreview.startAnimation();
                return;
            }
            // CalendarView: the close button closes the panel that holds the calendar.
            case 10: {
                ((PanelCloseCallback) target).closePanel();
                return;
            }
            // FolderPreviewGrid: the "more" label runs the grid's pending action, if any.
            case 13: {
                Runnable action = ((FolderPreviewGrid) target).pendingAction;
                if (action != null) {
                    action.run();
                }
                return;
            }
            // ProfileEditorView: reset goes back to the default avatar and clears the error.
            case 14: {
                ProfileEditorView editor = (ProfileEditorView) target;
                editor.selectedKey = "preset:a1";
                editor.showError(0);
                editor.rebuildSwatches();
                return;
            }
            // FolderPanel: the rename button commits an open rename, or opens the name editor.
            case 15: {
                FolderPanel panel = (FolderPanel) target;
                if (panel.renaming) {
                    panel.commitRename();
                    return;
                }
                if (panel.saving) return;
                panel.renaming = true;
                panel.updateRenameIcon();
                CharSequence shown = panel.titleView.getText();
                panel.originalName = shown == null ? "" : shown.toString();
                EditText edit = panel.nameEdit;
                edit.setText(panel.originalName);
                panel.titleView.setVisibility(View.GONE);
                edit.setVisibility(View.VISIBLE);
                edit.requestFocus();
                edit.selectAll();
                InputMethodManager imm = (InputMethodManager) panel.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            // TaskbarView: the search item focuses the desk's search box.
            case 16: {
                ((TaskbarView) target).controller.focusSearchBox();
                return;
            }
            // LauncherModeSelectorView: the toggle expands or collapses the mode grid.
            case 22: {
                LauncherModeSelectorView selector = (LauncherModeSelectorView) target;
                selector.setExpanded(!selector.expanded, true);
                return;
            }
            // MetroMediaControlView: a tap on the row goes to its click callback.
            case 23: {
                Object callback = ((MetroMediaControlView) target).clickListener;
                if (callback instanceof Runnable) {
                    ((Runnable) callback).run();
                }
                return;
            }
            // SectionHeaderView: a tap on the sticky header opens the jump overlay.
            case 24: {
                ((SectionHeaderView) target).owner.showCategoryOverlay();
                return;
            }
            // MetroFolderView: a tap on the name field starts editing the name.
            case 26: {
                ((MetroFolderView) target).startEditing();
                return;
            }
            // 4, 5 (terminal buttons), 10 (panel close) and 28 (undo) run their target.
            default: {
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
            }
        }
    }
}
