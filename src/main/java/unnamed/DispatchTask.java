/*
 * Runs a single-class task whose behavior is picked by its type code. Each case reads the four
 * object slots differently. Some types are two halves of one job: type 2 updates profile state off
 * the main thread and posts a type 3 task, which applies the result on the main thread. Other
 * cases do different work: completing or cancelling futures, logging export diagnostics, loading
 * app labels, counting down folder preview loads, and rebuilding the metro tiles. The default case
 * runs a traced action and reports its success or failure. Type 13 is also run by the
 * database-ready callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Trace;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable, DatabaseReadyCallback {
   public final int type;
   public final Object owner;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   /**
    * The generic form stores the slots in order; each case casts them back to the types it
    * expects.
    */
   public DispatchTask(Object owner, Object first, Object second, Object third, Object fourth, int type) {
      this.type = type;
      this.owner = owner;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * This is used for types 2 and 4. The context goes into third and the settings into fourth,
    * while name and extra go into first and second, where those cases read them.
    */
   public DispatchTask(Object owner, Context context, DeskSettings settings, String name, String extra, int type) {
      this.type = type;
      this.owner = owner;
      this.third = context;
      this.fourth = settings;
      this.first = name;
      this.second = extra;
   }

   /**
    * This is type 3, posted by type 2 with the flags it filled in. The slot layout matches the
    * type 2 constructor, so case 3 reads the same positions.
    */
   public DispatchTask(LauncherLayout host, boolean[] results, String name, DeskSettings settings, String extra) {
      this.type = 3;
      this.owner = host;
      this.third = results;
      this.first = name;
      this.fourth = settings;
      this.second = extra;
   }

   /**
    * Type 14: one scheduled run of a delegating scheduler (DispatchRunnable8), on the scheduler's
    * executor: the task runs, and a failure completes the scheduled future (callback, a
    * DelegatingHandler 21) with it. Mode 2 runs once, so its success completes the future too;
    * modes 0 and 1 (fixed rate, fixed delay) run again.
    */
   public DispatchTask(Runnable task, DelegatingHandler callback, int mode) {
      this.type = 14;
      this.owner = task;
      this.first = callback;
      this.second = mode;
      this.third = null;
      this.fourth = null;
   }

   /**
    * Type 13: loads the app labels a SettingsPage's retro shortcut rows show. Type 1: a
    * RewardedAccessController's attempt goes on once the ads SDK is initialized.
    */
   public DispatchTask(int type, Object owner) {
      this.type = type;
      this.owner = owner;
      this.first = null;
      this.second = null;
      this.third = null;
      this.fourth = null;
   }

   /** Kind 13 is queued with LauncherDatabase.runOnBackground: it runs once the database is up. */
   @Override
   public void onDatabaseReady(com.lanravik.adapter.databse.LauncherDatabase db) {
      run();
   }

   @Override
   public void run() {
      // The type code alone picks the branch. Any code without a case of its own falls into the
      // traced-action default.
      switch (this.type) {
      case 12:
         // ClickRouter3's answer buttons: the dialog's content was answered, so it closes.
         ((ClickRouter3) this.owner).owner.refresh();
         return;
      case 14: {
         DelegatingHandler completer = (DelegatingHandler) this.first;
         try {
            ((Runnable) this.owner).run();
            if ((Integer) this.second == 2) {
               completer.set(null);
            }
         } catch (Exception e) {
            completer.setException(e);
         }
         return;
      }
      case 13: {
         // On the database thread: every app key with its label, which TaskRunnable14 kind 8 puts
         // into the page's label map before the rows are rebuilt on the main thread.
         HashMap labels = new HashMap();
         for (Object row : PendingLoader.getAll()) {
            LauncherAppItem app = (LauncherAppItem) row;
            // If two rows share an appKey, the later row's label wins.
            labels.put(app.appKey, app.getLabel());
         }
         ThreadUtils.runOnMain(new TaskRunnable14(8, this.owner, labels));
         return;
      }
      // Builds one JSON report from the diagnostics counters and logs it at error level under the
      // tag BackupExport.
      case 0: {
         DiagnosticsManager diagnostics = (DiagnosticsManager) this.owner;
         String stage = (String) this.first;
         String errorCode = (String) this.second;
         String reason = (String) this.third;
         String exceptionClass = (String) this.fourth;
         JSONObject report = new JSONObject();

         try {
            report.put("stage", stage);
            report.put("error_code", errorCode);
            report.put("reason", reason);
            report.put("exception_class", exceptionClass);
            report.put("authority", diagnostics.authority);
            // Byte counts go in as decimal strings, for example 1048576 becomes "1048576". Asset
            // and skip counts go in as JSON numbers.
            report.put("cache_usable_bytes", Long.toString(diagnostics.cacheUsableBytes));
            report.put("cache_required_bytes", Long.toString(diagnostics.cacheRequiredBytes));
            report.put("estimated_bytes", Long.toString(diagnostics.estimatedBytes));
            report.put("staged_bytes", Long.toString(diagnostics.stagedBytes));
            report.put("asset_count", diagnostics.assetCount);
            report.put("skipped_custom_icons", diagnostics.skippedCustomIcons);
            report.put("skipped_metro_images", diagnostics.skippedMetroImages);
            report.put("skipped_legacy_shortcut_icons", diagnostics.skippedLegacyShortcutIcons);
            report.put("skipped_theme_assets", diagnostics.skippedThemeAssets);
            report.put("skipped_font_assets", diagnostics.skippedFontAssets);
            report.put("sanitized_nonfinite_keys", diagnostics.sanitizedNonfiniteKeys);
            report.put("skipped_nonfinite_keys", diagnostics.skippedNonfiniteKeys);
            report.put("nonfinite_key_names", new JSONArray(diagnostics.nonfiniteKeyNames));
            report.put("output_mode", diagnostics.outputMode);
            report.put("write_complete", diagnostics.writeComplete);
            report.put("readback_state", diagnostics.readbackState);
         } catch (JSONException e) {
            Logger4.log("Cannot build safe export diagnostics.");
            return;
         }

         Log.e("BackupExport", report.toString());
         return;
      }
      case 1: {
         // Three kinds of owner share type 1, and they are told apart by instanceof in this order.
         if (this.owner instanceof RewardedAccessController) {
            ((RewardedAccessController) this.owner).checkAccessAndShow();
            return;
         }
         if (this.owner instanceof PageContainer) {
            // PageContainer.placePages: the items went straight onto its pages, so only the task runs.
            if (this.fourth != null) {
               ((Runnable) this.fourth).run();
            }
            return;
         }
         // The moved items are rebound first. If edit mode is active, every listed card is then
         // switched into edit mode, and the optional callback runs last.
         BaseSpace runnable = (BaseSpace) this.owner;
         IdentityHashMap moved = (IdentityHashMap) this.first;
         PlayerScope scope = (PlayerScope) this.second;
         List cards = (List) this.third;
         Runnable onDone = (Runnable) this.fourth;
         runnable.rebindMovedItems(moved);
         if (((EditModeController) scope.editMode).active) {
            Iterator iterator = cards.iterator();

            while (iterator.hasNext()) {
               ((Deletable) iterator.next()).setEditMode(true);
            }
         }

         if (onDone != null) {
            onDone.run();
         }
         return;
      }
      case 2: {
         LauncherLayout host = (LauncherLayout) this.owner;
         Context context = (Context) this.third;
         DeskSettings settings = (DeskSettings) this.fourth;
         String name = (String) this.first;
         String extra = (String) this.second;
         // Both flags start false; the finally posts the main-thread callback even when
         // updateProfileState throws, with whatever was filled in.
         boolean[] results = new boolean[2];

         try {
            BoolPair result = DeskProfileUtils.updateProfileState(context, settings, name, extra, true);
            results[0] = result.first;
            results[1] = result.second;
            // Unused desk files are cleaned only when the host is neither loading nor waiting on a
            // pending version.
            if (!host.loading && host.pendingVersion <= 0) {
               DeskProfileUtils.cleanUnusedDeskFiles(context, LauncherLayout.getPrefs());
            }
         } finally {
            ThreadUtils.runOnMain(new DispatchTask(host, results, name, settings, extra));
         }
         return;
      }
      // On the main thread, the flags and the inputs from case 2 are handed to applyProfile.
      case 3:
         LauncherLayout.applyProfile((LauncherLayout) this.owner, (boolean[]) this.third, (String) this.first, (DeskSettings) this.fourth, (String) this.second);
         return;
      // result stays null if updateProfileState throws. In that case the fragment is told with
      // mode 0 before the throwable is rethrown. Success posts mode 1 with the result.
      case 4: {
         ProfileSettingsFragment fragment = (ProfileSettingsFragment) this.owner;
         Context context = (Context) this.third;
         DeskSettings settings = (DeskSettings) this.fourth;
         String name = (String) this.first;
         String extra = (String) this.second;
         BoolPair result = null;

         try {
            result = DeskProfileUtils.updateProfileState(context, settings, name, extra, false);
            if (!fragment.loading) {
               // Unlike case 2, the cleanup here takes the settings object instead of the shared
               // prefs.
               DeskProfileUtils.cleanUnusedDeskFiles(context, settings);
            }
         } catch (Throwable e) {
            ThreadUtils.runOnMain(new ProfileAppliedTask(fragment, settings, name, extra, result, 0));
            throw e;
         }

         ThreadUtils.runOnMain(new ProfileAppliedTask(fragment, settings, name, extra, result, 1));
         return;
      }
      case 5: {
         DelegatingFuture future = (DelegatingFuture) this.owner;
         TaskSource target = (TaskSource) this.first;
         ListenableFuture source = (ListenableFuture) this.second;
         Future trigger = (ListenableFuture) this.third;
         AtomicReference taskState = (NonReentrantTask) this.fourth;
         // A finished future hands its source over to the target.
         if (future.isDone()) {
            target.setFuture(source);
         } else if (trigger.isCancelled()) {
            int sequence = NonReentrantTask.sequence;
            // The compare-and-set lets the cancel happen only while the task is still NOT_RUN. If
            // the task has already moved on, nothing is cancelled.
            if (taskState.compareAndSet(TaskRunState.NOT_RUN, TaskRunState.CANCELLED)) {
               future.cancel(false);
            }
         }
         return;
      }
      case 6: {
         FolderModule folder = (FolderModule) this.owner;
         int[] remaining = (int[]) this.first;
         Bitmap from = (Bitmap) this.second;
         Bitmap to = (Bitmap) this.third;
         FolderInfoHolder profile = (FolderInfoHolder) this.fourth;
         // The shared counter is decremented on each call, and only the call that reaches 0
         // proceeds. For example, two bitmap loads go 2 → 1 → 0, and only the second opens the
         // folder.
         remaining[0] = remaining[0] - 1;
         if (remaining[0] == 0) {
            folder.previewView.setAlpha(0.0F);
            // If the transition layers cannot be built, the folder opens at once with no preview
            // animation.
            if (!folder.buildTransitionLayers(from, to, profile)) {
               folder.completeOpen();
            } else {
               folder.animateOutPreview(new FolderPreviewListener(folder, 1));
            }
         }
         return;
      }
      case 7: {
         LockedAppsRepository repository = (LockedAppsRepository) this.owner;
         LauncherItemEntity item = (LauncherItemEntity) this.first;
         List profiles = (List) this.second;
         ArrayList extras = (ArrayList) this.third;
         LockUpdateCallback callback = (LockUpdateCallback) this.fourth;
         // The locked profiles are stored before the callback runs, so the callback sees the new
         // state.
         repository.setLockedProfiles(item.identifier, profiles, extras);
         callback.run();
         return;
      }
      case 8: {
         MetroScreen desktop = (MetroScreen) this.owner;
         Context context = (Context) this.first;
         Runnable onDone = (Runnable) this.second;
         ArrayList loadedTiles = (ArrayList) this.third;
         ForecastSchedule spec = (ForecastSchedule) this.fourth;
         // A finishing or destroyed activity returns here without running onDone at all.
         if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
               return;
            }
         }

         if (desktop.destroyed) {
            // A destroyed screen skips the rebuild; onDone is only posted through postCallback.
            MetroScreen.postCallback(onDone);
         } else {
            GridLayoutResult pins = desktop.pinController;
            List pinnedIds;
            if (pins == null) {
               pinnedIds = new ArrayList<>();
            } else {
               ArrayList ids = new ArrayList<>();
               Map container = ((MigrationContainer) pins.first).mMigrations;
               // The ids are read from a copy of the container's values.
               for (Iterator iterator = new ArrayList<>(container.values()).iterator(); iterator.hasNext();) {
                  CacheEntry entry = (CacheEntry) iterator.next();
                  ids.add(Long.valueOf(entry.id));
               }
               pinnedIds = ids;
            }

            ArrayList visibleTiles = new ArrayList<>();
            ArrayList entries = new ArrayList<>();
            // Tiles whose id is pinned are left out of both lists. For example, tiles 1, 2 and 3
            // with pinned {2} leave tiles 1 and 3 and their two placements.
            for (MetroTile tile : (ArrayList<MetroTile>) loadedTiles) {
               if (pinnedIds.contains(tile.id)) {
                  continue;
               }
               visibleTiles.add(tile);
               entries.add(tile.toPlacement());
            }

            // The schedule is rebuilt from the kept placements only when something is pinned.
            // Otherwise the loaded spec is used unchanged.
            desktop.widgetStore = !pinnedIds.isEmpty() ? new ForecastSchedule(spec.length, entries) : spec;
            desktop.tiles = visibleTiles;
            desktop.loadedForTest = true;
            Boolean hideNames = (Boolean) MetroScreen.getSettings().tileNames.getValue();
            // Names are shown unless buyOnlyAllowed is set and the tile-names setting is
            // explicitly false. A null setting shows them.
            desktop.namesShown = !desktop.buyOnlyAllowed || hideNames == null || hideNames;
            desktop.rebuildTiles();
            desktop.refreshSelectedFolder();
            // The weather refresh and the people check run only while the window is visible.
            if (desktop.windowVisible) {
               desktop.refreshWeatherData();
               WeatherCache registry = desktop.notifications;
               // Only the first PEOPLE tile is checked; its source refreshes unless its data exists
               // with a state other than 1.
               for (MetroTile tile : (ArrayList<MetroTile>) desktop.tiles) {
                  TileKind category = tile.target;
                  TileKind people = TileKind.PEOPLE;
                  if (category != people) {
                     continue;
                  }
                  TileView tileView = desktop.findTileView(tile.id);
                  PeopleData data = tileView != null && tileView.content != null ? tileView.content.people : null;
                  if (data != null && data.state != 1) {
                     break;
                  }
                  TileProvider source = registry.findProvider(people);
                  if (source instanceof TileSource) {
                     ((TileSource) source).refreshIfPending();
                  }
                  break;
               }
            }

            if (onDone != null) {
               onDone.run();
            }

            // A pending pre-draw request is scheduled only after the tiles and callback above are
            // done.
            if (desktop.pendingPreDraw) {
               desktop.scheduleBackdropPreDraw(desktop.restoreAnimations);
            }
         }
         return;
      }
      // Runs the action and records the outcome in both the state holder and the listener:
      // SPEC_FORWARD on success, a FailureState on any throwable.
      default: {
         String section = (String) this.first;
         LazyValue action = (LazyValue) this.second;
         androidx.lifecycle.b state = (androidx.lifecycle.b) this.third;
         Arguments listener = (Arguments) this.fourth;
         boolean tracing = Logger5.isTraceTagEnabled();

         try {
            if (tracing) {
               // The section name is cut to 127 characters, the most Trace.beginSection accepts.
               Trace.beginSection(Logger5.truncateTo127(section));
            }

            try {
               action.invoke();
               TaskStatus completed = LauncherHelper.SPEC_FORWARD;
               state.f(completed);
               listener.onSuccess(completed);
            } catch (Throwable e) {
               state.f(new FailureState(e));
               listener.onFailure(e);
            }
         } finally {
            // The section is ended only if it was begun, even when the listener itself throws.
            if (tracing) {
               Trace.endSection();
            }
         }
         return;
      }
      }
   }
}
