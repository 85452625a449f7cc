/*
 * A Runnable that carries many unrelated jobs, picking one by the kind field and reading its
 * inputs from four untyped slots: payload, count, extra and target. The constructors differ mainly
 * in argument order, so each branch's casts in run must match the constructor used for that kind;
 * four constructors fix kind themselves (1, 17, 18, 19) and three take it as a parameter. Most
 * branches do blocking work such as loading bitmaps, querying the database or writing files, then
 * post a follow-up to the main thread through ThreadUtils.runOnMain, often passing this so the
 * follow-up can read the same slots. Any kind from 19 up lands in the default branch.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

public final class TaskRunnable7 implements Runnable {
    /**
     * Main input; its type depends on kind, such as a Context for kinds 0, 1, 5, 10 and 14 or a
     * package name String for kind 2.
     */
    public final Object payload;
    /**
     * Integer input whose meaning changes by kind: a result count, preset, list index, row height,
     * seed colour, crop mode, status code or start id.
     */
    public final int count;
    /**
     * Secondary input, such as a size array, a callback, a latch or an exception.
     */
    public final Object extra;
    /**
     * Usually the object the work is for, such as a page, loader or adapter; kind 18 puts the
     * response body here.
     */
    public final Object target;
    // selects which task run() performs
    public final int kind;

    public TaskRunnable7(UploadRunnable upload, int code, Exception exception, byte[] body, Map headers) {
        this.kind = 18;
        this.payload = upload;
        this.count = code;
        this.extra = exception;
        this.target = body;
    }

    /**
     * Kind 19 has no case of its own, so run handles it in the default branch.
     */
    public TaskRunnable7(MultiRoleAdapter adapter, int startId, LogService logger, Intent intent) {
        this.kind = 19;
        this.payload = adapter;
        this.count = startId;
        this.extra = logger;
        this.target = intent;
    }

    /**
     * This and the next two constructors take kind from the caller and differ only in where count
     * sits among the parameters.
     */
    public TaskRunnable7(Object target, int count, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.count = count;
        this.payload = payload;
        this.extra = extra;
    }

    public TaskRunnable7(Object target, Object payload, int count, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.count = count;
        this.extra = extra;
    }

    public TaskRunnable7(Object target, Object payload, Object extra, int count, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.count = count;
    }

    /**
     * Kind 1, a search: the query goes in extra, the result count in count and the callback in
     * target.
     */
    public TaskRunnable7(Context context, String str, int i, ResultCallback8 callback) {
        this.kind = 1;
        this.payload = context;
        this.extra = str;
        this.count = i;
        this.target = callback;
    }

    /**
     * Kind 17: count and the context gate the lookup, and the child tag is stored in target.
     */
    public TaskRunnable7(int i, ComponentContext componentContext, DockGridLayout parentContainer, String childTag, int unused) {
        this.kind = 17;
        this.count = i;
        this.payload = componentContext;
        this.extra = parentContainer;
        this.target = childTag;
    }

    @Override
    public final void run() {
        // saved is changed only by kind 14; record, result and deletable are scratch values shared
        // by several kinds, and defaultPivotY stays 0 for kind 12.
        boolean saved = true;
        SettingsData record = null;
        Object result = null;
        int defaultPivotY = 0;
        Deletable deletable = null;
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.payload;
                int[] size = (int[]) this.extra;
                // The applied wallpaper at the preview's size, and the classic (style 0) items.
                BitmapResult background = WallpaperStateUtils.loadAppliedWallpaperBitmap(context, size[0], size[1]);
                TileLayout wallpaper = LauncherUtils2.loadLauncherItems(0);
                // Both loaded values go to TaskRunnable11, kind 14, on the main thread.
                ThreadUtils.runOnMain(new TaskRunnable11(this, background, wallpaper, 14));
                return;
            }
            case 1: {
                Context context = (Context) this.payload;
                String query = (String) this.extra;
                ResultCallback8 callback = (ResultCallback8) this.target;
                // run() is called directly, so BackgroundTask3 works on this runnable's thread,
                // and its results go straight to the callback.
                new BackgroundTask3(context, query, this.count, new ListConsumer() {
                    @Override
                    public void accept(ArrayList searchResults) {
                        callback.onResults(searchResults);
                    }
                }).run();
                return;
            }
            case 2: {
                String packageName = (String) this.payload;
                try {
                    // Only the first launcher activity is used, with its badged icon at the device
                    // density; no activity, a null entry or any exception leaves result null, and
                    // then nothing is posted.
                    List activities = AppUtils.getLauncherActivities(packageName, null, true);
                    if (activities != null && !activities.isEmpty()) {
                        LauncherActivityInfo info = (LauncherActivityInfo) activities.get(0);
                        if (info != null) {
                            result = info.getBadgedIcon(AppUtils5.getDensityDpi());
                        }
                    }
                } catch (Exception ignored) {}
                if (result != null) {
                    ThreadUtils.runOnMain(new TaskRunnable(11, this, result));
                }
                return;
            }
            case 3: {
                // Renders the entry's drawable from the icon pack at the holder's image size and
                // hands the bitmap to DeferredTask kind 19 on the main thread.
                ItemListAdapter holder = (ItemListAdapter) this.target;
                IconPack loader = holder.listener;
                String key = ((BitmapEntry) this.payload).key;
                Bitmap bitmap = loader.renderDrawable(holder.imageSize, key);
                ThreadUtils.runOnMain(new DeferredTask(19, this, bitmap));
                return;
            }
            case 4: {
                FeaturedThemesPanel page = (FeaturedThemesPanel) this.target;
                int preset = this.count;
                // The layout listener is removed when this preset is no longer the current
                // request, once positionCarousel reports success, or when the frame has left the
                // window; otherwise it stays to retry on a later layout pass.
                if (!page.isCurrentRequest(preset)) {
                    page.removeLayoutListener();
                } else if (page.positionCarousel(preset, (FeaturedTheme) this.payload) || !((FrameLayout) this.extra).isAttachedToWindow()) {
                    page.removeLayoutListener();
                }
                return;
            }
            case 5: {
                String successLabel = "success";
                Context context = (Context) this.payload;
                String presetId = (String) this.extra;
                int preset = this.count;
                AppController applyResult;
                try {
                    // Builds the preset's theme, stores it, then applies it under the
                    // ThemeManager2 class lock so two applies cannot interleave.
                    record = ThemeManager2.createFeaturedTheme(context, preset, presetId);
                    result = record;
                    LauncherDatabase.getInstance(false).getLauncherThemeDao().insert(record);
                    synchronized (ThemeManager2.class) {
                        applyResult = ThemeManager2.applyTheme(context, record);
                    }
                    // The code treats suppressed true as success; when it is false, the stored row
                    // and its files are removed again so a failed apply leaves no theme behind.
                    if (!applyResult.suppressed) {
                        LauncherDatabase.getInstance(false).getLauncherThemeDao().deleteThemeById(record.id);
                        ThemeManager2.deleteThemeFiles(context, record);
                    }
                } catch (IOException | JSONException | RuntimeException | OutOfMemoryError e) {
                    // result is set only after createFeaturedTheme returns, so cleanup runs only
                    // when a record exists; errors before that, including OutOfMemoryError, go
                    // straight to a failed result.
                    if (result != null) {
                        LauncherDatabase.getInstance(false).getLauncherThemeDao().deleteThemeById(record.id);
                        ThemeManager2.deleteThemeFiles(context, record);
                    }
                    applyResult = ThemeManager2.failedResult("featured_preset_prepare_exception");
                }
                boolean applied = applyResult.suppressed;
                // Logs apply_success or apply_failed; the reason is blank on success, and
                // changed_count is the size of the result's view set.
                Analytics.logEvent("apply_".concat(applied ? "success" : "failed"), "featured_themes",
                        LauncherUtils5.param(!applied ? "failure" : successLabel, "result"),
                        LauncherUtils5.param(applied ? "" : (String) applyResult.state, "reason"),
                        LauncherUtils5.param(Analytics.presetKey(preset), "preset"),
                        Analytics.presetParam(EventLogger.themeName(preset)),
                        LauncherUtils5.param(((Set) applyResult.view).size(), "changed_count"));
                ThreadUtils.runOnMain(new TaskRunnable(20, this, applyResult));
                return;
            }
            case 6: {
                ItemListAdapter holder = (ItemListAdapter) this.target;
                IconPack loader = holder.listener;
                String key = ((BitmapEntry) this.payload).key;
                // Same render as kind 3, but the bitmap goes to ActionRunnable6 kind 8.
                Bitmap bitmap = loader.renderDrawable(holder.imageSize, key);
                ThreadUtils.runOnMain(new ActionRunnable6(8, this, bitmap));
                return;
            }
            case 7: {
                AppLabelRepository labelLoader = (AppLabelRepository) this.target;
                labelLoader.clearOnce();
                int targetSize = this.count;
                // Fetches extra rows because filtering can drop some: a targetSize of 5 asks for
                // max(20, 9) = 20 rows, and 0 asks for max(0, 4) = 4.
                int overfetchTarget = Math.max(targetSize * 4, targetSize + 4);
                ArrayList presentableList = ClampMath.filterList(
                        ((AppLabelDao_Impl) labelLoader.store).getMostFrequentExcluding(overfetchTarget, (ArrayList) this.payload),
                        labelLoader.filter, true, true);
                // Trims to targetSize; a shorter list passes through unchanged, so the callback
                // can get fewer labels than asked.
                ArrayList finalLabels = presentableList.size() > targetSize ? new ArrayList<>(presentableList.subList(0, targetSize)) : presentableList;
                ((ListCallback) this.extra).onResult(finalLabels);
                return;
            }
            case 8:
                // The placeholder info is stored only if the widget count has not changed since
                // this task was made, so a result from before a change is dropped.
                if (this.count == ((LauncherWidgetManager) this.target).widgetCountVolatile) {
                    ((WidgetRestorePlaceholder) this.payload).placeholderInfo = (WidgetState) this.extra;
                }
                return;
            case 9:
                ((SearchPanelController) this.target).bindMediaCard((MediaCardService) this.payload, (MergeState) this.extra, this.count + 1);
                return;
            case 10: {
                Context context = (Context) this.payload;
                int[] size = (int[]) this.extra;
                // The same for the minimal (style 1) preview.
                BitmapResult background = WallpaperStateUtils.loadAppliedWallpaperBitmap(context, size[0], size[1]);
                TileLayout wallpaper = LauncherUtils2.loadLauncherItems(1);
                // Same flow as kind 0 for style 1, but the results go to TaskRunnable5 kind 9.
                ThreadUtils.runOnMain(new TaskRunnable5(this, background, wallpaper, 9));
                return;
            }
            case 11:
                try {
                    // A loaded thumbnail is applied only if the owner is not paused, the loader's
                    // generation still equals the owner's load token, the owner still holds this
                    // loader's item list and count is a valid index; any failed check falls
                    // through to the discard path below.
                    if (!((ThumbnailLoader) this.target).owner.mPaused) {
                        ThumbnailLoader thumbnailLoader = (ThumbnailLoader) this.target;
                        if (thumbnailLoader.generation == thumbnailLoader.owner.mLoadToken) {
                            ThumbnailLoader current = (ThumbnailLoader) this.target;
                            ArrayList ownerItems = current.owner.mItems;
                            ArrayList items = current.items;
                            if (ownerItems == items && this.count < items.size()) {
                                IconRequest item = (IconRequest) ((ThumbnailLoader) this.target).items.get(this.count);
                                ThumbnailResult loaded = (ThumbnailResult) this.payload;
                                Bitmap oldBitmap = item.bitmap;
                                // The bitmap being replaced is recycled so its memory is freed at
                                // once.
                                if (oldBitmap != null && !oldBitmap.isRecycled()) {
                                    item.bitmap.recycle();
                                }
                                item.callback = loaded.previewModel;
                                item.bitmap = loaded.bitmap;
                                item.loaded = loaded.missingWallpaper;
                                item.ready = true;
                                // Clearing the result's reference moves ownership to the item, so
                                // nothing later recycles the bitmap now shown.
                                loaded.bitmap = null;
                                View itemView = item.view;
                                // Rebinds only when the item's view is still attached to a parent.
                                if (itemView != null && itemView.getParent() != null) {
                                    ThumbnailLoader bound = (ThumbnailLoader) this.target;
                                    boolean selected = bound.owner.isInUse(item);
                                    // the loader's four ints are the card colours ActionRunnable10 hands it
                                    bound.owner.bindSetupCard(itemView, item, selected, bound.maxWidth, bound.maxHeight, bound.thumbWidth, bound.thumbHeight);
                                }
                                return;
                            }
                        }
                    }
                    // the result is stale, so its bitmap is released
                    ThumbnailResult discarded = (ThumbnailResult) this.payload;
                    Bitmap discardedBitmap = discarded.bitmap;
                    if (discardedBitmap != null && !discardedBitmap.isRecycled()) {
                        discarded.bitmap.recycle();
                    }
                    discarded.bitmap = null;
                } finally {
                    ((CountDownLatch) this.extra).countDown();
                }
                return;
            case 12: {
                PopupMenuController menu = (PopupMenuController) this.target;
                int width = menu.attachedView.getWidth();
                int height = menu.attachedView.getHeight();
                // count is the height of one row, so three items at 48 px give a menuHeight of
                // 144.
                int menuHeight = ((ArrayList) this.payload).size() * this.count;
                ImageInfo anchor = (ImageInfo) this.extra;
                int menuWidth = ((NestedScrollView) menu.binding.tertiary).getWidth();
                int screenMargin = menu.resolveResources().getDimensionPixelSize(R.dimen.app_drawer_popup_menu_screen_margin);
                int verticalGap = menu.resolveResources().getDimensionPixelSize(R.dimen.app_drawer_popup_menu_vertical_gap);
                int anchorX = anchor.position.x;
                Rect bounds = anchor.bounds;
                int anchorRight = bounds.width() + anchorX;
                Point position = anchor.position;
                int anchorY = position.y;
                int anchorBottom = bounds.height() + anchorY;
                // Left-aligns with the anchor unless the menu would pass the right margin, then
                // right-aligns with the anchor's right edge, and clamps into [margin, width -
                // menuWidth - margin]. With width 1080, margin 16, menuWidth 400, anchorX 800 and
                // anchor width 100: 1200 > 1064, so 900 - 400 = 500; min(500, 664) = 500 and
                // max(16, 500) = 500.
                int left = Math.max(screenMargin,
                        Math.min(anchorX + menuWidth > width - screenMargin ? anchorRight - menuWidth : anchorX,
                        Math.max(screenMargin, width - menuWidth - screenMargin)));
                int top = anchorBottom + verticalGap;
                int above = anchorY - menuHeight - verticalGap;
                // Opens below the anchor unless that passes the bottom margin; then it goes above
                // if that fits, and otherwise is clamped into the screen.
                if (top + menuHeight > height - screenMargin) {
                    if (above >= screenMargin) {
                        top = above;
                    } else {
                        top = Math.max(screenMargin,
                                Math.min(top, Math.max(screenMargin, height - menuHeight - screenMargin)));
                    }
                }
                Point point = new Point(left, top);
                int positionX = position.x;
                // Pivot X is the anchor's centre measured from the menu's left edge, clamped to
                // the menu width, so scaling grows from the anchor.
                int pivotX = Math.max(0,
                        Math.min(bounds.width() / 2 + positionX - point.x, ((NestedScrollView) menu.binding.tertiary).getWidth()));
                // A menu placed above the anchor pivots from its bottom edge, one below from its
                // top.
                int pivotY = point.y < position.y ? ((NestedScrollView) menu.binding.tertiary).getHeight() : defaultPivotY;
                View scrollView = (NestedScrollView) menu.binding.tertiary;
                Rect tempRect = ViewUtils.tempRect;
                scrollView.setPivotX(pivotX);
                scrollView.setPivotY(pivotY);
                ((NestedScrollView) menu.binding.tertiary).setX(point.x);
                ((NestedScrollView) menu.binding.tertiary).setY(point.y);
                return;
            }
            case 13: {
                // The wallpaper preview load over this version's draft (ThemeSource), page
                // (ThemePreviewFragment) and cached source (PathFactory), as BackgroundTask3 kind 12.
                Integer pendingColor = null;
                // A missing or undecodable file gives null, which skips palette extraction and
                // keeps count as the colour.
                Bitmap bitmap = BitmapFactory.decodeFile(((File) ((ThemeSource) this.payload).wallpaperFile).getAbsolutePath());
                ThemePreviewSection crop = ThemePreviewRenderer.sectionFor(((ThemeSource) this.payload).launcherStyle, false);
                int color = this.count;
                if (bitmap != null && !bitmap.isRecycled()) {
                    try {
                        PaletteBuilder extractor = new PaletteBuilder(bitmap);
                        extractor.maxColors = 12;
                        extractor.maxPixels = 12544;
                        extractor.maxSide = -1;
                        LookupTable colors = extractor.generate();
                        // Picks the light swatch, then the palette's maxItem, then the dark
                        // swatch; with none, or on a RuntimeException, the colour stays count.
                        ColorSample swatch = colors.findByKey(ThemePalette.lightPalette);
                        if (swatch == null) {
                            swatch = colors.maxItem;
                        }
                        if (swatch == null) {
                            swatch = colors.findByKey(ThemePalette.darkPalette);
                        }
                        color = BackupUtils2.toOpaqueColor(swatch == null ? color : swatch.rgb);
                    } catch (RuntimeException ignored) {}
                }
                // When PathFactory holds a cached source, its wallpaperId becomes the applied
                // colour and its sourceName the source; otherwise the extracted colour is used and
                // the source is "wallpaper".
                synchronized (PathFactory.class) {
                    ThemeSource pending = PathFactory.cachedSource;
                    if (pending != null) {
                        pendingColor = (Integer) pending.wallpaperId;
                        result = pendingColor;
                    }
                }
                String source;
                synchronized (PathFactory.class) {
                    ThemeSource pending = PathFactory.cachedSource;
                    source = pending == null ? "wallpaper" : pending.sourceName;
                }
                int appliedColor = result != null ? pendingColor.intValue() : color;
                ThemePreviewFragment page = (ThemePreviewFragment) this.target;
                ThemeSource preview = (ThemeSource) this.payload;
                Rect cropRect = (Rect) preview.cropRect;
                int cropMode = preview.blurProgress;
                int[] size = (int[]) this.extra;
                Bitmap cropped = ThemePreviewFragment.applyAdjustments(page, bitmap, cropRect, cropMode, size[0], size[1]);
                // The decoded bitmap is recycled only when applyAdjustments returned a different
                // object, since the same one may be passed on.
                if (cropped != bitmap) {
                    ThemePreviewFragment.recycleBitmap(bitmap);
                }
                ThreadUtils.runOnMain(new WallpaperPreviewTask(this.payload, this.target, cropped, color, pendingColor, source, appliedColor, crop));
                return;
            }
            case 14: {
                Context context = (Context) this.payload;
                // the draft wallpaper (ThemeSource, as BackgroundTask3 kind 13 saves it); count is the seed colour
                ThemeSource preview = (ThemeSource) this.extra;
                int mode = this.count;
                SettingsData previewRecord = null;
                try {
                    // Saves the draft as a theme record, inserts it and deletes the draft's
                    // wallpaper file; any failure removes the record's files and marks saved
                    // false.
                    previewRecord = ThemeManager2.saveCurrentTheme(context, preview, mode);
                    LauncherDatabase.getInstance(false).getLauncherThemeDao().insert(previewRecord);
                    ThemeManager2.deleteQuietly((File) preview.wallpaperFile);
                } catch (IOException | RuntimeException | JSONException e) {
                    ThemeManager2.deleteThemeFiles(context, previewRecord);
                    saved = false;
                }
                // cachedSource is cleared only after a successful save, so a failed save keeps the
                // draft for another try.
                if (saved) {
                    synchronized (PathFactory.class) {
                        PathFactory.cachedSource = null;
                    }
                }
                Analytics.logSave(saved ? "save_success" : "save_failed", "theme_preview", saved, saved ? "" : "store_failed",
                        ((ThemeSource) this.extra).launcherStyle);
                ThreadUtils.runOnMain(new ActionRunnable10(12, this, saved));
                return;
            }
            case 15: {
                // The crop save over this version's wallpaper editor, as BackgroundTask3 kind 14.
                WallpaperEditorFragment page = (WallpaperEditorFragment) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                Rect cropRect = (Rect) this.extra;
                int cropMode = this.count;
                // A random UUID names the file, so each save gets its own file.
                String fileName = UUID.randomUUID().toString();
                File dir = new File(page.getContext().getFilesDir(), "user_wallpapers");
                // If the folder cannot be created, result stays null and the failure toast is
                // shown.
                if (dir.exists() || dir.mkdirs()) {
                    File file = new File(dir, fileName);
                    try {
                        ThemeSource preview = null;
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            // PNG is lossless, so the quality argument 0 is ignored.
                            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                            stream.flush();
                            if (compressed) {
                                int themeId = page.launcherStyle;
                                preview = new ThemeSource();
                                preview.sourceName = "wallpaper";
                                preview.wallpaperFile = file;
                                preview.launcherStyle = themeId;
                                // The crop rect is copied so later changes to the caller's Rect do
                                // not reach the draft.
                                preview.cropRect = cropRect == null ? null : new Rect(cropRect);
                                preview.blurProgress = cropMode;
                                preview.cloudWallpaper = page.cloudSource;
                            } else {
                                file.delete();
                            }
                        }
                        result = preview;
                    } catch (IOException | RuntimeException e) {
                        // A write error deletes the partial file and leaves result null, which
                        // leads to the failure toast.
                        file.delete();
                    }
                }
                if (result == null) {
                    ThreadUtils.runOnMain(() -> {
                        page.setApplying(false);
                        ToastUtil.show(R.string.launcher_studio_wallpaper_set_failed);
                    });
                } else {
                    final ThemeSource draft = (ThemeSource) result;
                    // On the main thread the draft becomes both currentSource and cachedSource,
                    // under the PathFactory lock that kinds 13 and 14 also take.
                    ThreadUtils.runOnMain(() -> {
                        synchronized (PathFactory.class) {
                            PathFactory.currentSource = draft;
                            PathFactory.cachedSource = draft;
                        }
                        page.setApplying(false);
                        page.notifyItemChanged(R.string.launcher_studio_setup_preview_title);
                    });
                }
                return;
            }
            case 16: {
                DnaLauncher launcher = ((LoadRequestState) this.target).launcher;
                // The payload is the wallpaper recovery request; the shared ThemeInstaller applies
                // it again and answers whether the wallpaper took.
                ThemeRequest selection = (ThemeRequest) this.payload;
                boolean applied = SharedPools.THEME_INSTALLER.isThemeApplied(launcher, selection);
                // The answer goes to ActionRunnable10 kind 15 on the main thread.
                ThreadUtils.runOnMain(new ActionRunnable10(15, this, applied));
                return;
            }
            case 17:
                // The tag lookup runs only when shouldApply passes for this count and context; a
                // missing child or one that is not Deletable sets null.
                if (ContextUtilsKt.shouldApply(this.count, (ComponentContext) this.payload)) {
                    DockGridLayout layout = (DockGridLayout) this.extra;
                    String childTag = (String) this.target;
                    View child = layout.findView(childTag);
                    if (child instanceof Deletable) {
                        deletable = (Deletable) child;
                        result = deletable;
                    }
                    ContextUtilsKt.setDeletable(deletable);
                }
                return;
            case 18: {
                UploadRunnable upload = (UploadRunnable) this.payload;
                int code = this.count;
                Exception exception = (Exception) this.extra;
                byte[] body = (byte[]) this.target;
                ((NetworkCallback) upload.callback).onResult(code, exception, body);
                return;
            }
            default: {
                MultiRoleAdapter adapter = (MultiRoleAdapter) this.payload;
                int startId = this.count;
                LogService logger = (LogService) this.extra;
                Intent intent = (Intent) this.target;
                Service service = (Service) adapter.payload;
                WakefulService callbacks = (WakefulService) service;
                // Kind 19: only when handleStop accepts the start id does it log the id and
                // complete the wakeful intent; otherwise nothing happens.
                if (callbacks.handleStop(startId)) {
                    logger.logger.logValue(startId, "Local AppMeasurementService processed last upload request. StartId");
                    LogService runtimeLogger = MeasurementRuntime.getInstance(service, null, null, null).logger;
                    ComponentContext2.checkInitialized(runtimeLogger);
                    runtimeLogger.logger.log("Completed wakeful intent.");
                    callbacks.completeWakefulIntent(intent);
                }
                return;
            }
        }
    }
}
