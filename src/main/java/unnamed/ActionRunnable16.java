/*
 * Runs one of a fixed set of actions against a MetroScreen, chosen by the integer code given at
 * construction. Many codes only post another ActionRunnable16 (or ActionRunnable3) with a
 * different code through ThreadUtils.runOnMain, so one action can finish in a second step. The
 * rest refresh tiles, relayout, open the tile backdrop picker or a paywall, prune unused tile
 * images, rebind icons, or fill the settings page's "add" section. All state read or changed lives
 * on the shared MetroScreen (destroyed, settingsPage, appsPage, layoutGeneration and others), and
 * several branches first check those fields and do nothing when a page is absent.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;

/**
 * Both fields are final, so each instance is bound to one screen and one action for its whole
 * life; reusing a code means building a new instance.
 */
public final class ActionRunnable16 implements Runnable {
   public final int action;
   public final MetroScreen view;

   public ActionRunnable16(MetroScreen view, int action) {
      this.action = action;
      this.view = view;
   }

   @Override
   public final void run() {
      MetroScreen view = this.view;
      // Codes 0 to 28 have their own branches; any other value, negative or above 28, falls into
      // the default branch.
      switch(this.action) {
      // Codes 0, 2, 3, 6, 9, 12 and 15 each forward to another code (0 to 11, 2 to 8, 3 to 10, 6
      // to 16, 9 to 21, 12 to 17, 15 to 20) instead of acting directly.
      case 0:
         ThreadUtils.runOnMain(new ActionRunnable16(view, 11));
         break;
      case 1: {
         view.refreshTilesOfType(TileKind.PEOPLE);
         // Not every tile kind has a source, so a missing one is skipped.
         TileProvider source = view.notifications.findProvider(TileKind.PEOPLE);
         if(source instanceof TileSource) {
            ((TileSource) source).refreshIfPending();
         }
         break;
      }
      case 2:
         ThreadUtils.runOnMain(new ActionRunnable16(view, 8));
         break;
      case 3:
         ThreadUtils.runOnMain(new ActionRunnable16(view, 10));
         break;
      case 4:
         view.refreshTilesOfType(TileKind.AGENDA);
         break;
      case 5: {
         // The picker needs host services; with none attached the whole backdrop dialog is
         // skipped.
         ServiceHost services = view.hostServices;
         if(services != null) {
            ActionRunnable3 onApplied = new ActionRunnable3(view, 8);
            String[] labels = new String[3];
            // Casts assume the services are a TaskDispatcher whose primary is a AppCompatActivity;
            // anything else throws ClassCastException.
            AppCompatActivity activity = (AppCompatActivity)((TaskDispatcher2)services).primary;
            MetroSettings settings = ((ServiceRegistry)AppContainer.instance).get(MetroSettings.class);
            String[] keys = new String[]{"solid", "window", "glass"};
            labels[0] = activity.getString(R.string.metro_backdrop_solid);
            labels[1] = activity.getString(R.string.metro_backdrop_window);
            labels[2] = activity.getString(R.string.metro_backdrop_glass);
            // Whether the non-solid backdrops count as unlocked; it changes the positive button
            // label and is passed to the change listener.
            boolean unlocked = ProviderUtils.readBackdropFlag(activity, System.currentTimeMillis());
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Padding is 20 density units rounded to pixels, e.g. density 2.0 gives 40 px, so the
            // preview below is 360 px tall.
            int padding = Math.round(activity.getResources().getDisplayMetrics().density * 20.0F);
            layout.setPadding(padding, padding, padding, 0);
            WidgetView preview = new WidgetView(activity);
            preview.setTag("metro_backdrop_preview");
            preview.setContentDescription(activity.getString(R.string.metro_backdrop_preview));
            // The height is nine times the padding.
            layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding * 9));
            RadioGroup group = new RadioGroup(activity);
            layout.addView(group);
            // The stored backdrop is normalized before lookup, so its position in keys ("solid" 0,
            // "window" 1, "glass" 2) becomes the initially checked option.
            int selected = Arrays.asList(keys).indexOf(MetroSettings.normalizeBackdrop((String)settings.tileBackdrop.getValue()));
            // Holds the currently checked option for the dialog listeners.
            int[] selection = new int[]{selected};

            for(int index = 0; index < 3; ++index) {
               RadioButton button = new RadioButton(activity);
               button.setId(View.generateViewId());
               // Only the second and third labels go through TextStyler.style; the first is set as
               // plain text.
               button.setText(index > 0 ? TextStyler.style(activity, labels[index]) : labels[index]);
               button.setContentDescription(button.getText());
               button.setFocusable(true);
               button.setTag(keys[index]);
               // A minimum height of 48 density units, e.g. 96 px at density 2.0.
               button.setMinHeight(Math.round(activity.getResources().getDisplayMetrics().density * 48.0F));
               group.addView(button);
               if(index == selected) {
                  button.setChecked(true);
               }
            }

            // The preview color comes from the accent setting, the stored theme color and whether
            // the "theme_custom_color" debug plan is enabled.
            int color = ColorResolver2.resolveColor((Integer)settings.accent.getValue(), ColorResolver2.getStoredThemeColor(),
                  LauncherUtils3.resolveDebugPlan(activity, "theme_custom_color").isEnabled());
            int opacity = (Integer)settings.tileOpacity.getValue();
            // The preview starts with the backdrop that is currently selected, together with the
            // current accent color, opacity and theme.
            preview.configure(color, opacity, (String)settings.theme.getValue(), keys[selected]);
            ThemedDialogBuilder builder = new ThemedDialogBuilder(activity, 0);
            builder.setTitle(R.string.metro_tile_backdrop);
            ((DialogParams)builder.params).view = layout;
            // With a non-solid option already selected and unlocked false, the positive button
            // reads "unlock" instead of "apply".
            builder.setPositiveButton(selected > 0 && !unlocked ? R.string.metro_backdrop_unlock : R.string.metro_backdrop_apply,
                  new BackdropApplyListener(activity, keys, selection, onApplied));
            builder.setNegativeButton(R.string.common_cancel, null);
            AppAlertDialog dialog = builder.create();
            // The listener is attached after create() because it receives the dialog; it shares
            // the selection array with the apply listener so both see the same checked index.
            group.setOnCheckedChangeListener(new BackdropChangeListener(selection, preview, settings, color, keys, opacity, dialog, unlocked));
            dialog.show();
         }
         break;
      }
      case 6:
         ThreadUtils.runOnMain(new ActionRunnable16(view, 16));
         break;
      case 7: {
         view.refreshTilesOfType(TileKind.AGENDA);
         TileProvider source = view.notifications.findProvider(TileKind.AGENDA);
         // After refreshing agenda tiles, a provider that implements ProviderLifecycle is also
         // told to start listening.
         if(source instanceof ProviderLifecycle) {
            ((ProviderLifecycle) source).startListening();
         }
         break;
      }
      // Relayout uses the view's current width and height, so it repeats the measured size rather
      // than changing it.
      case 8:
         view.logAction("density", true, null);
         view.relayout(view.getWidth(), view.getHeight());
         view.postOrRun(null);
         break;
      case 9:
         ThreadUtils.runOnMain(new ActionRunnable16(view, 21));
         break;
      case 10:
         view.postOrRun(null);
         break;
      case 11:
         view.logAction("resize", true, TileKind.APP);
         view.postOrRun(null);
         break;
      case 12:
         ThreadUtils.runOnMain(new ActionRunnable16(view, 17));
         break;
      case 13:
         // ActionRunnable3 with code 5 is handed to openEditor.
         view.openEditor(new ActionRunnable3(view, 5));
         break;
      case 14: {
         // Deletes stored tile images that no home entry references any more.
         Context context = view.getContext();
         // Stays null if the home entries can't be read, and a null set skips the deletion below,
         // so a failed read deletes no files.
         Set<String> usedImages = null;
         collect: {
            ArrayList<LauncherItemEntity> entries;
            try {
               entries = LauncherDatabase.getInstance(false).getHomeMetadataDao().getAll();
            } catch (RuntimeException e) {
               break collect;
            }

            usedImages = new LinkedHashSet<>();
            for(LauncherItemEntity entry : entries) {
               // A path is collected from each entry's core value and from every photo in its
               // widget model JSON.
               String path = GlanceUtils.parseMetroPath(entry.core);
               if(path != null) {
                  usedImages.add(path);
               }

               String json = GlanceUtils.buildWidgetModel(entry).activityName;
               int index = 0;
               while(true) {
                  JSONArray photos = PhotoWallpaperProvider.parsePhotos(json);
                  // The photo array is parsed again on each pass; a null array counts as zero
                  // photos, so the loop ends at once.
                  if(index >= (photos == null ? 0 : photos.length())) {
                     break;
                  }

                  String photoPath = PhotoWallpaperProvider.getPhotoPath(index, json);
                  if(photoPath != null) {
                     usedImages.add(photoPath);
                  }

                  index++;
               }
            }
         }

         if(usedImages != null) {
            File directory = new File(context.getFilesDir(), "metro_images");
            if(!directory.isDirectory()) {
               // A missing directory is created, so later image saves find it; a new directory
               // lists no files and nothing is deleted.
               directory.mkdirs();
            }

            File[] files = directory.listFiles();
            if(files != null) {
               for(int index = 0; index < files.length; ++index) {
                  File file = files[index];
                  // Stored paths carry the "metro_images/" prefix, so file "a.png" survives only
                  // if the set holds "metro_images/a.png"; directories are never deleted.
                  if(file.isFile() && !usedImages.contains("metro_images/" + file.getName())) {
                     file.delete();
                  }
               }
            }
         }
         break;
      }
      case 15:
         ThreadUtils.runOnMain(new ActionRunnable16(view, 20));
         break;
      case 16:
         view.postOrRun(null);
         break;
      case 17:
         view.postOrRun(null);
         break;
      case 18:
         view.onSettingsChanged();
         break;
      case 19:
         // Unlike the other forwarding codes, this one posts ActionRunnable3 with code 3.
         ThreadUtils.runOnMain(new ActionRunnable3(view, 3));
         break;
      case 20:
         view.postOrRun(null);
         break;
      case 21:
         view.postOrRun(null);
         break;
      case 22:
         view.refreshScreen();
         break;
      case 23:
         // Nothing happens once the screen is destroyed or while it has no settings page.
         if(!view.destroyed && view.settingsPage != null) {
            view.showSettingsEditor();
            view.buildSettingsPage();
            DesktopPage page = view.settingsPage;
            // TaskRunnable13 with code 14 is handed to AnimUtils.runOnLayout for the settings page
            // that was just built.
            AnimUtils.runOnLayout(page, false, new TaskRunnable13(14, view, page));
         }
         break;
      case 24: {
         ServiceHost services = view.hostServices;
         if(services != null) {
            TaskDispatcher2 dispatcher = (TaskDispatcher2)services;
            Context activity = (AppCompatActivity)dispatcher.primary;
            // MessageDispatchRunnable with code 0 is handed to the paywall as the action for its
            // upgrade button.
            MessageDispatchRunnable onUpgrade = new MessageDispatchRunnable(dispatcher, 0);
            PaywallDialogBuilder paywall = new PaywallDialogBuilder(activity);
            paywall.proLabel = activity.getString(R.string.dna_paywall_pro_label);
            paywall.featuresText = activity.getString(R.string.metro_tile_image_title);
            paywall.ctaLabel = activity.getString(R.string.metro_tile_image_paywall_subtitle);
            paywall.dialogView = AppUtils3.createPaywallView(activity, 4, "metro_tile_image");
            paywall.setPrimaryAction(AppUtils3.getUpgradeLabel(activity, activity.getString(R.string.setting_upgrade2)),
                  activity.getString(R.string.dna_paywall_upgrade_trial_subtitle), onUpgrade);
            // The secondary action gets an empty label and no handler, and neutralAction is
            // cleared.
            paywall.setSecondaryAction("", null, null);
            paywall.cancelLabel = activity.getString(R.string.common_cancel);
            paywall.neutralAction = null;
            AppUtils3.showPaywallDialog(activity, paywall.build());
         }
         break;
      }
      case 25: {
         AppDrawerView appsPage = view.appsPage;
         if(appsPage != null) {
            appsPage.reloadCategories();
         }
         break;
      }
      case 26:
         if(!view.destroyed) {
            view.iconsInvalidated = true;
            // Each rebind gets the incremented generation, so tiles bound in this pass share one
            // generation number.
            int generation = ++view.layoutGeneration;
            MetroTileLayout tileGrid = view.tileGrid;
            if(tileGrid != null) {
               for(TileView tileView : tileGrid.tiles) {
                  MetroTile tile = view.findTile(tileView.getTileId());
                  if(tile != null) {
                     // Tile views whose id no longer matches a tile are left as they are.
                     view.bindTileIcons(tileView, tile, generation, null);
                  }
               }
            }

            AppDrawerView appsPage = view.appsPage;
            if(appsPage != null) {
               appsPage.pendingRefresh = true;
               appsPage.detachCount++;
               AppsAdapter adapter = appsPage.adapter;
               // Every item in the apps adapter is marked changed, so every row rebinds its icon.
               adapter.notifyItemRangeChanged(0, adapter.items.size());
            }

            MetroFolderView folderView = view.folderView;
            if(folderView != null) {
               // An open folder reloads its tiles' icons too (a new changeCount).
               folderView.enableExpandedIcons();
            }
         }
         break;
      case 27:
         if(!view.destroyed) {
            // The screen is refreshed before the apps page reloads its categories.
            view.postOrRun(null);
            AppDrawerView appsPage = view.appsPage;
            if(appsPage != null) {
               appsPage.reloadCategories();
            }
         }
         break;
      case 28:
         // setPage is called with page 1.
         view.setPage(1);
         break;
      default:
         // The default branch only acts when loadedForTest is set; otherwise it does nothing.
         if(view.loadedForTest) {
            view.dismissMenu();
            view.showSettingsEditor();
            LinkedHashMap actions = new LinkedHashMap();
            actions.put("add_app", new ActionRunnable3(view, 10));
            actions.put("add_clock", new ActionRunnable3(view, 11));
            actions.put("add_notification", new ActionRunnable3(view, 12));
            actions.put("add_photo", new ActionRunnable3(view, 13));
            actions.put("add_music", new ActionRunnable3(view, 14));
            actions.put("add_agenda", new ActionRunnable3(view, 15));
            actions.put("add_battery", new ActionRunnable3(view, 16));
            actions.put("add_countdown", new ActionRunnable3(view, 17));
            actions.put("add_people", new ActionRunnable3(view, 18));
            actions.put("add_widget", new ActionRunnable3(view, 19));
            LinkedHashMap wrappedActions = new LinkedHashMap();
            // TaskMapFiller fills wrappedActions from each entry of actions, and the loop below
            // takes its runnables by key; LinkedHashMap keeps the insertion order.
            actions.forEach(new TaskMapFiller(view, wrappedActions));
            DesktopPage page = view.settingsPage;
            page.addSection(R.string.metro_edit_add, "add");
            String[] keys = new String[]{"add_app", "add_clock", "add_notification", "add_photo", "add_music", "add_agenda", "add_battery", "add_countdown", "add_people", "add_widget"};
            int[] titles = new int[]{R.string.metro_add_app, R.string.metro_add_clock, R.string.metro_add_notification,
                  R.string.metro_add_photo, R.string.metro_add_music, R.string.metro_add_agenda,
                  R.string.metro_add_battery, R.string.metro_add_countdown, R.string.metro_add_people,
                  R.string.metro_add_widget};

            for(int index = 0; index < 10; ++index) {
               CharSequence title = page.getContext().getString(titles[index]);
               // Battery, countdown and people entries get the pro suffix on their titles; the
               // other seven keep plain titles.
               if("add_battery".equals(keys[index]) || "add_countdown".equals(keys[index])
                     || "add_people".equals(keys[index])) {
                  title = view.withProSuffix(title);
               }

               String key = keys[index];
               // keys and titles are parallel arrays of ten, so index i pairs each key with its
               // title; the title doubles as the item's second text, and 26.0F is passed for every
               // item.
               page.addItem(key, title, title, (Runnable)wrappedActions.get(key), 26.0F);
            }

            DesktopPage shownPage = view.settingsPage;
            AnimUtils.runOnLayout(shownPage, false, new TaskRunnable13(14, view, shownPage));
         }
      }

   }
}
