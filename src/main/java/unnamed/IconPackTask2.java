/*
 * Runs one of three UI jobs, picked by the constructor used, which also fixes what each
 * generically typed field holds; run casts the fields back according to mode. Mode 0 refills a
 * category-filtered app list and highlights one of two tabs. Mode 1 gathers, from every installed
 * icon pack, the icon each pack offers for one app and posts the result to the main thread. Mode 2
 * bumps a shared generation counter, resets the resource list to a loading state and starts a
 * ReloadTask in parallel.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

// Runs one of three UI tasks; the constructor used picks the task and what each field holds.
public final class IconPackTask2 implements Runnable {
    /**
     * Set to 0, 1 or 2 by the constructor; run treats any value other than 0 and 1 as mode 2.
     */
    public final int mode;
    public final Object firstContainer;
    public final Object secondContainer;
    public final Object source;
    public final TextView messageView;
    public final Object helper;
    /**
     * An int array in modes 0 and 2, where only index 0 is used, but a LinearLayout in mode 1.
     */
    public final Object state;
    public final Object controller;
    public final Context context;
    public final Object listView;

    /**
     * Mode 0. The counter element is read when run executes, not here, so a change made after
     * construction still takes effect.
     */
    public IconPackTask2(List list, AppCategory appCategory, int[] counter, AppsAdapter appsAdapter, RecyclerView recyclerView, TextView textView, Context context, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.mode = 0;
        this.source = list;
        this.helper = appCategory;
        this.state = counter;
        this.controller = appsAdapter;
        this.listView = recyclerView;
        this.messageView = textView;
        this.context = context;
        this.firstContainer = linearLayout;
        this.secondContainer = linearLayout2;
    }

    /**
     * Mode 1 for an AppEditState; the AppInfo supplies the package whose icons are collected.
     */
    public IconPackTask2(LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar, TextView textView, HorizontalScrollView horizontalScrollView, LinearLayout linearLayout3, AppInfo preferenceSnapshot, BaseActivity baseActivity, AppEditState appEditState) {
        this.mode = 1;
        this.firstContainer = linearLayout;
        this.secondContainer = linearLayout2;
        this.source = progressBar;
        this.messageView = textView;
        this.helper = horizontalScrollView;
        this.state = linearLayout3;
        this.controller = preferenceSnapshot;
        this.context = baseActivity;
        this.listView = appEditState;
    }

    /** Mode 1 for another edit dialog's controller: its recommended icons. */
    public IconPackTask2(LinearLayout linearLayout, LinearLayout linearLayout2, ProgressBar progressBar, TextView textView, HorizontalScrollView horizontalScrollView, LinearLayout linearLayout3, AppInfo preferenceSnapshot, BaseActivity baseActivity, AdEditorController controller) {
        this.mode = 1;
        this.firstContainer = linearLayout;
        this.secondContainer = linearLayout2;
        this.source = progressBar;
        this.messageView = textView;
        this.helper = horizontalScrollView;
        this.state = linearLayout3;
        this.controller = preferenceSnapshot;
        this.context = baseActivity;
        this.listView = controller;
    }

    /**
     * Mode 2. The counter array is shared with the caller, so each run's increment is seen by
     * every holder of that array.
     */
    public IconPackTask2(int[] counter, EditText editText, TextView textView, RecyclerView recyclerView, IconPackResourceAdapter iconAdapter, CommonDialog commonDialog, IconPack iconPack, Context context, IconResourcePages jsonReaderLike) {
        this.mode = 2;
        this.state = counter;
        this.source = editText;
        this.messageView = textView;
        this.listView = recyclerView;
        this.helper = iconAdapter;
        this.controller = commonDialog;
        this.firstContainer = iconPack;
        this.context = context;
        this.secondContainer = jsonReaderLike;
    }

    @Override
    public final void run() {
        int kind = this.mode;
        TextView textView = this.messageView;
        Context context = this.context;
        switch (kind) {
            case 0:
                ArrayList apps = IconLabelUtils.filterSortedByCategory((List) this.source, (AppCategory) this.helper, ((int[]) this.state)[0]);
                // A value of 1 selects the custom tab; any other value selects the apps tab.
                boolean customCategory = ((int[]) this.state)[0] == 1;
                AppsAdapter appsAdapter = (AppsAdapter) this.controller;
                // Items are replaced in place and the adapter fully rebound, so the list is
                // redrawn even if the new list is empty.
                appsAdapter.items.clear();
                appsAdapter.items.addAll(apps);
                appsAdapter.notifyDataSetChanged();
                ((RecyclerView) this.listView).setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
                // The message text is set even when the list is non-empty, where it stays hidden.
                textView.setText(customCategory ? R.string.category_custom_empty_title : R.string.category_apps_empty);
                // The empty message shows only when the filtered list is empty. In that case the
                // list view is hidden.
                textView.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
                // The two calls take opposite flags, so exactly one container is marked selected.
                IconLabelUtils.applyTabSelection(context, (LinearLayout) this.firstContainer, !customCategory);
                IconLabelUtils.applyTabSelection(context, (LinearLayout) this.secondContainer, customCategory);
                return;
            case 1:
                // The installed icon packs (package -> IconPackEntity), scanned as the startup sync does.
                IconPackState installed = new IconPackState((BaseActivity) this.context);
                installed.prepare();
                HashMap iconPacks = installed.entries;
                // With no icon packs installed, a follow-up task is posted and nothing is scanned.
                if (iconPacks.isEmpty()) {
                    ThreadUtils.runOnMain(new TaskRunnable6(2, this));
                    return;
                }
                String packageName = ((AppInfo) this.controller).getPackageName();
                ArrayList arrayList = new ArrayList();
                // Each pack is tried on its own; an exception from one is swallowed so the
                // remaining packs are still checked.
                for (IconPackEntity iconPackEntity : (Collection<IconPackEntity>) iconPacks.values()) {
                    try {
                        IconPack iconPack = new IconPack(iconPackEntity);
                        Bitmap bitmap = null;
                        // An icon is looked up only if the pack loads and the app has a launch
                        // intent; an app with no launcher activity therefore gets no icons.
                        if (iconPack.loadSafely()) {
                            Intent launchIntentForPackage = CoreApplication.instance.getPackageManager().getLaunchIntentForPackage(packageName);
                            if (launchIntentForPackage != null) {
                                bitmap = iconPack.getIconForComponent(launchIntentForPackage.getComponent(), null, true);
                            }
                        }
                        // Packs with no matching icon add nothing, so the posted list can be
                        // empty.
                        if (bitmap != null) {
                            IconItem iconItem = new IconItem();
                            iconItem.bitmap = bitmap;
                            arrayList.add(iconItem);
                        }
                    } catch (Exception unused) {
                    }
                }
                // The collected items go to the main thread, since UI updates cannot run here.
                ThreadUtils.runOnMain(new TaskRunnable(16, this, arrayList));
                return;
            default:
                int[] counter = (int[]) this.state;
                // Each run takes the next number, e.g. a counter of 3 becomes 4, and passes that
                // number to ReloadTask.
                int generation = counter[0] + 1;
                counter[0] = generation;
                EditText editText = (EditText) this.source;
                // A null text becomes an empty query, and surrounding spaces are trimmed, so "
                // clock " becomes "clock".
                String query = editText.getText() == null ? "" : editText.getText().toString().trim();
                // Before reloading, the loading message is shown and the list hidden and emptied,
                // so results from an earlier query are not left on screen.
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.loading_icon_pack_resources);
                ((RecyclerView) this.listView).setVisibility(View.GONE);
                ((IconPackResourceAdapter) this.helper).setItems(new ArrayList());
                ((CommonDialog) this.controller).postShow();
                ThreadUtils.executeParallel(new ReloadTask(this, query, generation, 15, false));
                return;
        }
    }
}
