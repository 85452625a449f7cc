/*
 * One dialog click listener whose kind selects the action; target and payload are cast to the
 * types that kind expects. Kinds 0 to 6 act on settings panels: importing apps, removing a
 * terminal alias, saving a profile name, picking from a string list, re-including an excluded app,
 * deleting a theme and deleting a custom search engine. Kinds 7 and 8 and any other kind hand the
 * click to other handlers. A kind paired with the wrong types fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import org.json.JSONObject;

public final class DialogClickListener2 implements DialogInterface.OnClickListener
{
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogClickListener2(final int kind, final Object target, final Object aux) {
        this.kind = kind;
        this.target = target;
        this.payload = aux;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.kind) {
            case 8: {
                dramerex.wk1.a((dramerex.zk1)this.target, (dramerex.ct0)this.payload, dialogInterface, which);
                break;
            }
            case 7: {
                dramerex.bj1.a((dramerex.cj1)this.target, (dramerex.ct0)this.payload, dialogInterface, which);
                break;
            }
            case 6: {
                final SearchEngineSettings searchEngineSettings = (SearchEngineSettings)this.target;
                final SiteFaviconInfo siteFaviconInfo = (SiteFaviconInfo)this.payload;
                final SearchEngineViewModel viewModel = searchEngineSettings.viewModel;
                // The engine id is read from the SiteFaviconInfo's pageTitle field.
                final String engineId = siteFaviconInfo.pageTitle;
                final CachedResourceValue customEngines = viewModel.customEngines;
                final CachedResourceValue selectedEngine = viewModel.selectedEngine;
                // Custom engines are stored as one JSON string; it is parsed, filtered by id, and
                // written back only when something was removed.
                final ArrayList fromJson = CustomEntries.fromJson((String)customEngines.getValue());
                if (fromJson.removeIf(new IdMatchPredicate(engineId, 6))) {
                    viewModel.customEngines.setValue(CustomEntries.toJson(fromJson));
                    // Deleting the selected engine makes "google" the selection; both keys are
                    // then reported together and a toast announces the fallback.
                    if (engineId.equals(selectedEngine.getValue())) {
                        selectedEngine.setValue("google");
                        final SearchEngineViewModel viewModel2 = searchEngineSettings.viewModel;
                        searchEngineSettings.applyChangedKeys(Arrays.asList(viewModel2.customEngines.key, viewModel2.selectedEngine.key));
                        Toast.makeText(searchEngineSettings.getHostContext(), R.string.setting_search_engine_deleted_fallback, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        searchEngineSettings.reportKeyChange(searchEngineSettings.viewModel.customEngines.key);
                    }
                }
                else {
                    // The custom-engines key is reported even when no entry matched the id.
                    searchEngineSettings.reportKeyChange(searchEngineSettings.viewModel.customEngines.key);
                }
                // Whatever the outcome, the serviceLocator entry under the engine id is dropped
                // and the engine list and selection are rebuilt.
                searchEngineSettings.serviceLocator.remove(siteFaviconInfo.pageTitle);
                searchEngineSettings.rebuildCustomEngines();
                searchEngineSettings.updateSelection();
                break;
            }
            case 5: {
                final MySetupsPanel mySetupsPanel = (MySetupsPanel)this.target;
                final SettingsData iconSource = (SettingsData)this.payload;
                final String themeId = iconSource.id;
                // mHasSelection is set just below, so once a deletion starts, further clicks are
                // ignored until something clears it. A paused panel or an empty theme id also
                // ignores the click.
                if (mySetupsPanel.mHasSelection || mySetupsPanel.mPaused || TextUtils.isEmpty((CharSequence)themeId)) {
                    break;
                }
                mySetupsPanel.mHasSelection = true;
                // Whether the theme being deleted is the applied one is worked out now and handed
                // to the task.
                final boolean equals = TextUtils.equals((CharSequence)WallpaperStateUtils.getAppliedThemeId(), (CharSequence)themeId);
                final Context applicationContext = mySetupsPanel.getHostContext().getApplicationContext();
                ViewHelper.logThemeEvent("delete_start", "my_themes", AnalyticsLogger.themeParam(iconSource));
                // The deletion runs on ThreadUtils' parallel executor with the application
                // context.
                ThreadUtils.executeParallel(new ThemeDeleteTask(mySetupsPanel, applicationContext, themeId, iconSource, equals, 0));
                break;
            }
            case 4: {
                final GesturePageHandler gesturePageHandler = (GesturePageHandler)this.target;
                final String s = (String)this.payload;
                final MinimalSettings minimalSettings = (MinimalSettings)gesturePageHandler.auxState;
                minimalSettings.getClass();
                // A null or empty package, or one not in the excluded set, changes nothing, but
                // the hidden rows are still refreshed.
                final boolean excluded = s != null && !s.isEmpty() && minimalSettings.getExcludedApps().contains(s);
                if (excluded) {
                    minimalSettings.setExcludedApp(s, false);
                    gesturePageHandler.reportKeyChange(minimalSettings.mostUsedExcludedApps.key);
                }
                gesturePageHandler.refreshHiddenRows();
                break;
            }
            case 3: {
                final Consumer consumer = (Consumer)this.target;
                final String[] array = (String[])this.payload;
                // which indexes the payload array directly, so only list item clicks (which is 0
                // or more) map to an entry.
                dialogInterface.dismiss();
                consumer.accept(array[which]);
                break;
            }
            case 2: {
                final ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment)this.target;
                // Only the trimmed name changes; the current avatarKey is passed back unchanged.
                profileSettingsFragment.setProfile(((EditText)this.payload).getText().toString().trim(), profileSettingsFragment.avatarKey);
                break;
            }
            case 1: {
                final GesturePageHandler gesturePageHandler2 = (GesturePageHandler)this.target;
                final String s2 = (String)this.payload;
                // Aliases are stored as one JSON object keyed by alias name; removing an absent
                // name leaves it unchanged, and the result is still written back, reported and
                // reloaded.
                final JSONObject json = gesturePageHandler2.parseConfigJson();
                json.remove(s2);
                ((TerminalSettings)gesturePageHandler2.state).aliases.setValue(json.toString());
                gesturePageHandler2.reportKeyChange(((TerminalSettings)gesturePageHandler2.state).aliases.key);
                gesturePageHandler2.populateConfigEntries();
                break;
            }
            case 0: {
                final CategoryImportAppsPanel categoryImportAppsPanel = (CategoryImportAppsPanel)this.target;
                final ArrayList list = (ArrayList)this.payload;
                // The payload list is added to the panel's own category.
                categoryImportAppsPanel.addSelectedApps(categoryImportAppsPanel.categoryId, list);
                break;
            }
            default: {
                dramerex.yc0.a((dramerex.yc0)this.target, (String)this.payload, dialogInterface, which);
            }
        }
    }
}
