/*
 * Handles a dialog click by running one of five jobs, chosen by kind, on a target cast to the type
 * that job needs. position is the index or value the job works on. Kind 0 queues desk-settings
 * work on the cached executor. Kind 1 drops one excluded entry, and kind 2 handles a two-way
 * choice. Kind 3 opens the surface effects page, and any other kind removes a recent custom theme
 * colour. If the target type does not match the kind, the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.one.settings.activity.SurfaceEffectsActivity;

import java.util.ArrayList;
import java.util.List;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {

    /**
     * Values 0 to 3 pick a case, and every other value runs the default branch.
     */
    public final int kind;

    public final Object target;

    public final int position;

    /**
     * Parameters come in the order target, position, kind, so the last argument is the kind.
     */
    public DialogClickHandler2(Object obj, int i, int i2) {
        kind = i2;
        this.target = obj;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                final DeskSettingsFragment deskSettingsFragment = (DeskSettingsFragment) this.target;
                final int i = this.position;
                final DeskSettings preferences = DeskSettingsFragment.getPrefs();
                // The preferences are fetched on the clicking thread and passed to the runnable,
                // which then runs on the cached executor.
                ThreadUtils.executeCached(new IndexedTaskRunnable(deskSettingsFragment, i, preferences, 8));
                return;
            case 1:
                GesturePageHandler gesturePageHandler = (GesturePageHandler) this.target;
                int i2 = this.position;

                DelegatingHandler current = PageManager.getExcludedRefs();
                List list = (List) current.target;
                DelegatingHandler override;
                // If the position is out of range, override stays the same object as current. The
                // preference is then not written and no key change is reported, but the rows are
                // still refreshed.
                if (i2 >= 0 && i2 < list.size()) {
                    // The list is copied so that the list held by current is not changed.
                    ArrayList modified = new ArrayList<>(list);
                    modified.remove(i2);
                    override = DelegatingHandler.create(modified);
                } else {
                    override = current;
                }
                // This is an identity check, which holds only when the branch above built a new
                // handler.
                if (override != current) {
                    LauncherLayout.getPrefs().recommendExcluded.setValue(AppListUtils.buildSourceId(override));
                    gesturePageHandler.reportKeyChange(LauncherLayout.getPrefs().recommendExcluded.key);
                }
                gesturePageHandler.refreshExcludedRows();
                return;
            case 2:
                MetroTileConfigFragment metroTileConfigFragment = (MetroTileConfigFragment) this.target;
                int i3 = this.position;
                dialog.dismiss();
                // Button 1 maps to 6 and any other button to 4. For example, with position 4,
                // button 1 gives 6, which differs, so the confirmation is shown. Button 0 gives 4,
                // which matches, so only the dismiss happens.
                int i4 = which == 1 ? 6 : 4;
                if (i4 != i3) {
                    AppUtils.confirmColumnChange(((FragmentHost) metroTileConfigFragment.host).requireHostContext(), new DeferredTask4(metroTileConfigFragment, i4, 16));
                    return;
                }
                return;
            case 3:
                SurfaceEffectsFragment surfaceEffectsFragment = (SurfaceEffectsFragment) this.target;
                int i6 = this.position;
                // The static field is written while holding the lock on MiscUtils.class.
                synchronized (MiscUtils.class) {
                    MiscUtils.lastError = i6;
                }
                Context context = surfaceEffectsFragment.getContext2();
                // Inside SurfaceEffectsActivity, the activity is flagged as waiting and
                // LauncherSettings is brought to the front on the surface effects page. Any other
                // context pushes that page through the fragment itself.
                if (context instanceof SurfaceEffectsActivity) {
                    SurfaceEffectsActivity surfaceEffectsActivity = (SurfaceEffectsActivity) context;
                    surfaceEffectsActivity.awaitingWallpaperSelection = true;
                    Intent intent = new Intent(surfaceEffectsActivity, LauncherSettings.class);
                    intent.putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.surface_effects);
                    // The zero transitions that follow suppress the animation.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    surfaceEffectsActivity.startActivity(intent);
                    surfaceEffectsActivity.overridePendingTransition(0, 0);
                    return;
                } else {
                    surfaceEffectsFragment.pushPage(R.string.surface_effects);
                    return;
                }
            default:
                ThemeColorController themeColorController = (ThemeColorController) this.target;
                int i7 = this.position;
                ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class).getClass();
                ArrayList list2 = ContentUtils.parseIntList(LauncherPrefs.getRecentCustomThemeColors());
                // The position is made an opaque ARGB colour: its low 24 bits are kept and alpha
                // is forced to 0xff, so 0x00123456 becomes 0xff123456. Boxing with Integer.valueOf
                // makes this remove(Object), which matches by value, not remove(int), which
                // removes by index.
                list2.remove(Integer.valueOf(i7 & 0xffffff | 0xff000000));
                String json = ContentUtils.toJsonIntArray(list2);
                // The trimmed list is saved as a JSON int array under theme_color_custom_recent
                // through putAsync.
                CacheStore.getInstance().putAsync(json, "theme_color_custom_recent");
                SettingsPanel page = (SettingsPanel) ((ClickCallback) themeColorController.type).target;
                // The controller is refreshed before the page header is.
                themeColorController.refresh();
                page.refreshHeader();
                return;
        }
    }
}
