/*
 * Runnable whose behaviour is chosen by kind, with first, second, third, intValue and
 * secondIntValue reinterpreted per kind. Most kinds do slow work, such as decoding bitmaps or
 * frame sets, and post the result to the main thread with ThreadUtils.runOnMain. Kinds 9, 10 and 0
 * and the result kinds 8 and 1 change state directly. Kinds 7 and 2 each post a new ThumbnailTask
 * of kind 8 or 1 and swap the two ints, so the value later checked against the host's generation
 * or request id becomes intValue. Result kinds 8 and 1 first check that their request is current,
 * and they recycle any bitmap they do not keep.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.DnaModeHomeScreenPreviewBackend;
import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntConsumer;

import org.json.JSONException;

public final class ThumbnailTask implements Runnable {
    public final Object first;
    public final int intValue;
    public final Object third;
    public final Object second;
    public final int secondIntValue;
    public final int kind;

    /**
     * Kind 9 constructor: intValue is the request number checked against the panel's requestId,
     * and secondIntValue is the code passed to ViewFinder2.failure when settings is null.
     */
    public ThumbnailTask(StudioSwitchPanel panel, int intValue, Uri uri, LauncherSettings4 settings, int secondIntValue) {
        this.kind = 9;
        this.first = panel;
        this.intValue = intValue;
        this.second = uri;
        this.third = settings;
        this.secondIntValue = secondIntValue;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Any kind without its own case takes this branch. It decodes a frame set for intValue
            // and secondIntValue and publishes it only when the returned key differs from the key
            // in second.
            default: {
                final Context context = (Context) this.first;
                final StringArrayKey stringArrayKey = (StringArrayKey) this.second;
                final SnapshotConsumer consumer = (SnapshotConsumer) this.third;
                final MultiTypeHolder2 triple = FrameDecoder.decodeFrameSet(context.getApplicationContext(), this.intValue, this.secondIntValue);
                final Bitmap bitmap = (Bitmap) triple.second;
                final StringArrayKey stringArrayKey2 = (StringArrayKey) triple.first;
                PreviewSnapshot snapshot = null;
                if (!stringArrayKey2.equals(stringArrayKey)) {
                    snapshot = new PreviewSnapshot(stringArrayKey2, bitmap);
                    // Each ImageOptions is stored under the style of the helper item at the same
                    // index, so DesktopItemLookup.helper must hold at least as many items as the
                    // array.
                    final ImageOptions[] array = (ImageOptions[]) triple.third;
                    for (int i = 0; i < array.length; ++i) {
                        PreviewSnapshot.put(snapshot, ((ItemInfo2) DesktopItemLookup.helper.get(i)).style, array[i]);
                    }
                }
                else if (bitmap != null && !bitmap.isRecycled()) {
                    // An unchanged key leaves nothing new to show, so the decoded bitmap is
                    // recycled at once and nothing is posted.
                    bitmap.recycle();
                }
                if (snapshot != null) {
                    ThreadUtils.runOnMain(new TaskRunnable13(25, consumer, snapshot));
                }
                return;
            }
            case 10: {
                final ScrollStateHolder holder = (ScrollStateHolder) this.first;
                final CollapsingHeaderLayout collapsingHeaderLayout = (CollapsingHeaderLayout) this.second;
                final NestedScrollView nestedScrollView = (NestedScrollView) this.third;
                // Kind 10 clears both pending restore references on the holder first, then applies
                // the header offset from intValue and the vertical scroll from secondIntValue.
                holder.restoreHeader = null;
                holder.restoreScroll = null;
                collapsingHeaderLayout.setOffset(this.intValue);
                nestedScrollView.scrollTo(0, this.secondIntValue);
                return;
            }
            case 9: {
                final StudioSwitchPanel studioSwitchPanel = (StudioSwitchPanel) this.first;
                final Uri uri = (Uri) this.second;
                final LauncherSettings4 settings = (LauncherSettings4) this.third;
                // A newer request on the panel makes this result stale, and it is dropped without
                // touching the panel.
                if (this.intValue != studioSwitchPanel.requestId) {
                    return;
                }
                // dontShowAgain is reset before the finished check, so a current result clears it
                // even on a finished panel.
                studioSwitchPanel.dontShowAgain = false;
                if (studioSwitchPanel.finished) {
                    return;
                }
                // Null settings gives failure(secondIntValue), and a style outside 0 to 6 gives
                // failure(3). Otherwise the result is a StudioState whose last argument is 1 when
                // both counts are at most 0 and 2 otherwise; for example, style 4 with counts 0
                // and 3 yields 2.
                final StudioState result = (settings != null) ? (((0 <= settings.style) && (settings.style <= 6)) ? new StudioState(2, 1, settings, ((settings.primaryCount <= 0) && (settings.secondaryCount <= 0)) ? 1 : 2) : ViewFinder2.failure(3)) : ViewFinder2.failure(this.secondIntValue);
                studioSwitchPanel.presenter = result;
                // The uri is kept as host only when the outcome's mode is 2.
                studioSwitchPanel.host = ((result.mode == 2) ? uri : null);
                studioSwitchPanel.dismissIfNeeded();
                return;
            }
            case 8: {
                final FirstRunPreviewHost firstRunPreviewHost = (FirstRunPreviewHost) this.first;
                final Bitmap bitmap = ((BitmapResult) this.second).bitmap;
                final ThemePreviewSection themePreviewSection = (ThemePreviewSection) this.third;
                // Kind 8 applies the wallpaper only while generation and mode still match and both
                // config and scene exist; every other path falls through to recycling the
                // delivered bitmap.
                if (this.intValue == firstRunPreviewHost.generation && this.secondIntValue == firstRunPreviewHost.mode) {
                    final ImageOptions options = firstRunPreviewHost.config;
                    if (options != null) {
                        final SearchShellView previewView = firstRunPreviewHost.scene;
                        if (previewView != null) {
                            options.wallpaperUnavailable = false;
                            options.wallpaperMessage = null;
                            final Bitmap previous = firstRunPreviewHost.bitmap;
                            firstRunPreviewHost.wallpaper = themePreviewSection;
                            firstRunPreviewHost.bitmap = bitmap;
                            previewView.setWallpaper(themePreviewSection, bitmap);
                            // The old bitmap is recycled only after the view holds the new one,
                            // and only if it is a different object, so delivering the same bitmap
                            // again does not destroy it.
                            if (previous != firstRunPreviewHost.bitmap && previous != null && !previous.isRecycled()) {
                                previous.recycle();
                            }
                            previewView.applyConfig(options);
                            final ViewTreeObserver viewTreeObserver = firstRunPreviewHost.getViewTreeObserver();
                            // The draw listener is added to the observer that is current now, and
                            // that same observer object is stored on the host.
                            viewTreeObserver.addOnDrawListener(firstRunPreviewHost.drawListener);
                            firstRunPreviewHost.drawObserver = viewTreeObserver;
                            return;
                        }
                    }
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return;
            }
            case 7: {
                final FirstRunPreviewHost firstRunPreviewHost2 = (FirstRunPreviewHost) this.first;
                final Context context2 = (Context) this.second;
                final int[] array2 = (int[]) this.third;
                final int sequence = FirstRunPreviewHost.DEFAULT_STATE;
                // Kinds 7, 6 and 2 pass third[0] and third[1] to loadAppliedWallpaperBitmap, so
                // third must be an int array with at least two entries.
                final BitmapResult bitmapInfo = WallpaperStateUtils.loadAppliedWallpaperBitmap(context2, array2[0], array2[1]);
                final int intValue = this.intValue;
                // The ints are swapped for the kind 8 task: this task's secondIntValue becomes the
                // generation it checks, and intValue becomes the mode, which also picks the
                // preview section.
                ThreadUtils.runOnMain(new ThumbnailTask(firstRunPreviewHost2, this.secondIntValue, intValue, bitmapInfo, ThemePreviewRenderer.sectionFor(intValue, false), 8));
                return;
            }
            case 6: {
                final DnaModeHomeScreenPreviewBackend dnaModeHomeScreenPreviewBackend = (DnaModeHomeScreenPreviewBackend) this.first;
                final Context context3 = (Context) this.second;
                final int[] array3 = (int[]) this.third;
                final BitmapResult bitmapInfo2 = WallpaperStateUtils.loadAppliedWallpaperBitmap(context3, array3[0], array3[1]);
                // Kind 6 hands its wallpaper result to the backend through TaskRunnable17,
                // together with secondIntValue and the section for intValue.
                ThreadUtils.runOnMain(new TaskRunnable17(dnaModeHomeScreenPreviewBackend, this.secondIntValue, bitmapInfo2, ThemePreviewRenderer.sectionFor(this.intValue, false), 7));
                return;
            }
            case 5: {
                final ProfileIconTarget target = (ProfileIconTarget) this.first;
                // Kind 5 loads a scaled bitmap from the path in third using intValue and posts it
                // to the target with secondIntValue.
                ThreadUtils.runOnMain(new IndexedTaskRunnable(target, this.secondIntValue, LauncherUtils.loadScaledBitmap((Context) this.second, this.intValue, (String) this.third), 7));
                return;
            }
            case 4: {
                final DeskWorkspace deskFolderView2 = (DeskWorkspace) this.first;
                final Context context4 = (Context) this.second;
                final String s = (String) this.third;
                final File file = LauncherUtils.resolveFile(context4, s);
                long signature;
                if (file != null && file.isFile()) {
                    final long lastModified = file.lastModified();
                    final long length = file.length();
                    // The signature is length + 31 * lastModified, for example 50 + 31 * 1000 =
                    // 31050; a missing or non-regular file gives -1, and the bitmap load is still
                    // attempted.
                    final long weighted = 31L * lastModified;
                    signature = length + weighted;
                }
                else {
                    signature = -1L;
                }
                ThreadUtils.runOnMain(new FolderBitmapResult(deskFolderView2, s, this.secondIntValue, LauncherUtils.loadScaledBitmap(context4, this.intValue, s), signature));
                return;
            }
            case 3: {
                final DeskProfilePreview profilePreview = (DeskProfilePreview) this.first;
                final Context context5 = (Context) this.second;
                String s2 = ((AssetPreset) this.third).getPath();
                if (s2 != null) {
                    // Only paths under desk_profile/ that exist as files in the app's files
                    // directory are decoded; anything else, including a null path, posts a null
                    // bitmap so the preview still gets an answer.
                    if (s2.startsWith("desk_profile/") && new File(context5.getFilesDir(), s2).isFile()) {
                        s2 = new File(context5.getFilesDir(), s2).getAbsolutePath();
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        // A bounds-only pass reads the image size without allocating pixels, and
                        // the sample size computed from it shrinks the full decode; Math.max makes
                        // an intValue of 0 or below count as 1.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(s2, options);
                        final BitmapFactory.Options options2 = new BitmapFactory.Options();
                        options2.inSampleSize = ThemeManager2.sampleSize(options.outWidth, options.outHeight, Math.max(1, this.intValue));
                        final Bitmap decodeFile = BitmapFactory.decodeFile(s2, options2);
                        ThreadUtils.runOnMain(new IndexedTaskRunnable(profilePreview, this.secondIntValue, decodeFile, 5));
                        return;
                    }
                }
                ThreadUtils.runOnMain(new IndexedTaskRunnable(profilePreview, this.secondIntValue, null, 5));
                return;
            }
            case 2: {
                final CurrentThemePage host = (CurrentThemePage) this.first;
                final Context context6 = (Context) this.second;
                final int[] array4 = (int[]) this.third;
                final BitmapResult bitmapInfo3 = WallpaperStateUtils.loadAppliedWallpaperBitmap(context6, array4[0], array4[1]);
                final int intValue2 = this.intValue;
                // Kind 2 swaps the ints for the kind 1 task: secondIntValue becomes the request id
                // it checks, and intValue becomes the theme mode.
                ThreadUtils.runOnMain(new ThumbnailTask(host, this.secondIntValue, bitmapInfo3, intValue2, ThemePreviewRenderer.sectionFor(intValue2, false)));
                return;
            }
            case 1: {
                final CurrentThemePage host2 = (CurrentThemePage) this.first;
                final BitmapResult bitmapInfo4 = (BitmapResult) this.second;
                final Bitmap bitmap2 = bitmapInfo4.bitmap;
                final ThemePreviewSection section = (ThemePreviewSection) this.third;
                // Kind 1 applies the preview only while the page is not released, the request is
                // current and any activity found is neither finishing nor destroyed; if no
                // activity is found, the preview is still applied.
                if (!host2.released && this.intValue == host2.previewRequestId) {
                    final Activity activity = CurrentThemePage.findActivity(host2.getHostContext());
                    if (activity == null || (!activity.isFinishing() && !activity.isDestroyed())) {
                        ((CurrentThemeBinding) host2.binding).currentThemePreviewLoading.setVisibility(View.GONE);
                        final Context context7 = host2.getHostContext();
                        final int secondIntValue = this.secondIntValue;
                        final ImageOptions imageOptions = ImageOptions.create(context7, ThemePreviewRenderer.forMode(secondIntValue));
                        final int color = ThemeManager2.currentThemeColor();
                        final AtomicInteger sequence2 = ThemeUtils.sequence;
                        // The config starts as a fixed JSON default and the source as "wallpaper".
                        // A failed preference lookup keeps that source, and a failure while
                        // building the JSON keeps the default config.
                        String config = "{\"version\":1}";
                        try {
                            final CloudWallpaper wallpaperInfo = CloudWallpaper.empty();
                            String source = "wallpaper";
                            try {
                                source = AppComponents.components.serviceContainer.get(LauncherPreferences.class).getThemeColorSource();
                            }
                            catch (RuntimeException ex) {
                                // keeps the default source
                            }
                            config = ThemeManager2.buildThemeJson(secondIntValue, color, null, 0, wallpaperInfo, null, ThemeManager2.readThemeColorSource(null, source));
                        }
                        catch (JSONException | RuntimeException ex) {
                            // keeps the default config
                        }
                        String message = null;
                        // The assignment copies the result's failed flag into
                        // wallpaperUnavailable; only a failed load gets the unavailable message,
                        // and otherwise the message is set to null.
                        if ((imageOptions.wallpaperUnavailable = bitmapInfo4.failed)) {
                            message = host2.getStringRes(R.string.launcher_studio_third_party_wallpaper_unavailable);
                        }
                        imageOptions.wallpaperMessage = message;
                        RewardRequest.applyParsed(imageOptions, config);
                        final SearchShellView shellView = new SearchShellView(context7, imageOptions);
                        shellView.setCalendarData(section, bitmap2);
                        final int accent = ColorUtils3.accentColor(context7);
                        // The accent is made fully opaque by setting its alpha to 255.
                        shellView.config.accentColor = ColorMath.withAlpha(accent, 255);
                        shellView.invalidate();
                        final SearchShellView current = host2.getSheetContent();
                        // The frame time carries over from the current view only when the theme is
                        // unchanged; a different theme starts at 0.
                        shellView.frameTime = ((current != null && host2.lastTheme == secondIntValue) ? current.frameTime : 0L);
                        shellView.invalidate();
                        host2.lastTheme = secondIntValue;
                        // The old views leave the preview before the previous bitmap is recycled,
                        // so no attached view draws a recycled bitmap.
                        host2.previewView.removeAllViews();
                        final Bitmap previous2 = host2.previewBitmap;
                        if (previous2 != null && !previous2.isRecycled()) {
                            previous2.recycle();
                        }
                        host2.previewBitmap = bitmap2;
                        host2.previewView.addView(shellView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        host2.updateDragState();
                        // When the request id equals cachedHeight, cachedHeight is reset to 0 and
                        // the result of animateIn on the container replaces hideAnimator.
                        if (this.intValue == host2.cachedHeight) {
                            host2.cachedHeight = 0;
                            host2.hideAnimator = host2.animateIn(((CurrentThemeBinding) host2.binding).currentThemePreviewContainer, host2.hideAnimator);
                        }
                        // The typeface for the config loads last, and TypefaceConsumer receives
                        // the host, the request id and the new view.
                        LauncherUtils.loadTypeface(context7.getApplicationContext(), config, new TypefaceConsumer(host2, this.intValue, shellView));
                        return;
                    }
                }
                // Stale or unusable results recycle the delivered bitmap.
                if (bitmap2 != null && !bitmap2.isRecycled()) {
                    bitmap2.recycle();
                }
                return;
            }
            case 0: {
                final DockSettingsFragment fragment = (DockSettingsFragment) this.first;
                final IntConsumer intConsumer = (IntConsumer) this.second;
                final CachedResourceValue resourceValue = (CachedResourceValue) this.third;
                final int intValue3 = this.intValue;
                // Kind 0 adds the two ints, for example 3 + 2 = 5, and passes the sum to the
                // consumer and the cached value. It then shows the cached value's own reading and
                // pushes the preview config.
                final int sum = intValue3 + this.secondIntValue;
                intConsumer.accept(sum);
                resourceValue.setValue(sum);
                fragment.updateValue(resourceValue.getValue());
                fragment.pushPreviewConfig();
                return;
            }
        }
    }

    /**
     * Kind 1 constructor, with arguments in this order: request id, bitmap result, theme mode,
     * section.
     */
    public ThumbnailTask(CurrentThemePage host, int intValue, BitmapResult bitmapInfo, int secondIntValue, ThemePreviewSection section) {
        this.kind = 1;
        this.first = host;
        this.intValue = intValue;
        this.second = bitmapInfo;
        this.secondIntValue = secondIntValue;
        this.third = section;
    }

    /**
     * Kind 10 constructor: intValue is the header offset and secondIntValue the scroll y.
     */
    public ThumbnailTask(ScrollStateHolder holder, CollapsingHeaderLayout layout, int intValue, NestedScrollView scrollView, int secondIntValue) {
        this.kind = 10;
        this.first = holder;
        this.second = layout;
        this.intValue = intValue;
        this.third = scrollView;
        this.secondIntValue = secondIntValue;
    }

    /**
     * General constructor that takes both ints before second and third, in intValue,
     * secondIntValue order.
     */
    public ThumbnailTask(Object first, int intValue, int secondIntValue, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.intValue = intValue;
        this.secondIntValue = secondIntValue;
        this.second = second;
        this.third = third;
    }

    /**
     * General constructor with the context as second and the ints last; swapping intValue and
     * secondIntValue here still compiles but mixes up checks.
     */
    public ThumbnailTask(Object first, Context second, Object third, int intValue, int secondIntValue, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.intValue = intValue;
        this.secondIntValue = secondIntValue;
    }
}
