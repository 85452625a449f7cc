/*
 * Runs one job per instance, picked by taskType in run(), with the other four fields typed by
 * whichever constructor built it and read only by that job. Most jobs do slow work here, such as
 * querying contacts, decoding and palette-sampling wallpapers, writing theme rows and files or
 * rendering icons, then post the outcome through ThreadUtils.runOnMainThread in a runnable built
 * around this task. Jobs 1 and 7 instead call their callback directly on the running thread. Jobs
 * 12, 13 and 14 share PathFactory.cachedSource and read or write it only under the PathFactory
 * class lock. Job 15 re-checks stored wallpaper state in restoreWallpaper before re-applying it.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

/**
 * Runs one of several background jobs, selected by {@code taskType}; the meaning of the
 * argument fields depends on the job.
 */
public final class BackgroundTask3 implements Runnable {
    /**
     * Selects the branch in run(); cases 0 to 16 are listed, and every other value, including the
     * 17 set by the wakeful-service constructor, falls into the default branch.
     */
    public final int taskType;
    /**
     * The four argument slots have no fixed type; each branch casts them to what its job expects,
     * so a wrong pairing of taskType and arguments fails with a ClassCastException inside run().
     */
    public final Object subject;
    public final Object extra;
    public final int number;
    public final Object target;

    /**
     * Builds job 16, which later hands the response code, error and body to the holder's
     * NetworkCallback; the headers map is not stored in any field.
     */
    public BackgroundTask3(CallbackHolder holder, int code, Exception error, byte[] body, Map headers) {
        this.taskType = 16;
        this.subject = holder;
        this.number = code;
        this.extra = error;
        this.target = body;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        // Only job 13 reads this flag: it starts true and turns false when saving the theme
        // throws.
        boolean isSuccess = true;
        switch (taskType) {
            case 0: {
                Context context = (Context) this.subject;
                // extra holds the requested wallpaper size as {width, height}; the wallpaper and
                // the launcher item snapshot are loaded here and both go to the main-thread
                // runnable together.
                int[] size = (int[]) this.extra;
                BitmapResult loadAppliedWallpaper = WallpaperUtils.loadAppliedWallpaper(context, size[0], size[1]);
                TileLayout snapshotFor = LauncherUtils2.loadLauncherItems(0);
                ThreadUtils.runOnMainThread(new TaskRunnable11(this, loadAppliedWallpaper, snapshotFor, 30));
                return;
            }
            case 1: {
                Context context = (Context) this.subject;
                String rawQuery = (String) this.extra;
                int i = this.number;
                // A null query is treated like an empty one, and surrounding whitespace is dropped
                // before matching and building the selection.
                String string = rawQuery == null ? "" : rawQuery.trim();
                ArrayList<ContactItem> arrayList3;
                // An empty query, a limit of zero or less, or disabled contacts all give an empty
                // list, which is still delivered to the consumer, so the caller always gets an
                // answer.
                if (TextUtils.isEmpty((CharSequence) string) || i <= 0 || !ThemeUtils2.isContactsEnabled(context)) {
                    arrayList3 = new ArrayList<>();
                } else {
                    // Caps how many matching rows are read from the cursor at the limit plus 24,
                    // kept within 1 to 64, leaving room for rows later dropped as duplicates:
                    // limit 10 reads up to 34 rows, limit 50 reads up to 64. A limit above
                    // Integer.MAX_VALUE minus 24 overflows to a negative sum, and the cap becomes
                    // 1.
                    int max = Math.max(1, Math.min(64, i + 24));
                    ArrayList<ContactRow> batch = new ArrayList<ContactRow>();
                    Cursor cursor = null;
                    try {
                        cursor = context.getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                ThemeUtils2.getContactQueryColumns(),
                                ThemeUtils2.buildContactSelection(string),
                                ThemeUtils2.buildContactSelectionArgs(string),
                                "display_name COLLATE LOCALIZED ASC");
                        if (cursor != null) {
                            // Stops when the cursor runs out or the cap is reached; rows that fail
                            // matchesQuery are skipped without counting toward the cap, and rows
                            // arrive sorted by display name in locale order.
                            while (cursor.moveToNext() && batch.size() < max) {
                                ContactRow readContactRow = ThemeUtils2.readContactRow(cursor);
                                if (!ViewHelper.matchesQuery(readContactRow, string)) continue;
                                batch.add(readContactRow);
                            }
                        }
                    } catch (SecurityException e) {
                        // A denied contacts permission throws SecurityException here; any rows
                        // already read are discarded so the result is empty, not partial.
                        batch = new ArrayList<ContactRow>();
                    } catch (RuntimeException e2) {
                        // Other provider failures are handled the same way, yielding an empty
                        // batch.
                        batch = new ArrayList<ContactRow>();
                    } finally {
                        // The cursor is closed on every path, including after an exception.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    arrayList3 = new ArrayList<ContactItem>();
                    Set<String> linkedHashSet2 = new LinkedHashSet<String>();
                    for (ContactRow contactRow : batch) {
                        if (!ViewHelper.matchesQuery(contactRow, string)) continue;
                        // Deduplicate by contact id and lookup key.
                        String dedupKey;
                        if (contactRow != null) {
                            long contactId = contactRow.contactId;
                            String lookupKey = contactRow.lookupKey;
                            // Example keys: contact 42 with lookup key "abc" gives "42|abc",
                            // contact 42 with a blank key gives "42", and contact 0 with a blank
                            // key gives "", which the next check drops.
                            if (lookupKey != null && !lookupKey.trim().isEmpty()) {
                                dedupKey = contactId + "|" + lookupKey;
                            } else if (contactId > 0L) {
                                dedupKey = String.valueOf(contactId);
                            } else {
                                dedupKey = "";
                            }
                        } else {
                            dedupKey = "";
                        }
                        // LinkedHashSet.add returns false for a key already seen, so only the
                        // first row of each contact is kept, in cursor order.
                        if (TextUtils.isEmpty((CharSequence) dedupKey) || !linkedHashSet2.add(dedupKey)) continue;
                        Uri buildLookupUri = android.provider.ContactsContract.Contacts.getLookupUri(contactRow.contactId, contactRow.lookupKey);
                        // A contact with no lookup URI is skipped rather than added with a null
                        // link.
                        if (buildLookupUri == null) continue;
                        arrayList3.add(new ContactItem(buildLookupUri.toString(), contactRow.displayName, contactRow.phoneNumber, contactRow.photoUri));
                        // Stops once limit items are collected, so the list never exceeds the
                        // limit even when more rows were read.
                        if (arrayList3.size() >= i) {
                            break;
                        }
                    }
                }
                ((ListConsumer) this.target).accept(arrayList3);
                return;
            }
            case 2: {
                Drawable image = null;
                try {
                    // subject is a package name; only the first launcher activity of that package
                    // supplies the badged icon, sized for the current density.
                    List<LauncherActivityInfo> launcherActivities = AppUtils.getLauncherActivities((String) this.subject, null, true);
                    if (launcherActivities != null && !launcherActivities.isEmpty()) {
                        LauncherActivityInfo launcherActivityInfo = launcherActivities.get(0);
                        if (launcherActivityInfo != null) {
                            image = launcherActivityInfo.getBadgedIcon(AppUtils5.getDensityDpi());
                        }
                    }
                } catch (Exception e3) {
                }
                if (image != null) {
                    ThreadUtils.runOnMainThread(new TaskRunnable10(9, this, image));
                    return;
                }
                return;
            }
            case 3: {
                ItemListAdapter adapter = (ItemListAdapter) this.target;
                IconPack iconPack = adapter.listener;
                // Renders the subject's second string through the adapter's IconPack at the
                // adapter's image size; job 6 does the same render but posts through a different
                // runnable type.
                Bitmap bitmap = iconPack.renderDrawable(adapter.imageSize, ((StringPair3) this.subject).second);
                ThreadUtils.runOnMainThread(new DeferredTask(19, this, bitmap));
                return;
            }
            case 4: {
                FeaturedThemesPanel panel = (FeaturedThemesPanel) this.target;
                int requestId = this.number;
                // A stale request id, a carousel that reports it is positioned, or a container no
                // longer attached to a window all remove the layout listener; otherwise the
                // listener stays registered.
                if (!panel.isCurrentRequest(requestId)) {
                    panel.removeLayoutListener();
                } else if (panel.positionCarousel(requestId, (FeaturedTheme) this.subject)
                        || !((FrameLayout) this.extra).isAttachedToWindow()) {
                    panel.removeLayoutListener();
                }
                return;
            }
            case 5: {
                Context context = (Context) this.subject;
                String string = (String) this.extra;
                int i = this.number;
                SettingsData featuredTheme = null;
                AppController result;
                try {
                    // number is the preset index and extra a string passed to createFeaturedTheme;
                    // the new theme row is inserted before it is applied.
                    featuredTheme = ThemeManager2.createFeaturedTheme(context, i, string);
                    LauncherDatabase.getInstance(false).getLauncherThemeDao().insert(featuredTheme);
                    result = ThemeManager2.applyTheme(context, featuredTheme);
                    // A false suppressed flag is handled, and later logged, as a failed apply, so
                    // the just-inserted row and its files are removed and no half-made theme
                    // remains.
                    if (!result.suppressed) {
                        LauncherDatabase.getInstance(false).getLauncherThemeDao().deleteThemeById(featuredTheme.id);
                        ThemeManager2.deleteThemeFiles(context, featuredTheme);
                    }
                } catch (IOException | JSONException | RuntimeException | OutOfMemoryError e5) {
                    // Rollback only runs when the theme object was created; a failure inside
                    // createFeaturedTheme leaves nothing to delete.
                    if (featuredTheme != null) {
                        LauncherDatabase.getInstance(false).getLauncherThemeDao().deleteThemeById(featuredTheme.id);
                        ThemeManager2.deleteThemeFiles(context, featuredTheme);
                    }
                    // Any caught failure, including running out of memory, replaces the result
                    // with a failed one carrying this reason string.
                    result = ThemeManager2.failedResult("featured_preset_prepare_exception");
                }
                // Logs one event per attempt: the reason is empty on success and result.state
                // otherwise, and changed_count is the size of the set held in result.view.
                ViewHelper.logThemeEvent("apply_" + (result.suppressed ? "success" : "failed"), "featured_themes",
                        BackupUtils.createLogParam(result.suppressed ? "success" : "failure", "result"),
                        BackupUtils.createLogParam(result.suppressed ? "" : (String) result.state, "reason"),
                        BackupUtils.createLogParam(EventLogger.themeName(i), "preset"),
                        ViewHelper.themeStyleFor(FeaturedThemesPanel.categoryIndex(i)),
                        BackupUtils.createLogParam(((Set) result.view).size(), "changed_count"));
                ThreadUtils.runOnMainThread(new TaskRunnable(20, this, result));
                return;
            }
            case 6: {
                ItemListAdapter adapter = (ItemListAdapter) this.target;
                IconPack iconPack = adapter.listener;
                Bitmap bitmap = iconPack.renderDrawable(adapter.imageSize, ((StringPair3) this.subject).second);
                ThreadUtils.runOnMainThread(new UiTaskRunner(27, this, bitmap));
                return;
            }
            case 7: {
                AppLabelRepository appLabelRepository = (AppLabelRepository) this.target;
                appLabelRepository.clearOnce();
                // Fetches more rows than needed because filtering may drop some: number 1 asks for
                // max(4, 5) = 5, number 5 asks for max(20, 9) = 20, number 0 asks for 4.
                int amount = Math.max(this.number * 4, this.number + 4);
                // Rows whose labels are in the subject list are excluded by the query, and the
                // repository filter is applied afterwards.
                ArrayList filtered = ClampMath.filterList(
                        ((AppLabelDao_Impl) appLabelRepository.store).getMostFrequentExcluding(amount, (ArrayList<String>) this.subject),
                        appLabelRepository.filter, true, true);
                if (filtered.size() > this.number) {
                    // Copies the sublist so the callback receives a standalone list of exactly
                    // number items instead of a view over the larger one.
                    filtered = new ArrayList<>(filtered.subList(0, this.number));
                }
                ((ListCallback) this.extra).onResults(filtered);
                return;
            }
            case 8: {
                LauncherWidgetManager manager = (LauncherWidgetManager) this.target;
                WidgetRestorePlaceholder widgetView = (WidgetRestorePlaceholder) this.subject;
                int i = this.number;
                WidgetState widgetInfo = (WidgetState) this.extra;
                // A successful restore unregisters the placeholder and drops its pending info.
                if (widgetView.restoreWidget(manager, i, false)) {
                    manager.widgetListeners.remove(widgetView);
                    widgetView.placeholderInfo = null;
                    return;
                }
                // On failure the placeholder is registered with the manager so it can be retried,
                // but it keeps the widget info only when its metadata type is 20000.
                manager.widgetListeners.put(widgetView, null);
                LauncherItemEntity metaData = widgetView.getMetaData();
                if (metaData == null || metaData.type != 20000) {
                    return;
                }
                widgetView.placeholderInfo = widgetInfo;
                return;
            }
            case 10: {
                // The main-thread bind of a loaded setup thumbnail to its card (a stale result is
                // recycled, the latch counts down in any case). The setups panel here is
                // MySetupsPanel, whose thumbnail loader (ThumbnailLoader: panel, generation, cards,
                // card colours) hands the same step to TaskRunnable7 kind 11 with the same slots.
                new TaskRunnable7(this.target, this.number, this.subject, this.extra, 11).run();
                return;
            }
            case 9: {
                SearchPanelController searchPanelController = (SearchPanelController) this.target;
                MediaCardService counterView = (MediaCardService) this.subject;
                // Binds the media card with the merge state from extra and number plus one.
                searchPanelController.bindMediaCard(counterView, (MergeState) this.extra, this.number + 1);
                return;
            }
            case 11: {
                AppDrawerPopupMenu menu = (AppDrawerPopupMenu) this.target;
                int width = menu.touchHelper.getWidth();
                int height = menu.touchHelper.getHeight();
                // The popup's expected height is the item count in subject times the per-item
                // height in number.
                int itemHeight = ((ArrayList<?>) this.subject).size() * this.number;
                ImageInfo currentPopupData = (ImageInfo) this.extra;
                int width2 = ((NestedScrollView) menu.binding.tertiary).getWidth();
                int margin2 = menu.getResourcesCompat().getDimensionPixelSize(R.dimen.app_drawer_popup_menu_screen_margin);
                int dimensionPixelSize2 = menu.getResourcesCompat().getDimensionPixelSize(R.dimen.app_drawer_popup_menu_vertical_gap);
                int rightAnchorX = currentPopupData.position.x + currentPopupData.bounds.width();
                int bottomY = currentPopupData.position.y + currentPopupData.bounds.height();
                // If the popup starting at the anchor's left edge would cross the right margin, it
                // is right-aligned with the anchor instead. Example: screen width 1080, margin 32,
                // popup width 400, anchor at x 800 with width 100: 800 + 400 = 1200 > 1048, so x
                // becomes 900 - 400 = 500.
                int i4 = currentPopupData.position.x + width2 > width - margin2
                        ? rightAnchorX - width2
                        : currentPopupData.position.x;
                // Clamps x into [margin, width - popupWidth - margin]; the inner max keeps the
                // upper bound at least margin, so a popup wider than the space is pinned to the
                // left margin. For the example, min(500, 648) = 500 and max(32, 500) = 500.
                int popupX = Math.max(margin2, Math.min(i4, Math.max(margin2, width - width2 - margin2)));
                // The first choice is below the anchor, separated by the vertical gap.
                int aboveY = bottomY + dimensionPixelSize2;
                int originalAboveY = currentPopupData.position.y - itemHeight - dimensionPixelSize2;
                // If the popup would run past the bottom margin, it goes above the anchor when
                // that still clears the top margin; otherwise the below position is clamped into
                // [margin, height - popupHeight - margin].
                if (aboveY + itemHeight > height - margin2) {
                    if (originalAboveY >= margin2) {
                        aboveY = originalAboveY;
                    } else {
                        aboveY = Math.max(margin2,
                                Math.min(bottomY + dimensionPixelSize2,
                                        Math.max(margin2, height - itemHeight - margin2)));
                    }
                }
                Point drawPos = new Point(popupX, aboveY);
                // Pivot X is the anchor's centre measured from the popup's left edge, kept within
                // the popup's width, so scaling appears to grow out of the anchor.
                int pivotX = Math.max(0,
                        Math.min(currentPopupData.position.x + currentPopupData.bounds.width() / 2 - drawPos.x,
                                ((NestedScrollView) menu.binding.tertiary).getWidth()));
                // A popup placed above the anchor pivots on its bottom edge, one placed below on
                // its top edge.
                int pivotY = drawPos.y < currentPopupData.position.y ? ((NestedScrollView) menu.binding.tertiary).getHeight() : 0;
                NestedScrollView popupView = (NestedScrollView) menu.binding.tertiary;
                Rect tempRect = ViewUtils.tempRect;
                popupView.setPivotX(pivotX);
                popupView.setPivotY(pivotY);
                ((NestedScrollView) menu.binding.tertiary).setX(drawPos.x);
                ((NestedScrollView) menu.binding.tertiary).setY(drawPos.y);
                return;
            }
            case 12: {
                ThemeSource themeSource = (ThemeSource) this.subject;
                Bitmap bitmapFromPath = BitmapFactory.decodeFile(((File) themeSource.wallpaperFile).getAbsolutePath());
                ThemePreviewSection snapshotFor = ThemePreviewRenderer.sectionFor(((ThemeSource) this.subject).launcherStyle, false);
                // number is the fallback accent colour, used when the wallpaper cannot be decoded
                // or no palette sample is found.
                int i5 = this.number;
                if (bitmapFromPath != null && !bitmapFromPath.isRecycled()) {
                    try {
                        PaletteBuilder paletteBuilder = new PaletteBuilder(bitmapFromPath);
                        paletteBuilder.maxColors = 12;
                        paletteBuilder.maxPixels = 12544;
                        paletteBuilder.maxSide = -1;
                        LookupTable generate = paletteBuilder.generate();
                        // Picks a colour by trying the light palette target, then the palette's
                        // largest item, then the dark palette target; whichever is found, or the
                        // fallback, is made opaque.
                        ColorSample colorSample = generate.findByKey(ThemePalette.lightPalette);
                        if (colorSample == null) {
                            colorSample = generate.maxItem;
                        }
                        if (colorSample == null) {
                            colorSample = generate.findByKey(ThemePalette.darkPalette);
                        }
                        if (colorSample != null) {
                            i5 = colorSample.rgb;
                        }
                        i5 = BackupUtils2.toOpaqueColor(i5);
                    } catch (RuntimeException e4) {
                    }
                }
                Integer wallpaperId;
                // Both reads of cachedSource take the PathFactory class lock that jobs 13 and 14
                // hold when writing it; a missing source gives a null id and the path "wallpaper".
                synchronized (PathFactory.class) {
                    wallpaperId = PathFactory.cachedSource == null ? null : (Integer) PathFactory.cachedSource.wallpaperId;
                }
                String wallpaperPath;
                synchronized (PathFactory.class) {
                    wallpaperPath = PathFactory.cachedSource == null ? "wallpaper" : PathFactory.cachedSource.sourceName;
                }
                int readableTextColor;
                // A cached wallpaper id, when present, is used as the readable text colour in
                // place of the palette colour.
                if (wallpaperId != null) {
                    readableTextColor = wallpaperId.intValue();
                } else {
                    readableTextColor = i5;
                }
                themeSource = (ThemeSource) this.subject;
                ThemePreviewFragment fragment28 = (ThemePreviewFragment) this.target;
                // Crops and blurs the decoded bitmap at the size given in extra as {width,
                // height}.
                Bitmap croppedBitmap = ThemePreviewFragment.applyAdjustments(fragment28, bitmapFromPath, (Rect) themeSource.cropRect, themeSource.blurProgress, ((int[]) this.extra)[0], ((int[]) this.extra)[1]);
                // When a new bitmap comes back, the decoded one is no longer needed and is
                // recycled; when the same bitmap comes back it must stay alive, since it is posted
                // to the main thread.
                if (croppedBitmap != bitmapFromPath) {
                    ThemePreviewFragment.recycleBitmap(bitmapFromPath);
                }
                ThreadUtils.runOnMainThread(new WallpaperPreviewTask(this, croppedBitmap, i5, wallpaperId, wallpaperPath, readableTextColor, snapshotFor));
                return;
            }
            case 13: {
                Context context = (Context) this.subject;
                ThemeSource themeSource = (ThemeSource) this.extra;
                int i = this.number;
                SettingsData featuredTheme = null;
                try {
                    // number is passed through to saveCurrentTheme with the draft source; the
                    // draft's wallpaper file is deleted only after the row is inserted.
                    featuredTheme = ThemeManager2.saveCurrentTheme(context, themeSource, i);
                    LauncherDatabase.getInstance(false).getLauncherThemeDao().insert(featuredTheme);
                    ThemeManager2.deleteQuietly((File) themeSource.wallpaperFile);
                } catch (IOException | RuntimeException | JSONException e6) {
                    // On failure the theme's files are deleted; featuredTheme is still null here
                    // when saveCurrentTheme itself threw.
                    ThemeManager2.deleteThemeFiles(context, featuredTheme);
                    isSuccess = false;
                }
                if (isSuccess) {
                    // After a successful save the cached draft is cleared under the shared lock,
                    // so job 12 no longer reads its wallpaper id or path.
                    synchronized (PathFactory.class) {
                        PathFactory.cachedSource = null;
                    }
                }
                // Logs under theme_preview with reason store_failed on failure and an empty reason
                // on success, tagged with the draft's launcher style.
                ViewHelper.logThemeEvent(isSuccess ? "save_success" : "save_failed", "theme_preview",
                        BackupUtils.createLogParam(isSuccess ? "success" : "failure", "result"),
                        BackupUtils.createLogParam(isSuccess ? "" : "store_failed", "reason"),
                        ViewHelper.themeStyleParam(((ThemeSource) this.extra).launcherStyle));
                ThreadUtils.runOnMainThread(new ActionRunnable6(16, this, isSuccess));
                return;
            }
            case 15:
                restoreWallpaper();
                return;
            case 14: {
                WallpaperEditorFragment fragment = (WallpaperEditorFragment) this.target;
                Bitmap source = (Bitmap) this.subject;
                Rect region = (Rect) this.extra;
                ThemeSource file = null;
                // A random UUID names the file, so saved wallpapers never overwrite each other in
                // user_wallpapers.
                String uuid = UUID.randomUUID().toString();
                File wallpaperDir = new File(fragment.getContext().getFilesDir(), "user_wallpapers");
                // If the directory neither exists nor can be created, file stays null and the
                // failure path below runs.
                if (wallpaperDir.exists() || wallpaperDir.mkdirs()) {
                    File file2 = new File(wallpaperDir, uuid);
                    try {
                        ThemeSource created = null;
                        try (FileOutputStream out = new FileOutputStream(file2)) {
                            // PNG is lossless, so the quality argument 0 does not change the
                            // output.
                            boolean success = source.compress(Bitmap.CompressFormat.PNG, 0, out);
                            out.flush();
                            if (success) {
                                int launcherStyle;
                                launcherStyle = fragment.launcherStyle;
                                created = new ThemeSource();
                                created.sourceName = "wallpaper";
                                created.wallpaperFile = file2;
                                created.launcherStyle = launcherStyle;
                                // The crop rectangle is copied so later changes to the caller's
                                // Rect do not alter the saved draft; number becomes the blur
                                // progress.
                                created.cropRect = region == null ? null : new Rect(region);
                                created.blurProgress = this.number;
                                created.cloudWallpaper = fragment.cloudSource;
                            } else {
                                // A failed compress leaves a partial file, so it is deleted and no
                                // ThemeSource is built.
                                file2.delete();
                            }
                        }
                        // Only publish the result once the stream closed without error.
                        file = created;
                    } catch (IOException | RuntimeException e11) {
                        // A write or close failure deletes the file; since file is assigned only
                        // after the stream closed, it stays null and the failure path runs.
                        file2.delete();
                    }
                }
                if (file == null) {
                    // The failure path runs on the main thread, clears the applying state and
                    // shows the failure message.
                    ThreadUtils.runOnMainThread(() -> {
                        fragment.setApplying(false);
                        ToastUtil.show(R.string.launcher_studio_wallpaper_set_failed);
                    });
                    return;
                } else {
                    // The saved wallpaper becomes the setup draft the preview page shows and saves.
                    final ThemeSource saved = file;
                    ThreadUtils.runOnMainThread(() -> {
                        synchronized (PathFactory.class) {
                            PathFactory.currentSource = saved;
                            PathFactory.cachedSource = saved;
                        }
                        fragment.setApplying(false);
                        fragment.notifyItemChanged(R.string.launcher_studio_setup_preview_title);
                    });
                    return;
                }
            }
            case 16:
                ((NetworkCallback) ((CallbackHolder) this.subject).callback).onResult(this.number, (Exception) this.extra, (byte[]) this.target);
                return;
            default: {
                TaggedDelegate2 delegate = (TaggedDelegate2) this.subject;
                int startId = this.number;
                LogService measurement = (LogService) this.extra;
                Intent intent = (Intent) this.target;
                // The delegate's payload must be the Service that also implements WakefulService;
                // both casts refer to the same object.
                Service service = (Service) delegate.payload;
                WakefulService wakefulService = (WakefulService) service;
                // Only when handleStop reports that this start id was the last request are the
                // completion messages logged and the wakeful intent released.
                if (wakefulService.handleStop(startId)) {
                    measurement.info.logValue(startId, "Local AppMeasurementService processed last upload request. StartId");
                    LogService logger = MeasurementRuntime.getInstance(service, null, null, null).logger;
                    // The logger is checked for initialisation before it is used.
                    ComponentContext2.checkInitialized(logger);
                    logger.info.log("Completed wakeful intent.");
                    wakefulService.completeWakefulIntent(intent);
                }
                return;
            }
        }
    }

    /**
     * Builds the wakeful-service completion job; its taskType of 17 is served by the default
     * branch of run().
     */
    public BackgroundTask3(TaggedDelegate2 wakefulService, int startId, LogService measurement, Intent intent) {
        this.taskType = 17;
        this.subject = wakefulService;
        this.number = startId;
        this.extra = measurement;
        this.target = intent;
    }

    /**
     * The three generic constructors differ only in parameter order and all set the same five
     * fields, so each caller can use the one matching its own argument order.
     */
    public BackgroundTask3(Object target, int number, Object subject, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.number = number;
        this.subject = subject;
        this.extra = extra;
    }

    public BackgroundTask3(Object target, Object subject, int number, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.subject = subject;
        this.number = number;
        this.extra = extra;
    }

    public BackgroundTask3(Object target, Object subject, Object extra, int number, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.subject = subject;
        this.extra = extra;
        this.number = number;
    }

    /**
     * Builds job 1, the contact search; limit caps the number of contacts delivered to consumer.
     */
    public BackgroundTask3(Context context, String query, int limit, ListConsumer consumer) {
        this.taskType = 1;
        this.subject = context;
        this.extra = query;
        this.number = limit;
        this.target = consumer;
    }

    /** Re-applies the remembered wallpaper if it is still the one recorded as applied. */
    private void restoreWallpaper() {
        DnaLauncher launcher = ((LauncherRef) this.target).launcher;
        WallpaperRestoreState state = (WallpaperRestoreState) this.subject;
        // Counts this attempt in the shared pendingRestores counter before any check, so it is
        // counted even when the restore is skipped.
        WallpaperApplier.pendingRestores.incrementAndGet();
        boolean stale = state.isStale();
        String wallpaperPath = state.wallpaperPath;
        Rect cropRect = state.cropRect;
        File sourceFile = state.sourceFile;
        String kind = state.kind;
        File appliedFile = state.appliedFile;
        String themeId = state.themeId;
        boolean deferred = false;
        // Every break restore jumps past this block to the final post with deferred still false,
        // so the main thread always hears back when a check fails.
        restore:
        if (!stale && !WallpaperUtils.isSurfaceEffectReleased()) {
            try {
                CacheStore prefs = CacheStore.getInstance();
                // The three keys are read from the cache with "", "" and -1 as defaults when
                // nothing has been stored.
                String appliedThemeId = (String) prefs.peek("", "launcher_studio_applied_theme_id");
                String appliedPath = (String) prefs.peek("", "launcher_studio_applied_wallpaper_path");
                int appliedWallpaperId = (Integer) prefs.peek(-1, "launcher_studio_applied_wallpaper_id");
                // The restore goes ahead only if the stored path and id still match this state,
                // the applied file exists inside the app's files directory, the source is a
                // recovery candidate, and both paths resolve to the same canonical file.
                if (!TextUtils.equals(appliedPath, wallpaperPath) || appliedWallpaperId != state.wallpaperId
                        || !appliedFile.isFile() || !WallpaperUtils.isInsideFilesDir(launcher, appliedFile)
                        || !WallpaperUtils.isRecoveryCandidate(launcher, sourceFile)
                        || !appliedFile.getCanonicalFile().equals(
                                WallpaperUtils.resolveWallpaperFile(launcher, appliedPath).getCanonicalFile())) {
                    break restore;
                }
                // A theme restore needs a non-empty theme id that matches the applied theme id,
                // and the stored theme row must still point at the applied wallpaper path.
                if ("theme".equals(kind)) {
                    if (TextUtils.isEmpty(themeId) || !TextUtils.equals(appliedThemeId, themeId)) {
                        break restore;
                    }
                    SettingsData theme = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(themeId);
                    if (theme == null || !TextUtils.equals(theme.wallpaperPath, appliedPath)) {
                        break restore;
                    }
                } else {
                    // Any kind other than theme must be standalone, with no applied theme id, no
                    // theme id in the state, and the applied path still the current wallpaper
                    // file; an unknown kind always aborts.
                    if (!"standalone".equals(kind) || !TextUtils.isEmpty(appliedThemeId) || themeId != null) {
                        break restore;
                    }
                    if (!WallpaperUtils.isCurrentWallpaperFile(launcher, appliedPath)) {
                        break restore;
                    }
                }
            } catch (IOException | RuntimeException e) {
                break restore;
            }
            try {
                boolean applied;
                if ("theme".equals(kind)) {
                    // The theme row is read again because it may have changed since the checks;
                    // the copy of the crop rectangle keeps the state's Rect unchanged by the
                    // callee.
                    SettingsData theme = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(themeId);
                    if (theme == null || !TextUtils.equals(theme.wallpaperPath, wallpaperPath)
                            || !ThemeManager2.setWallpaperFile(launcher, sourceFile,
                                    cropRect != null ? new Rect(cropRect) : null, state.variant)) {
                        break restore;
                    }
                    // The source is copied to a temporary sibling first and then moved over the
                    // applied file, so the applied file is only replaced by a complete copy.
                    File tempFile = ThemeManager2.tempSiblingFile(appliedFile);
                    boolean moved = false;
                    try {
                        ThemeManager2.copyFile(sourceFile, tempFile);
                        moved = ThemeManager2.moveFile(tempFile, appliedFile);
                    } catch (IOException e) {
                    } finally {
                        // The temporary file is deleted whatever the outcome, including after a
                        // failed copy.
                        ThemeManager2.deleteQuietly(tempFile);
                    }
                    if (!moved) {
                        break restore;
                    }
                    applied = WallpaperUtils.commitAppliedWallpaper(launcher, theme);
                } else {
                    if (!"standalone".equals(kind)) {
                        break restore;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
                    if (bitmap == null) {
                        break restore;
                    }
                    try {
                        ApplyResult result = WallpaperSetter.apply(launcher, bitmap,
                                cropRect != null ? new Rect(cropRect) : null);
                        // A standalone restore counts as applied only when both the home and the
                        // lock screen wallpapers were set.
                        applied = result.homeApplied && result.lockApplied;
                    } finally {
                        // The decoded bitmap is recycled even when applying throws.
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
                if (applied) {
                    // When the launcher is busy, the restore is reported as deferred and not
                    // marked restored yet; otherwise it is marked restored at once.
                    if (WallpaperUtils.isBusy(launcher)) {
                        deferred = true;
                    } else {
                        WallpaperUtils.markRestored(launcher, state);
                    }
                }
            } catch (RuntimeException | OutOfMemoryError e) {
            }
        }
        // Every path through the checks ends here, posting whether the restore was deferred to the
        // main thread.
        ThreadUtils.runOnMainThread(new ActionRunnable6(20, this, deferred));
    }
}
