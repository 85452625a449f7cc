package unnamed;

import android.widget.FrameLayout;

import java.util.Objects;

/**
 * Connects first-run UI events to the view's state store. A mode pick goes straight to selectMode.
 * updateDraftField changes one option, and only at step 3. A real change replaces the draft, saves
 * it asynchronously under "first_run_draft_v1", and then either rebuilds the layout or rebinds the
 * "yours" view.
 */
public final class FirstRunDraftUpdater implements ModePickedListener {
    public final FirstRunView firstRunView;

    public FirstRunDraftUpdater(FirstRunView firstRunView) {
        this.firstRunView = firstRunView;
    }

    @Override
    public void onModePicked(int mode) {
        this.firstRunView.selectMode(mode);
    }

    public void updateDraftField(String key, String value) {
        FirstRunView view = this.firstRunView;
        AppController store = view.mStateStore;
        // Does nothing when the view has no store or has been destroyed.
        if (store != null && !view.mDestroyed) {
            FirstRunDraft draft = (FirstRunDraft) store.state;
            if (draft.step != 3) {
                return;
            }
            SettingGroup setting = ThemeOptions.findSetting(draft.mode, key);
            // The key must name a setting for the current mode. A null value skips the accepts
            // check and is stored as it is.
            if (setting != null && (value == null || setting.accepts(value))) {
                // An unchanged value returns here, with no save and no redraw.
                if (!Objects.equals(((FirstRunDraft) store.state).options.get(key), value)) {
                    FirstRunDraft newDraft = ((FirstRunDraft) store.state).withOption(key, value);
                    store.state = newDraft;
                    String serialized = PageManager.serializeDraft(newDraft);
                    CacheStore.getInstance().putAsync(serialized, "first_run_draft_v1");
                    FirstRunDraft currentDraft = (FirstRunDraft) view.mStateStore.state;
                    boolean newDarkMode = AppUiHelper.isDarkModeEnabled(currentDraft);
                    // When the dark-mode result flips, the whole layout is rebuilt and the rebind
                    // below is skipped.
                    if (newDarkMode != view.mDarkMode) {
                        view.refreshLayout();
                        return;
                    }
                    FrameLayout currentView = view.mCurrentLayout;
                    // Only a FirstRunYoursView is rebound; any other current layout is left as it
                    // is.
                    if (currentView instanceof FirstRunYoursView) {
                        ((FirstRunYoursView) currentView).bind(currentDraft, view.isPersonalizeEnabled(), newDarkMode);
                    }
                }
            }
        }
    }
}
