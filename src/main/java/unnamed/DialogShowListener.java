/*
 * Puts the save handler on a search-engine dialog's positive button once the dialog is shown.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputLayout;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AppAlertDialog binding;
    public final TextInputLayout firstInputLayout;
    public final SearchEngineSettings owner;
    public final TextInputLayout secondInputLayout;
    public final SiteFaviconInfo validator;

    public DialogShowListener(AppAlertDialog appAlertDialog, SiteFaviconInfo siteFaviconInfo, SearchEngineSettings searchEngineSettings, TextInputLayout textInputLayout, TextInputLayout textInputLayout2) {
        this.owner = searchEngineSettings;
        this.binding = appAlertDialog;
        this.validator = siteFaviconInfo;
        this.firstInputLayout = textInputLayout;
        this.secondInputLayout = textInputLayout2;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // This runs in onShow because the button exists by then. setOnClickListener replaces the
        // button's earlier listener, so the click goes to the save listener, which gets the
        // dialog, the validator and both input layouts.
        this.binding.controller.button1.setOnClickListener(new SearchEngineSaveListener(this.binding, this.validator, this.owner, this.firstInputLayout, this.secondInputLayout));
    }
}
