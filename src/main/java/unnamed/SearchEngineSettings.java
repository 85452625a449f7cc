/*
 * Settings page for choosing a search engine. setupViews adds a built-in row for each entry in
 * SearchEngines.ENGINES and a custom row for each entry parsed from the view model's JSON,
 * registering every row by engine id in buttonsByKey. It then marks the selected row and refreshes
 * stale icons through the shared ServiceLocator. Later, onConfigChanged reapplies cached icons,
 * rebuildCustomEngines redraws the custom rows, and detachFrom unhooks the icon listener. The
 * binding must exist before setupViews runs, and setupViews sets the locator that bindEngineRow
 * reads.
 */
package unnamed;

import binding.ViewBinding;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingEditableRadioButton;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SearchEngineSettings extends BaseSettingsPage {
    /**
     * Maps each engine id to its row in insertion order. A repeated id replaces the earlier row,
     * and both updateSelection and onConfigChanged walk this map.
     */
    public final LinkedHashMap buttonsByKey = new LinkedHashMap<>();
    /**
     * One listener instance serves the page, so detachFrom can remove exactly this object from
     * every pending icon request.
     */
    public final EngineIconListener engineListener = new EngineIconListener(this);
    public SearchEngineViewModel viewModel;
    public boolean destroyed;
    public ServiceLocator serviceLocator = null;

    @Override
    public final int getLayoutId() {
        return R.string.setting_search_engine;
    }

    @Override
    public final void setupViews() {
        this.viewModel = ((ServiceRegistry2) AppContainer.instance).get(SearchEngineViewModel.class);
        // The locator is a process-wide singleton built once under the class lock. Later pages
        // reuse it, so the icon directory and caches set here are shared.
        if (this.serviceLocator == null) {
            Context context = getContext2();
            ServiceLocator locator;
            synchronized (ServiceLocator.class) {
                if (ServiceLocator.instance == null) {
                    File cacheDir = context.getCacheDir();
                    // Icons are kept under search_engine_icons in the app's cache directory.
                    File iconDir = new File(cacheDir, "search_engine_icons");
                    IconLoader loader = new IconLoader(28, (byte) 0);
                    ErrorReporter decoder = new ErrorReporter(3);
                    IconTransform firstTransform = new IconTransform(3);
                    IconTransform secondTransform = new IconTransform(7);
                    ServiceLocator created = new ServiceLocator();
                    // Holds up to 32 icons in memory. With LruCache's default entry size of 1, the
                    // least recently used icon is evicted first.
                    created.memoryCache = new LruCache<>(32);
                    created.requests = new HashMap<>();
                    created.iconDir = iconDir;
                    created.loader = loader;
                    created.decoder = decoder;
                    created.firstTransform = firstTransform;
                    created.secondTransform = secondTransform;
                    ServiceLocator.instance = created;
                }
                locator = ServiceLocator.instance;
            }
            this.serviceLocator = locator;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getContext2());
        for (SearchEngine engine : (List<SearchEngine>) SearchEngines.ENGINES) {
            DnaSettingRadioButton fillRadioButton = (DnaSettingRadioButton) layoutInflater.inflate(R.layout.search_engine_row, ((SearchEngineSettingsBinding) this.binding).builtinEngines, false);
            String obj = engine.host;
            // The subtitle is the engine's host, except that the engine with id kagi uses its own
            // description string. When suggest is null, that text is then wrapped in the fallback
            // format.
            if ("kagi".equals(engine.id)) {
                obj = getStringRes(R.string.setting_search_engine_kagi_desc);
            }
            if (engine.suggest == null) {
                obj = getFormattedString(R.string.setting_search_engine_builtin_desc_fallback, obj);
            }
            bindEngineRow(fillRadioButton, engine, obj);
            ((SearchEngineSettingsBinding) this.binding).builtinEngines.addView(fillRadioButton);
        }
        // Custom rows are built after the built-ins, so at setup buttonsByKey lists built-in ids
        // first.
        rebuildCustomEngines();
        String stringRes = getStringRes(R.string.setting_search_engine_custom_help_cd);
        AttributeBoundView attributeBoundView = ((SearchEngineSettingsBinding) this.binding).customHeader;
        ActionClickListener2 actionClickListener2 = new ActionClickListener2(9, this);
        PrimaryItemHolder primaryItemHolder = attributeBoundView.holder;
        // The help button is wired only when the header has a holder and that holder has an info
        // button.
        if (primaryItemHolder != null) {
            View view = ((SettingDescriptionHolder) primaryItemHolder).infoButton;
            if (view != null) {
                view.setContentDescription(stringRes);
                ((SettingDescriptionHolder) attributeBoundView.holder).infoButton.setOnClickListener(actionClickListener2);
            }
        }
        updateTitleColor();
        setClickAction(((SearchEngineSettingsBinding) this.binding).addEngine, new SearchEngineSettingsAction(this, 1));
        // Selection runs after all rows are registered, because it marks only rows present in
        // buttonsByKey.
        updateSelection();
        ServiceLocator serviceLocator2 = this.serviceLocator;
        SearchEngineViewModel viewModel2 = this.viewModel;
        // Icons are checked for built-in and custom engines alike, and custom entries are turned
        // into engine objects first.
        ArrayList allEngines = new ArrayList<>(SearchEngines.ENGINES);
        for (SiteFaviconInfo custom : CustomEntries.fromJson((String) viewModel2.customEngines.getValue())) {
            allEngines.add(custom.toSiteInfo());
        }
        EngineIconListener engineIconListener = this.engineListener;
        for (Object next : allEngines) {
            SearchEngine engine = (SearchEngine) next;
            // A fetch is skipped only when the icon is already in memory and its file is fresh. A
            // memory miss fetches even if the file on disk is recent.
            if (serviceLocator2.getCachedIcon(engine.id) != null) {
                File iconFile = serviceLocator2.fileFor(engine.id);
                // Icons on disk are refreshed once they are 30 days old
                if (iconFile.isFile() && System.currentTimeMillis() - iconFile.lastModified() < 2592000000L) {
                    continue;
                }
            }
            serviceLocator2.fetchIcon(engine, engineIconListener);
        }
    }

    @Override
    public final void onConfigChanged(Configuration configuration) {
        // Does nothing before the binding exists. Each registered row gets a new drawable from its
        // cached bitmap, then action 0 is posted to the root view so it runs after the current
        // pass.
        if (this.binding != null) {
            for (Map.Entry next : (Set<Map.Entry>) this.buttonsByKey.entrySet()) {
                setButtonIcon((DnaSettingRadioButton) next.getValue(), this.serviceLocator.getCachedIcon((String) next.getKey()));
            }
            ((SearchEngineSettingsBinding) this.binding).root.post(new SearchEngineSettingsAction(this, 0));
        }
    }

    @Override
    public final void detachFrom() {
        // Marks the page as destroyed, then removes this page's listener from every request the
        // locator still tracks, before the base detach runs.
        this.destroyed = true;
        ServiceLocator serviceLocator2 = this.serviceLocator;
        if (serviceLocator2 != null) {
            for (EngineIconEntry engineIconEntry : (Collection<EngineIconEntry>) ((HashMap) serviceLocator2.requests).values()) {
                engineIconEntry.listeners.removeIf(new FilterPredicate(5, this.engineListener));
            }
        }
        super.detachFrom();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        // Required views are looked up in turn, and i always holds the id being checked, so the
        // error names the first one missing. builtin_header, footnote and group_host are only
        // checked for presence.
        View inflate = layoutInflater.inflate(R.layout.search_engine_settings_layout, (ViewGroup) null, false);
        int i = R.id.add_engine;
        DnaSettingItemView dnaSettingItemView = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(inflate, R.id.add_engine);
        if (dnaSettingItemView != null) {
            i = R.id.builtin_engines;
            LinearLayout linearLayout = (LinearLayout) ViewFinder2.findViewByIdRecursive(inflate, R.id.builtin_engines);
            if (linearLayout != null) {
                i = R.id.builtin_header;
                if (((DnaSettingDescView) ViewFinder2.findViewByIdRecursive(inflate, R.id.builtin_header)) != null) {
                    i = R.id.custom_engines;
                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder2.findViewByIdRecursive(inflate, R.id.custom_engines);
                    if (linearLayout2 != null) {
                        i = R.id.custom_header;
                        DnaSettingDescView dnaSettingDescView = (DnaSettingDescView) ViewFinder2.findViewByIdRecursive(inflate, R.id.custom_header);
                        if (dnaSettingDescView != null) {
                            i = R.id.footnote;
                            if (((DnaLabel) ViewFinder2.findViewByIdRecursive(inflate, R.id.footnote)) != null) {
                                i = R.id.group_host;
                                if (((LinearLayoutCompat) ViewFinder2.findViewByIdRecursive(inflate, R.id.group_host)) != null) {
                                    return new SearchEngineSettingsBinding((DnaDampedNestContainer) inflate, dnaSettingItemView, linearLayout, linearLayout2, dnaSettingDescView);
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter5.raise("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Sets the title, the subtitle and an untinted icon with 3dp padding, and attaches the
     * selection click listener. It then registers the row under the engine id, replacing any row
     * already stored for that id.
     */
    public final void bindEngineRow(DnaSettingRadioButton dnaSettingRadioButton, SearchEngine searchEngine, String str) {
        dnaSettingRadioButton.setTitleText(searchEngine.name);
        dnaSettingRadioButton.setSubText(str, null);
        dnaSettingRadioButton.setIconTintEnabled(false);
        int dipToPx = AppUtils5.dipToPx(3.0f);
        ((DnaSettingItemHolder) dnaSettingRadioButton.holder).icon.setPadding(dipToPx, dipToPx, dipToPx, dipToPx);
        setButtonIcon(dnaSettingRadioButton, this.serviceLocator.getCachedIcon(searchEngine.id));
        dnaSettingRadioButton.setOnClickListener(new EngineRowClickListener(14, this, searchEngine));
        this.buttonsByKey.put(searchEngine.id, dnaSettingRadioButton);
    }

    public final void rebuildCustomEngines() {
        SearchEngineSettingsBinding settingsBinding = (SearchEngineSettingsBinding) this.binding;
        ViewGroup customEngines = settingsBinding.customEngines;
        // Custom rows sit above the "add engine" item
        customEngines.removeViews(0, customEngines.indexOfChild(settingsBinding.addEngine));
        // Keys matched by KeyPredicate(4) leave the map before the new rows register themselves
        // again.
        this.buttonsByKey.keySet().removeIf(new KeyPredicate(4));
        LayoutInflater layoutInflater = LayoutInflater.from(getContext2());
        ArrayList engines = CustomEntries.fromJson((String) this.viewModel.customEngines.getValue());
        for (int i = 0; i < engines.size(); i++) {
            SiteFaviconInfo siteFaviconInfo = (SiteFaviconInfo) engines.get(i);
            DnaSettingEditableRadioButton editableButton = (DnaSettingEditableRadioButton) layoutInflater.inflate(R.layout.search_engine_custom_row, customEngines, false);
            // Custom rows show the entry's domain as the subtitle, set in monospace below.
            bindEngineRow(editableButton, siteFaviconInfo.toSiteInfo(), siteFaviconInfo.domain);
            Typeface typeface = Typeface.MONOSPACE;
            ((DnaSettingItemHolder) editableButton.holder).subTextView.setTypeface(typeface);
            ((ImageButton) editableButton.findViewById(R.id.item_edit))
                    .setContentDescription(getStringRes(R.string.setting_search_engine_edit));
            ((ImageButton) editableButton.findViewById(R.id.item_edit)).setOnClickListener(new EngineRowClickListener(13, this, siteFaviconInfo));
            // Inserting at index i keeps the rows in list order above the add item: entry 0 goes
            // to index 0, entry 1 to index 1, and so on.
            customEngines.addView(editableButton, i);
        }
    }

    public final void showEngineDialog(SiteFaviconInfo siteFaviconInfo) {
        Context contextInternal = getContext2();
        TextInputLayout createTextInputLayout = LauncherUtils4.createTextInputLayout(contextInternal);
        createTextInputLayout.setHint(R.string.setting_search_engine_name);
        TextView editText = createTextInputLayout.getEditText();
        editText.setSingleLine(true);
        TextInputLayout createTextInputLayout2 = LauncherUtils4.createTextInputLayout(contextInternal);
        createTextInputLayout2.setHint(R.string.setting_search_engine_address);
        EditText editText2 = createTextInputLayout2.getEditText();
        editText2.setSingleLine(true);
        editText2.setInputType(17);
        editText2.setTypeface(Typeface.MONOSPACE);
        editText.setText(siteFaviconInfo == null ? "" : siteFaviconInfo.pageUrl);
        editText2.setText(siteFaviconInfo == null ? "https://" : siteFaviconInfo.domain);
        editText2.setSelection(editText2.length());
        LinearLayout linearLayout = new LinearLayout(contextInternal);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int dipToPx = AppUtils5.dipToPx(24.0f);
        linearLayout.setPadding(dipToPx, AppUtils5.dipToPx(8.0f), dipToPx, 0);
        linearLayout.addView(createTextInputLayout);
        linearLayout.addView(createTextInputLayout2);
        ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder(contextInternal, 0);
        DialogParams alertParams = (DialogParams) dialogBuilder.params;
        dialogBuilder.setTitle(siteFaviconInfo == null ? R.string.setting_search_engine_add : R.string.setting_search_engine_edit);
        dialogBuilder.setMessage(R.string.setting_search_engine_template_hint);
        alertParams.view = linearLayout;
        dialogBuilder.setNegativeButton(R.string.common_cancel, null);
        // Save gets no click listener here; the show listener is handed the dialog, the entry and
        // both input layouts.
        dialogBuilder.setPositiveButton(R.string.setting_search_engine_save, null);
        if (siteFaviconInfo != null) {
            DialogClickListener2 dialogClickListener2 = new DialogClickListener2(6, this, siteFaviconInfo);
            alertParams.neutralButtonText = alertParams.context.getText(R.string.setting_search_engine_delete);
            alertParams.neutralButtonListener = dialogClickListener2;
        }
        AppAlertDialog buildDialog = dialogBuilder.create();
        buildDialog.setOnShowListener(new DialogShowListener(buildDialog, siteFaviconInfo, this, createTextInputLayout, createTextInputLayout2));
        buildDialog.show();
    }

    public final void updateSelection() {
        // Only the row whose key equals the resolved provider id is selected, and every other
        // registered row is cleared, so at most one row is selected.
        String str = AppUtils4.resolveSearchProvider(this.viewModel).id;
        for (Map.Entry next : (Set<Map.Entry>) this.buttonsByKey.entrySet()) {
            ((DnaSettingRadioButton) next.getValue()).setSelected(((String) next.getKey()).equals(str));
        }
    }

    /**
     * Each call builds a new drawable that wraps the bitmap with the current context.
     */
    public final void setButtonIcon(DnaSettingRadioButton dnaSettingRadioButton, Bitmap bitmap) {
        ((DnaSettingItemHolder) dnaSettingRadioButton.holder).icon.setImageDrawable(new EngineIconDrawable(getContext2(), bitmap));
    }

    public final void updateTitleColor() {
        // Skipped when no binding exists. Otherwise the add-engine title takes the accent color.
        if (this.binding != null) {
            ((SearchEngineSettingsBinding) this.binding).addEngine.getTitleView().setTextColor(ColorUtils3.getAccentColor(getContext2()));
        }
    }
}
