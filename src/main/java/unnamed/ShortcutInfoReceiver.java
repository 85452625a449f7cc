package unnamed;

import android.view.View;

/**
 * The edit dialog's label row arrives (kind 3): it becomes the state's item, whose category the
 * category button shows and a pick changes; without a row the button stays hidden.
 */
public final class ShortcutInfoReceiver implements ShortcutInfoListener {
    public final int kind;
    public final AppEditState state;

    public ShortcutInfoReceiver(int kind, AppEditState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void onShortcutInfo(LauncherAppItem row) {
        AppEditState state = this.state;
        if (row == null || state.destroyed || state.closed) {
            return;
        }
        state.item = row;
        IconEditHelper.updateCategoryLabel(state);
        state.categoryButton.setVisibility(View.VISIBLE);
    }
}
