/*
 * TextWatcher shared by many screens: mode decides which type target is cast to and what each text
 * event does with it. Most modes act only in afterTextChanged, sending the new text to a search,
 * filter or state field. Mode 7 also acts in beforeTextChanged, and modes 1, 3, 16 and 17 act in
 * onTextChanged. Modes 8 and 10 and the default delay their work by 250, 300 and 120 ms through
 * ThreadUtils. mode must match the type of target, or the cast throws ClassCastException.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanravik.launcher.R;
import com.google.android.material.textfield.TextInputLayout;

public final class SwitchTextWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    public SwitchTextWatcher(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            // The search query is forwarded only when a presenter exists, but the clear button is
            // updated either way.
            case 0:
                AppDrawerPanel appDrawerPanel = (AppDrawerPanel) obj;
                AppsListController appsListController = appDrawerPanel.presenter;
                if (appsListController != null) {
                    appsListController.setSearchQuery(ArgbUtils.asString(editable));
                }
                appDrawerPanel.updateSearchClear();
                return;
            case 1:
                ((AppPickerAdapter) obj).filter(ArgbUtils.asString(editable));
                return;
            case 2:
                ((InputHandler) obj).onInputChanged();
                return;
            // Empty text does nothing. A name found in familyNames becomes the family name, is
            // shown and selected, and disables the confirm button. Any other text shows the
            // invalid-name error and a toast. Example: a listed name is selected, while an
            // unlisted one raises the error.
            case 3:
                FamilyNameEditor familyNameEditor = (FamilyNameEditor) obj;
                {
                    String name = familyNameEditor.familyNameInput.getText().toString();
                    if (TextUtils.isEmpty(name) || (name != null && familyNameEditor.familyNames.contains(name))) {
                        if (!TextUtils.isEmpty(name)) {
                            familyNameEditor.familyName = name;
                            familyNameEditor.familyNameText.setText(name);
                            familyNameEditor.selectFamily(familyNameEditor.familyName, true);
                            familyNameEditor.confirmButton.setEnabled(false);
                            return;
                        }
                        return;
                    } else {
                        familyNameEditor.familyNameLayout.setErrorEnabled(true);
                        familyNameEditor.familyNameLayout.setError(familyNameEditor.getPageContext().getString(R.string.invalid_family_name));
                        Toast.makeText(familyNameEditor.getPageContext(), R.string.invalid_input, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            case 4:
                ((Refreshable) obj).refresh();
                return;
            case 5:
                ((IconPackTask2) obj).run();
                return;
            case 6:
                ((AppEditState) obj).editedText = editable != null ? editable.toString() : "";
                return;
            case 7:
                ((TextEditBracket) obj).a().a();
                return;
            // The runnable is created once and reused, so cancelling and reposting restarts a
            // single 250 ms timer. Two keystrokes 100 ms apart trigger one run.
            case 8:
                SettingsPanel settingsPanel = (SettingsPanel) obj;
                if ((TaskRunnable8) settingsPanel.names == null) {
                    settingsPanel.names = new TaskRunnable8(14, settingsPanel);
                }
                ThreadUtils.cancelRunnable((TaskRunnable8) settingsPanel.names);
                ThreadUtils.runOnMainDelayed((TaskRunnable8) settingsPanel.names, 250L);
                return;
            case 9:
                ((AppDrawerView) obj).search(editable != null ? editable.toString() : "");
                return;
            // Every edit first clears listener. Trimmed empty text clears the query, the results
            // and the empty view. Text equal to the current query stops there. New text stores a
            // kind-2 task as listener and posts a kind-3 task wrapping it after 300 ms, so
            // listener always holds the task for the latest edit.
            case 10:
                CitySearchView citySearchView = (CitySearchView) obj;
                String query = editable == null ? "" : editable.toString().trim();
                citySearchView.listener = null;
                if (query.isEmpty()) {
                    citySearchView.query = "";
                    citySearchView.items.clear();
                    citySearchView.resultsContainer.removeAllViews();
                    citySearchView.emptyView.setVisibility(View.GONE);
                    return;
                } else if (!query.equals(citySearchView.query)) {
                    TaskRunnable13 taskRunnable13 = new TaskRunnable13(2, citySearchView, query);
                    citySearchView.listener = taskRunnable13;
                    ThreadUtils.runOnMainDelayed(new TaskRunnable13(3, citySearchView, taskRunnable13), 300L);
                    return;
                } else {
                    return;
                }
            case 11:
                ((PeoplePickerPresenter) obj).applyFilter();
                return;
            case 12:
                // The reply field of a notification row: its text is kept per action and key.
                ((MinimalNotificationViewHolder) obj).storeReplyText(editable != null ? editable.toString() : "");
                return;
            // Forwards the title only while the panel is bound and has a controller; editable is
            // not null-checked on this path.
            case 13:
                ReplyPanelView replyPanelView = (ReplyPanelView) obj;
                NotificationController notificationController = replyPanelView.notificationController;
                if (replyPanelView.isBound && notificationController != null) {
                    notificationController.setTitle(editable.toString());
                    return;
                }
                return;
            // Acts only when a renderer exists, it is not locked and its viewState is 7. Text
            // equal to typedTextSecondary is skipped, so repeated identical text does not restart
            // the shortcut search.
            case 14:
                Renderer drawerController = ((RetroKeyboardView) obj).gameState;
                if (drawerController != null) {
                    String charSequence = editable == null ? "" : editable.toString();
                    if (!drawerController.locked && drawerController.viewState == 7) {
                        if (charSequence == null) {
                            charSequence = "";
                        }
                        if (charSequence.equals(drawerController.typedTextSecondary)) {
                            return;
                        }
                        drawerController.typedTextSecondary = charSequence;
                        drawerController.startShortcutSearch(true);
                        drawerController.host.refreshView();
                        return;
                    }
                    return;
                }
                return;
            // Exactly one of the two icons is visible: second when there is text, third when there
            // is none.
            case 15:
                String text = ArgbUtils.asString(editable);
                SearchBarWidget searchBarWidget = (SearchBarWidget) obj;
                ((ImageView) searchBarWidget.menuPanel.second).setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                ((ImageView) searchBarWidget.menuPanel.third).setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
                searchBarWidget.presenter.applySearchQuery(text);
                return;
            case 16:
            case 17:
                return;
            // The save button is refreshed only while changed is false.
            case 18:
                ThemeInfoEditFragment themeInfoEditFragment = (ThemeInfoEditFragment) obj;
                if (!themeInfoEditFragment.changed) {
                    themeInfoEditFragment.updateSaveButton();
                    return;
                }
                return;
            default:
                // The clear button updates at once; the search run is debounced, running 120 ms
                // after the last edit.
                WidgetSourcePanel widgetSourcePanel = (WidgetSourcePanel) obj;
                DeferredViewTask deferredViewTask = widgetSourcePanel.searchRunnable;
                SearchResultCollector searchResultCollector = widgetSourcePanel.searchState;
                String searchText = ArgbUtils.asString(editable);
                // A null result becomes "", so the collector's query is never null.
                if (searchText == null) {
                    searchText = "";
                }
                searchResultCollector.query = searchText;
                widgetSourcePanel.updateSearchClear();
                ThreadUtils.cancelRunnable(deferredViewTask);
                ThreadUtils.runOnMainDelayed(deferredViewTask, 120L);
                return;
        }
    }

    /**
     * Only mode 7 acts before a change; every other mode returns at once.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return;
            case 7:
                ((TextEditBracket) this.target).a().b();
                return;
            default:
                return;
        }
    }

    /**
     * For mode 1 this runs in addition to the filter call in afterTextChanged.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Object obj = this.target;
        switch (this.mode) {
            case 1:
                AppPickerAdapter pickerAdapter = (AppPickerAdapter) obj;
                pickerAdapter.filter(charSequence != null ? charSequence.toString() : "");
                return;
            // Clears the error for a known name and shows it for anything else, including empty
            // text, which afterTextChanged leaves alone. charSequence is not null-checked.
            case 3:
                FamilyNameEditor familyNameEditor = (FamilyNameEditor) obj;
                String name = charSequence.toString();
                if (name != null && familyNameEditor.familyNames.contains(name)) {
                    familyNameEditor.familyNameLayout.setErrorEnabled(false);
                    familyNameEditor.familyNameLayout.setError("");
                    return;
                }
                familyNameEditor.familyNameLayout.setErrorEnabled(true);
                familyNameEditor.familyNameLayout.setError(familyNameEditor.getPageContext().getString(R.string.invalid_family_name));
                return;
            case 16:
                ((TextInputLayout) obj).setError(null);
                return;
            case 17:
                ColorPaletteView colorPaletteView = (ColorPaletteView) obj;
                // Ignore changes while the view updates the text itself.
                if (!colorPaletteView.updating) {
                    // A null parse result counts as invalid: confirm is disabled, the error is
                    // shown and no color is applied or reported. A valid color is applied,
                    // previewed and passed to the listener as an int.
                    Integer color = ColorParser.parse(charSequence);
                    boolean valid = color != null;
                    colorPaletteView.confirmButton.setEnabled(valid);
                    colorPaletteView.errorView.setVisibility(valid ? View.GONE : View.VISIBLE);
                    if (color != null) {
                        ColorPaletteView.applyColor(colorPaletteView, color);
                        colorPaletteView.updatePreview(color);
                        int intValue = color;
                        ColorPaletteListener listener = colorPaletteView.listener;
                        if (listener != null) {
                            listener.onColorChanged(intValue);
                        }
                    }
                }
                return;
            default:
                return;
        }
    }
}
