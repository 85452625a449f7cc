/*
 * A single TextWatcher shared by several screens, where kind chooses both the target's type and
 * the reaction to an edit. Most kinds react in afterTextChanged, kinds 1 and 3 in onTextChanged,
 * and only kind 6 in beforeTextChanged. As a result, kind 6's listener gets paired before and
 * after hooks, while kind 3 validates while the user types and again once the edit settles. Each
 * branch casts target, so the kind and the object passed to the constructor must match.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanravik.launcher.R;

public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public TextChangeWatcher(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0: {
                AppDrawerView appDrawerView = (AppDrawerView) this.target;
                AppDrawerFragment appDrawerFragment = appDrawerView.presenter2;
                if (appDrawerFragment != null) {
                    // The presenter may be absent, but the search icons are refreshed either way.
                    appDrawerFragment.setSearchQuery(MathUtils.textOf(editable));
                }
                appDrawerView.updateSearchIcons();
                return;
            }
            case 1:
                break;
            case 2:
                ((ThemeInfoEditFragment) this.target).onEdited();
                break;
            case 3: {
                FamilyNameEditor editor = (FamilyNameEditor) this.target;
                {
                    String name = editor.familyNameInput.getText().toString();
                    // Empty text is ignored, while non-empty text that is not a known family name
                    // is flagged with an inline error plus a toast.
                    if (!TextUtils.isEmpty(name) && (name == null || !editor.familyNames.contains(name))) {
                        editor.familyNameLayout.setErrorEnabled(true);
                        editor.familyNameLayout.setError(editor.getPageContext().getString(R.string.invalid_family_name));
                        Toast.makeText(editor.getPageContext(), R.string.invalid_input, Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(name)) {
                        // A known name is stored, echoed into the text view and selected, and the
                        // confirm button is then disabled.
                        editor.familyName = name;
                        editor.familyNameText.setText(name);
                        editor.selectFamily(editor.familyName, true);
                        editor.confirmButton.setEnabled(false);
                    }
                }
                return;
            }
            case 4:
                ((DeferredAction) this.target).run();
                return;
            case 5:
                ((AdEditorController) this.target).editedText = editable == null ? "" : editable.toString();
                return;
            case 6:
                ((EditSession) this.target).getListener().onAfterChange();
                return;
            case 7: {
                AppLibraryBarView appLibraryBarView = (AppLibraryBarView) this.target;
                if (appLibraryBarView.onTextChanged == null) {
                    // The runnable is created once and reused, so removeCallbacks below cancels
                    // the same runnable that was posted; each keystroke within 250ms therefore
                    // pushes the update back.
                    appLibraryBarView.onTextChanged = new BarRunnable(appLibraryBarView, 1);
                }
                // Debounce: restart the pending clear-button update
                ThreadUtils.removeCallbacks(appLibraryBarView.onTextChanged);
                ThreadUtils.runOnMainDelayed(appLibraryBarView.onTextChanged, 250L);
                return;
            }
            case 8: {
                String text = MathUtils.textOf(editable);
                // Built by SearchBarFragment for its search input: the clear button (secondary)
                // shows with text, the mic (holder) without, and the suggestions follow the text.
                SearchBarFragment searchBarView = (SearchBarFragment) this.target;
                ((ImageView) searchBarView.searchBarBinding.secondary).setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                ((ImageView) searchBarView.searchBarBinding.holder).setVisibility(!TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                searchBarView.suggestionsBinding.applySearchQuery(text);
                return;
            }
            default: {
                IconPackResourcesFragment filterPanel = (IconPackResourcesFragment) this.target;
                // Edits made while the panel is paused do not reload the resources.
                if (!filterPanel.paused) {
                    filterPanel.reloadResources();
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
            case 6:
                ((EditSession) this.target).getListener().onBeforeChange();
                break;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        switch (this.kind) {
            case 0:
                return;
            case 1: {
                SearchInputView searchInputView = (SearchInputView) this.target;
                // Stores the current text, or an empty string for null, before notifying the view.
                searchInputView.query = charSequence != null ? charSequence.toString() : "";
                searchInputView.onQueryChanged();
                return;
            }
            case 2:
                break;
            case 3: {
                FamilyNameEditor editor = (FamilyNameEditor) this.target;
                String name = charSequence.toString();
                // This is a live check while typing: the error clears only when the text exactly
                // matches a known family name, so partial input keeps the error shown.
                if (name != null && editor.familyNames.contains(name)) {
                    editor.familyNameLayout.setErrorEnabled(false);
                    editor.familyNameLayout.setError("");
                    break;
                }
                editor.familyNameLayout.setErrorEnabled(true);
                editor.familyNameLayout.setError(editor.getPageContext().getString(R.string.invalid_family_name));
                break;
            }
            default:
                return;
        }
    }
}
