/*
 * Handles two clicks on the theme preview settings page, picked by kind: kind 0 opens a grid
 * picker seeded with the current column and row counts, and any other kind opens an edge adjust
 * dialog. Both act only when the fragment's context is a FragmentActivity, since the dialogs are
 * shown through its support fragment manager; otherwise the click does nothing. The settings and
 * shared state are passed on to each dialog's callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ThemePreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final ThemePreviewFragment fragment;
    public final HomeSettings settings;
    public final SharedState state;

    public ThemePreviewClickListener(ThemePreviewFragment themePreviewFragment, SharedState state, HomeSettings settings, int i) {
        this.kind = i;
        this.fragment = themePreviewFragment;
        this.state = state;
        this.settings = settings;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseSettingsPage baseSettingsPage = this.fragment;
                Context context = baseSettingsPage.getContext2();
                if (context instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    HomeSettings editState = this.settings;
                    // The tag names this dialog in the fragment manager.
                    GridPickerDialog.newInstance(editState.columnCount, editState.rowCount, new SettingsCallback(baseSettingsPage, editState, this.state, 21)).show(fragmentActivity.getSupportFragmentManager(), "theme_preview_grid_picker");
                    return;
                }
                return;
            default:
                BaseSettingsPage baseSettingsPage2 = this.fragment;
                Context context2 = baseSettingsPage2.getContext2();
                if (context2 instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity2 = (FragmentActivity) context2;
                    HomeSettings editState2 = this.settings;
                    // Margins apply to each side, so the usable fraction is 1 minus twice the
                    // margin: a horizontalMargin of 0.05 gives 0.9.
                    EdgeAdjustDialog adjustDialog = EdgeAdjustDialog.newInstance(1.0f - (editState2.horizontalMargin * 2.0f), 1.0f - (editState2.verticalMargin * 2.0f), false);
                    // The listener is attached after the dialog is created and before it is shown.
                    adjustDialog.listener = new TaggedHolder5(11, baseSettingsPage2, editState2, this.state, false);
                    adjustDialog.show(fragmentActivity2.getSupportFragmentManager(), "theme_preview_edge_adjust");
                    return;
                }
                return;
        }
    }
}
