/*
 * Saves the custom search engine entered in a dialog. onClick validates the name and URL, keeps
 * the edited entry's id or makes a new one, and writes the entry into the JSON list held by the
 * owner's view model. It then refreshes the owner's list, selection and icon before closing the
 * dialog. On a validation error it shows the message on the matching field and leaves the dialog
 * open.
 */
package unnamed;

import android.view.View;

import com.lanravik.launcher.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class SearchEngineSaveListener
implements View.OnClickListener {
    public final SearchEngineSettings owner;
    public final SiteFaviconInfo engine;
    public final TextInputLayout nameLayout;
    public final TextInputLayout urlLayout;
    public final AppAlertDialog dialog;

    public SearchEngineSaveListener(AppAlertDialog dialog, SiteFaviconInfo engine, SearchEngineSettings owner, TextInputLayout nameLayout, TextInputLayout urlLayout) {
        this.owner = owner;
        this.engine = engine;
        this.nameLayout = nameLayout;
        this.urlLayout = urlLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String name = String.valueOf(this.nameLayout.getEditText().getText()).trim();
        String url = String.valueOf(this.urlLayout.getEditText().getText()).trim();
        SearchEngineSettings owner = this.owner;
        ArrayList<SiteFaviconInfo> entries = CustomEntries.fromJson((String) owner.viewModel.customEngines.getValue());
        SiteFaviconInfo customEntry = this.engine;
        // When editing, the entry's own id is excluded, so keeping its current name does not count
        // as a duplicate.
        String excludeId = customEntry == null ? null : customEntry.pageTitle;
        String trimmedName = name == null ? "" : name.trim();
        // Checks run in order and report only the first failure: 1 for an empty name, 2 for a name
        // used by another entry, 3 for an invalid URL, otherwise 0.
        int errorType = trimmedName.isEmpty() ? 1 : (CustomEntries.isNameTaken(trimmedName, entries, excludeId) ? 2 : (CustomEntries.isValidUrl(url) ? 0 : 3));
        if (errorType == 3) {
            this.urlLayout.setError(owner.getStringRes(R.string.setting_search_engine_error_url));
            return;
        }
        if (errorType != 0) {
            errorType = errorType == 1 ? R.string.setting_search_engine_error_name : R.string.setting_search_engine_error_duplicate;
            this.nameLayout.setError(owner.getStringRes(errorType));
            return;
        }
        String id;
        if (customEntry == null) {
            String uuid = UUID.randomUUID().toString();
            // A new id is c_ plus the first eight hex digits of a random UUID with its dashes
            // removed, for example c_3f2a9b1c.
            id = "c_".concat(uuid.replace("-", "").substring(0, 8));
        } else {
            id = customEntry.pageTitle;
        }
        SiteFaviconInfo u = new SiteFaviconInfo(id, name, url);
        SearchEngineViewModel searchEngineViewModel = owner.viewModel;
        ArrayList<SiteFaviconInfo> newEntries = CustomEntries.fromJson((String) searchEngineViewModel.customEngines.getValue());
        int n2 = 0;
        // Replace the entry with the same id, or append it when none matches
        while (true) {
            if (n2 >= newEntries.size()) {
                newEntries.add(u);
                break;
            }
            if (newEntries.get(n2).pageTitle.equals(id)) {
                newEntries.set(n2, u);
                break;
            }
            ++n2;
        }
        searchEngineViewModel.customEngines.setValue(CustomEntries.toJson(newEntries));
        SearchEngineViewModel currentViewModel = owner.viewModel;
        // A new engine also becomes the selected one, so both keys are applied; an edit applies
        // only the list key.
        if (customEntry == null) {
            currentViewModel.selectedEngine.setValue(id);
            SearchEngineViewModel viewModel = owner.viewModel;
            owner.applyChangedKeys(Arrays.asList(viewModel.customEngines.key, viewModel.selectedEngine.key));
        } else {
            owner.applyChangedKeys(java.util.Collections.singletonList(currentViewModel.customEngines.key));
            // If the URL's host changed, whatever the service locator keeps under this id is
            // removed before the icon is fetched again below.
            if (!Objects.equals(LauncherUtils5.extractHost(customEntry.domain), LauncherUtils5.extractHost(url))) {
                owner.serviceLocator.remove(id);
            }
        }
        owner.rebuildCustomEngines();
        owner.updateSelection();
        owner.serviceLocator.fetchIcon(u.toSiteInfo(), owner.engineListener);
        this.dialog.dismiss();
    }
}
