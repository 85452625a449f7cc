/*
 * Runs the wallpaper editor settings page: it reads one-shot launch arguments, picks a source
 * image, decodes it off the main thread, then shows it in a crop view with a blur slider and an
 * accent-tinted apply button. The source is either a picked uri or a cloud wallpaper whose HD file
 * is loaded from cache or fetched by a background download, and both paths end in loadUri,
 * decodeUri and showDecoded. Background work posts its result back to the main thread, and
 * showDecoded and onDownloadFinished drop any result that arrives after detachFrom has set
 * destroyed. displayBitmap and blurredBitmap belong to this page and are recycled when replaced or
 * when the page detaches. On Android 12 and later the blur preview is a radius handed to the crop
 * view; older versions hand the bitmap, progress and a loadGeneration number to BlurPreviewTask.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.HardwareRenderer;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.wallpaper.ThemeWallpaperCropView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class WallpaperEditorFragment extends BaseSettingsPage<WallpaperEditorBinding> implements DownloadCallback {

    /**
     * The decoded, orientation-corrected image shown in the crop view; it is recycled when a newer
     * decode replaces it or when the page detaches.
     */
    public Bitmap displayBitmap;
    /**
     * Cached blurred copy of displayBitmap; it is recycled and nulled whenever a new image is
     * shown, the blur is reset, or the page detaches.
     */
    public Bitmap blurredBitmap;
    /**
     * Set from the direct_wallpaper argument; it switches the titles, the apply button's width and
     * label, and hides the loading indicator while applying.
     */
    public boolean directWallpaper;
    /**
     * Read from the return_home_after_direct_apply argument, false when there are no arguments.
     */
    public boolean returnHomeAfterApply;
    /**
     * Read from the return_page_id_after_direct_apply argument, defaulting to the built-in
     * wallpapers string id.
     */
    public int returnPageId = R.string.dna_builtin_wallpapers;
    /**
     * True while an apply is running; setApplying keeps it and hasScrollPosition reports it.
     */
    public boolean applying;
    /**
     * Mirrors the last visible flag passed to showLoading, so the drag and zoom hint stays hidden
     * while loading.
     */
    public boolean loadingVisible;
    /**
     * Set once in detachFrom; late decode and download results check it and are discarded.
     */
    public boolean destroyed;
    /**
     * Always 0, 1 or 2; any other value from preferences or arguments is normalized to 0 in
     * setupViews.
     */
    public int launcherStyle = 0;
    /**
     * Built from the cloud arguments only when both the large url and the cache key are non-empty;
     * otherwise CloudWallpaper.empty().
     */
    public CloudWallpaper cloudSource = CloudWallpaper.empty();
    /**
     * Advanced on every blur request and on detach; each blur request passes its fresh value to
     * BlurPreviewTask.
     */
    public int loadGeneration;
    /**
     * Layout height of the bottom action container captured in setupViews, before any insets
     * handling runs; it is also passed to the crop view as its inset.
     */
    public int baseHeight;
    /**
     * Bottom padding of the bottom action container captured at the same time as baseHeight.
     */
    public int basePaddingBottom;
    /**
     * Black or white, chosen in applyTintColor to contrast with the accent; it colors the apply
     * label and its spinner.
     */
    public int tintColor = 0xFFFFFFFF;
    /**
     * The most recent blur progress passed to applyBlurPreview, 0 to 100 from the seek bar.
     */
    public int pendingSize;
    /**
     * Copy of the crop view's crop bounds, used to center the loading indicator over the crop
     * area.
     */
    public final RectF cropRect = new RectF();
    /**
     * The animating spinner drawn inside the apply button; it is stopped before the button is
     * rebuilt, so that only one spinner animates at a time.
     */
    private Drawable activeSpinner;

    /**
     * Returns 0 instead of a title id in direct mode, and the editor title otherwise.
     */
    @Override
    public final int getTitleRes() {
        return directWallpaper
            ? 0
            : R.string.launcher_studio_wallpaper_editor_title;
    }

    /**
     * Returns a string resource id rather than a layout: the preview title in direct mode, the
     * editor title otherwise.
     */
    @Override
    public final int getLayoutId() {
        return directWallpaper
            ? R.string.launcher_studio_wallpaper_preview_title
            : R.string.launcher_studio_wallpaper_editor_title;
    }

    /**
     * Header text: the preview title in direct mode, the setup title otherwise.
     */
    public final int getHeaderTitleResId() {
        return directWallpaper
            ? R.string.launcher_studio_wallpaper_preview_title
            : R.string.launcher_studio_create_setup_title;
    }

    /**
     * Inflates the editor layout without a parent and resolves each required child in a fixed
     * order; missingId always holds the id being looked up, so the first lookup that returns null
     * is the one named in the error.
     */
    @Override
    public final WallpaperEditorBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.theme_wallpaper_editor_layout, null, false);
        int missingId = R.id.apply_button;
        DnaLabel applyButton = (DnaLabel) ViewLookup.findChildViewById(view, R.id.apply_button);
        if (applyButton != null) {
            missingId = R.id.blur_value;
            DnaLabel blurValue = (DnaLabel) ViewLookup.findChildViewById(view, R.id.blur_value);
            if (blurValue != null) {
                missingId = R.id.bottom_action_container;
                LinearLayout bottomActionContainer =
                    (LinearLayout) ViewLookup.findChildViewById(view, R.id.bottom_action_container);
                if (bottomActionContainer != null) {
                    missingId = R.id.bottom_action_divider;
                    View bottomActionDivider = ViewLookup.findChildViewById(view, R.id.bottom_action_divider);
                    if (bottomActionDivider != null) {
                        missingId = R.id.crop_container;
                        FrameLayout cropContainer =
                            (FrameLayout) ViewLookup.findChildViewById(view, R.id.crop_container);
                        if (cropContainer != null) {
                            missingId = R.id.drag_zoom_hint;
                            DnaLabel dragZoomHint =
                                (DnaLabel) ViewLookup.findChildViewById(view, R.id.drag_zoom_hint);
                            if (dragZoomHint != null) {
                                missingId = R.id.editor_controls_panel;
                                LinearLayout editorControlsPanel =
                                    (LinearLayout) ViewLookup.findChildViewById(view, R.id.editor_controls_panel);
                                if (editorControlsPanel != null) {
                                    // The inflated root is a ConstraintLayout and is passed twice
                                    // to the binding, as the root view and as the editor root.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    missingId = R.id.fixed_display_switch;
                                    SwitchMaterial fixedDisplaySwitch =
                                        (SwitchMaterial) ViewLookup.findChildViewById(view, R.id.fixed_display_switch);
                                    if (fixedDisplaySwitch != null) {
                                        missingId = R.id.loading_indicator;
                                        LinearLayout loadingIndicator =
                                            (LinearLayout) ViewLookup.findChildViewById(view, R.id.loading_indicator);
                                        if (loadingIndicator != null) {
                                            missingId = R.id.loading_message;
                                            DnaLabel loadingMessage =
                                                (DnaLabel) ViewLookup.findChildViewById(view, R.id.loading_message);
                                            if (loadingMessage != null) {
                                                missingId = R.id.wallpaper_blur_seekbar;
                                                SeekBar blurSeekBar = (SeekBar) ViewLookup.findChildViewById(
                                                    view,
                                                    R.id.wallpaper_blur_seekbar
                                                );
                                                if (blurSeekBar != null) {
                                                    missingId = R.id.wallpaper_crop_view;
                                                    ThemeWallpaperCropView cropView =
                                                        (ThemeWallpaperCropView) ViewLookup.findChildViewById(
                                                            view,
                                                            R.id.wallpaper_crop_view
                                                        );
                                                    if (cropView != null) {
                                                        return new WallpaperEditorBinding(
                                                            root,
                                                            applyButton,
                                                            blurValue,
                                                            bottomActionContainer,
                                                            bottomActionDivider,
                                                            cropContainer,
                                                            dragZoomHint,
                                                            editorControlsPanel,
                                                            root,
                                                            fixedDisplaySwitch,
                                                            loadingIndicator,
                                                            loadingMessage,
                                                            blurSeekBar,
                                                            cropView
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message carries the resource name of that view,
        // and null is returned if fail returns normally.
        ErrorReporter.fail(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId))
        );
        return null;
    }

    @Override
    public final WallpaperEditorBinding createView(
        Context context,
        View.OnClickListener onClickListener
    ) {
        // The superclass builds the views and the binding; this override only adds the black
        // background.
        WallpaperEditorBinding result = (WallpaperEditorBinding) super.createView(context, onClickListener);
        // The binding may still be null after super.createView, so the background is set only when
        // it exists.
        if (binding != null) {
            binding.editorRoot.setBackgroundColor(Color.BLACK);
        }
        return result;
    }

    @Override
    public final boolean hasScrollPosition() {
        return applying;
    }

    /**
     * Order matters: destroyed is set first so pending decodes and downloads are ignored, and the
     * bitmaps are detached from the crop view before they are recycled, so the view never holds a
     * recycled bitmap.
     */
    @Override
    public final void detachFrom() {
        destroyed = true;
        // Moving the generation on leaves any blur request started before detaching with an
        // outdated number.
        loadGeneration++;
        if (binding != null) {
            binding.cropView.setDisplayBitmap(null);
            binding.cropView.setWallpaperBlurRadius(0f);
        }
        // recycleQuietly tolerates null and already-recycled bitmaps; the field is nulled so later
        // calls cannot reach the recycled instance.
        recycleQuietly(blurredBitmap);
        blurredBitmap = null;
        if (
            displayBitmap != null && !displayBitmap.isRecycled()
        ) {
            displayBitmap.recycle();
        }
        displayBitmap = null;
        super.detachFrom();
    }

    /**
     * True only when the context is an Activity that is finishing or destroyed; any other context
     * counts as still alive.
     */
    public static boolean isActivityGone(WallpaperEditorFragment frag) {
        Context ctx = frag.getContext();
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Styles the controls, wires the listeners, consumes the pending arguments and then starts
     * exactly one load path: a picked uri, a cached or downloaded cloud HD file, or the failure
     * toast and close.
     */
    @Override
    public final void setupViews() {
        // The theme accent tints the controls until a decoded image supplies a palette color in
        // showDecoded.
        int defaultAccent = ImageUtils.getThemeColor(getContext());
        binding.editorRoot.setBackgroundColor(Color.BLACK);
        binding.bottomActionContainer.setBackgroundColor(Color.TRANSPARENT);
        binding.bottomActionDivider.setVisibility(View.GONE);
        binding.editorControlsPanel.setBackground(
            roundedBackground(0x99000000, 24f)
        );
        // Starting checked means updateBlurSeekbarVisibility shows the drag and zoom hint once
        // loading ends.
        binding.fixedDisplaySwitch.setChecked(true);
        // The 0 to 100 range matches the clamp in blurRadiusFor, so the full slider maps onto blur
        // radii 1 to 18.
        binding.blurSeekBar.setMax(100);
        updateBlurLabel(0);
        applyTintColor(defaultAccent);
        binding.dragZoomHint.setBackground(
            roundedBackground(0x80000000, 14f)
        );
        // Captured before the insets listener is installed, so these are the layout's own values
        // and not ones already adjusted for insets.
        baseHeight = binding.bottomActionContainer.getLayoutParams().height;
        basePaddingBottom =
            binding.bottomActionContainer.getPaddingBottom();
        binding.cropView.setInsets(baseHeight);
        updateCropTranslation();
        binding.cropView.addOnLayoutChangeListener(
            new PreviewLayoutListener(7, this)
        );
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(
            binding.editorRoot,
            new InsetsListener(2, this)
        );
        // Insets are requested at once when the root is attached; otherwise the request is
        // deferred to an attach-state listener, because a detached view does not get insets
        // dispatched.
        View insetsRoot = binding.editorRoot;
        if (insetsRoot.isAttachedToWindow()) {
            androidx.core.view.ViewCompat.requestApplyInsets(insetsRoot);
        } else {
            insetsRoot.addOnAttachStateChangeListener(
                new AttachInsetsRequester(5)
            );
        }
        binding.fixedDisplaySwitch.setOnCheckedChangeListener(
            new CheckChangeListener(3, this)
        );
        binding.blurSeekBar.setOnSeekBarChangeListener(
            new SeekBarListener2(3, this)
        );
        binding.applyButton.setOnClickListener(
            new ClickHandler6(4, this)
        );

        // Take the pending arguments once and clear them.
        Bundle bundle;
        // Copying and clearing under one lock makes the arguments single-use: a later setup finds
        // null and takes the failure path at the end.
        synchronized (BundleUtils.class) {
            if (BundleUtils.pendingArguments == null) {
                bundle = null;
            } else {
                bundle = new Bundle(BundleUtils.pendingArguments);
                BundleUtils.pendingArguments = null;
            }
        }
        // With no bundle, direct mode and return-home are false and the return page keeps its
        // default.
        directWallpaper = bundle != null
            && bundle.getBoolean("direct_wallpaper", false);
        returnHomeAfterApply = bundle != null
            && bundle.getBoolean(
            "return_home_after_direct_apply",
            false
        );
        returnPageId = bundle != null
            ? bundle.getInt(
            "return_page_id_after_direct_apply",
            R.string.dna_builtin_wallpapers
        )
            : R.string.dna_builtin_wallpapers;
        // The style starts from preferences (0 if none are registered) and is normalized to 0, 1
        // or 2; an explicit launcher_style argument overrides it and is normalized again. Example:
        // preference 5 becomes 0, and an argument of 2 then gives 2.
        LauncherPreferences preferences = ((ServiceRegistry) AppContainer.instance)
            .resolve(LauncherPreferences.class);
        int defaultStyle = preferences != null
            ? preferences.getLauncherStyle()
            : 0;
        if (
            defaultStyle != 1
                && defaultStyle != 2
        ) {
            defaultStyle = 0;
        }
        if (
            bundle != null && bundle.containsKey("launcher_style")
        ) {
            defaultStyle = bundle.getInt(
                "launcher_style",
                defaultStyle
            );
            if (
                defaultStyle != 1
                    && defaultStyle != 2
            ) {
                defaultStyle = 0;
            }
        }
        launcherStyle = defaultStyle;
        String cloudLargeUrl = BundleUtils.getString(
            "cloud_large_url",
            bundle
        );
        String cloudCategoryId = BundleUtils.getString(
            "cloud_category_id",
            bundle
        );
        String cloudCacheKey = BundleUtils.getString(
            "cloud_cache_key",
            bundle
        );
        // The category id may be null; only the url and the cache key decide whether a cloud
        // source exists.
        cloudSource = !TextUtils.isEmpty(cloudLargeUrl)
            && !TextUtils.isEmpty(cloudCacheKey)
            ? new CloudWallpaper(
            cloudLargeUrl,
            cloudCategoryId,
            cloudCacheKey
        )
            : CloudWallpaper.empty();
        // In direct mode the button becomes 156dp wide and bottom-centered, but only if its parent
        // uses LinearLayout params; both branches then rebuild the button label.
        if (directWallpaper) {
            ViewGroup.LayoutParams rawParams =
                binding.applyButton.getLayoutParams();
            if (
                rawParams instanceof LinearLayout.LayoutParams
            ) {
                LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) rawParams;
                params.width = LauncherUtils.dpToPxInt(156f);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                binding.applyButton.setLayoutParams(params);
            }
            updateApplyButton();
        } else {
            updateApplyButton();
        }
        // The crop aspect is display width over height, for example 1080 by 2400 gives 0.45; a
        // non-positive height falls back to 0.5625, which is 9 by 16.
        ThemeWallpaperCropView cropView = binding.cropView;
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int heightPixels = metrics.heightPixels;
        cropView.setCropAspectRatio(
            heightPixels <= 0 ? 0.5625f : (float) metrics.widthPixels / heightPixels
        );

        // A uri argument is used only when type is "uri" and the parcelable really is a Uri; it
        // takes precedence over the cloud path.
        Uri uri =
            bundle != null && "uri".equals(bundle.getString("type"))
                && bundle.getParcelable("uri") instanceof Uri
                ? (Uri) bundle.getParcelable("uri")
                : null;
        if (uri != null) {
            loadUri(uri, 0);
            return;
        }
        // Cloud path: the url and the cache key must both be non-empty, otherwise control falls
        // through to the failure toast at the end.
        if (
            bundle != null
                && "cloud".equals(bundle.getString("type"))
        ) {
            String largeUrl = BundleUtils.getString(
                "cloud_large_url",
                bundle
            );
            if (
                largeUrl != null && !largeUrl.isEmpty()
            ) {
                String cacheKey = BundleUtils.getString(
                    "cloud_cache_key",
                    bundle
                );
                if (
                    cacheKey != null && !cacheKey.isEmpty()
                ) {
                    String hdUrl = BundleUtils.getString(
                        "cloud_large_url",
                        bundle
                    );
                    String categoryId = BundleUtils.getString(
                        "cloud_category_id",
                        bundle
                    );
                    String cacheKeyTwo = BundleUtils.getString(
                        "cloud_cache_key",
                        bundle
                    );
                    if (hdUrl != null && cacheKeyTwo != null) {
                        Context ctx = getContext();
                        File hdCache = null;
                        if (
                            !hdUrl.isEmpty()
                                && !cacheKeyTwo.isEmpty()
                        ) {
                            // The HD cache file is located from the category, the cache key and
                            // the url; it counts as a hit only when it is a regular file with at
                            // least one byte.
                            File cacheFile = IntUtils
                                .getHdCacheFile(
                                    ctx,
                                    categoryId,
                                    cacheKeyTwo,
                                    hdUrl
                                );
                            if (
                                cacheFile.isFile()
                                    && cacheFile.length() > 0
                            ) {
                                // A hit gets its modification time refreshed before it is loaded
                                // like any picked file.
                                cacheFile.setLastModified(
                                    System.currentTimeMillis()
                                );
                                hdCache = cacheFile;
                            }
                        }
                        if (hdCache != null) {
                            loadUri(Uri.fromFile(hdCache), 0);
                            return;
                        }
                        // On a cache miss the loading message is shown and the HD file is fetched
                        // on the cached executor, given the application context rather than the
                        // page's context.
                        showLoading(
                            R.string.launcher_studio_wallpaper_preparing_hd,
                            true
                        );
                        Context appContext =
                            getContext()
                                .getApplicationContext();
                        ThreadUtils.executeCached(
                            new BackgroundTask2(
                                this,
                                appContext,
                                categoryId,
                                cacheKeyTwo,
                                hdUrl
                            )
                        );
                        return;
                    }
                    // Reached only if the re-read url or cache key came back null; the page
                    // reports the failure and closes at once.
                    ToastUtil.show(
                        R.string.launcher_studio_wallpaper_download_failed
                    );
                    closeEditor();
                    return;
                }
            }
        }
        // Reached when there is no usable uri or cloud source. The posted task runs after
        // setupViews returns.
        ToastUtil.show(
            R.string.launcher_studio_wallpaper_set_failed
        );
        binding.rootView.post(
            this::closeEditor
        );
    }

    /**
     * In LauncherSettings the controller's runGuarded closes the page, and nothing happens if the
     * controller is null; any other Activity is finished, and a non-Activity context is left
     * alone.
     */
    public final void closeEditor() {
        Context ctx = getContext();
        if (ctx instanceof LauncherSettings) {
            SettingsController2 controller = ((LauncherSettings) ctx).controller;
            if (controller != null) {
                controller.runGuarded();
                return;
            }
        } else {
            Context ctxTwo = getContext();
            if (ctxTwo instanceof Activity) {
                ((Activity) ctxTwo).finish();
            }
        }
    }

    /**
     * Passing 0 as messageRes shows the indicator with no message text; the decode then runs on
     * the cached executor.
     */
    public final void loadUri(Uri uri, int messageRes) {
        showLoading(messageRes, true);
        ThreadUtils.executeCached(
            () -> decodeUri(uri)
        );
    }

    /** The HD download's result (the cached file, or null): loaded like a picked uri. */
    @Override
    public final void onDownloadFinished(Object result) {
        // Results that arrive after detachFrom are dropped, so a detached page never starts a new
        // decode.
        if (destroyed) {
            return;
        }
        // Any result that is not a File counts as a failed download and closes the editor.
        if (result instanceof File) {
            loadUri(Uri.fromFile((File) result), 0);
            return;
        }
        ToastUtil.show(R.string.launcher_studio_wallpaper_download_failed);
        closeEditor();
    }

    /** Off the main thread: decodes uri, then shows it on the main thread. */
    public final void decodeUri(Uri uri) {
        TypedHolder decoded = null;
        try {
            // Any I/O error, runtime exception or out-of-memory during decoding leaves decoded
            // null, which showDecoded turns into a load-failed toast and a close.
            decoded = decodeSampledBitmap(this, uri);
        } catch (IOException | RuntimeException | OutOfMemoryError ignored) {
        }
        final TypedHolder result = decoded;
        // The result is always posted back, even when it is null, so the loading state is cleared
        // on the main thread.
        ThreadUtils.runOnMain(() -> showDecoded(result));
    }

    /** Shows a decoded (bitmap, accent) pair; a failed decode shows the failure and closes. */
    public final void showDecoded(TypedHolder decoded) {
        // The bitmap is taken out first so it can be recycled when the page is already gone and
        // nothing will show it.
        Bitmap bitmap = decoded == null ? null : (Bitmap) decoded.primary;
        if (destroyed || binding == null || isActivityGone(this)) {
            recycleQuietly(bitmap);
            return;
        }
        // Hiding the loader also re-enables the apply button, the controls and crop interaction
        // that showLoading disabled.
        showLoading(0, false);
        if (bitmap == null) {
            ToastUtil.show(R.string.launcher_studio_wallpaper_load_failed);
            closeEditor();
            return;
        }
        // The crop view gets the new bitmap before the old one is recycled; the identity check
        // keeps the bitmap now on screen from being recycled.
        Bitmap old = displayBitmap;
        displayBitmap = bitmap;
        recycleQuietly(blurredBitmap);
        blurredBitmap = null;
        binding.cropView.setBitmap(bitmap);
        if (old != bitmap) {
            recycleQuietly(old);
        }
        // A palette color from the decode replaces the theme accent; with no swatch the previous
        // tint stays.
        if (decoded.secondary != null) {
            applyTintColor(((Logger2) decoded.secondary).code);
        }
        // Re-applies the slider's current blur to the new image and re-centers the loader on the
        // new crop bounds.
        applyBlurPreview(this, binding.blurSeekBar.getProgress());
        updateCropTranslation();
    }

    /**
     * In direct mode the loader stays hidden and the button keeps full opacity, because
     * updateApplyButton puts the spinner inside the button instead.
     */
    public final void setApplying(boolean applying) {
        this.applying = applying;
        binding.loadingIndicator.setVisibility(
            applying && !directWallpaper
                ? View.VISIBLE
                : View.GONE
        );
        // The loading message is always hidden here, even while applying.
        binding.loadingMessage.setVisibility(View.GONE);
        updateBlurSeekbarVisibility();
        binding.applyButton.setEnabled(!applying);
        setControlsEnabled(!applying);
        binding.cropView.setInteractionEnabled(!applying);
        binding.applyButton.setAlpha(
            applying && !directWallpaper ? 0.65f : 1f
        );
        updateApplyButton();
    }

    /**
     * Disabled controls dim the whole panel to 58 percent opacity as well as blocking input.
     */
    public final void setControlsEnabled(boolean enabled) {
        binding.fixedDisplaySwitch.setEnabled(enabled);
        binding.blurSeekBar.setEnabled(enabled);
        binding.editorControlsPanel.setAlpha(enabled ? 1f : 0.58f);
    }

    /**
     * The message is shown only when visible is true and messageRes is non-zero, and it is cleared
     * otherwise so stale text never reappears; the controls are disabled for as long as loading is
     * visible.
     */
    public final void showLoading(int messageRes, boolean visible) {
        loadingVisible = visible;
        binding.loadingIndicator.setVisibility(
            visible ? View.VISIBLE : View.GONE
        );
        binding.loadingMessage.setVisibility(
            visible && messageRes != 0 ? View.VISIBLE : View.GONE
        );
        if (
            visible && messageRes != 0
        ) {
            binding.loadingMessage.setText(messageRes);
        } else {
            binding.loadingMessage.setText("");
        }
        updateBlurSeekbarVisibility();
        binding.applyButton.setEnabled(!visible);
        setControlsEnabled(!visible);
        binding.cropView.setInteractionEnabled(!visible);
    }

    /**
     * Controls the drag and zoom hint: it is shown only when no loading or apply is running and
     * the fixed display switch is checked.
     */
    public final void updateBlurSeekbarVisibility() {
        boolean visible =
            !loadingVisible
                && !applying
                && binding.fixedDisplaySwitch.isChecked();
        binding.dragZoomHint.setVisibility(
            visible ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Formats the 0 to 100 value into the blur label string.
     */
    public final void updateBlurLabel(int value) {
        binding.blurValue.setText(
            getFormattedString(
                R.string.launcher_studio_wallpaper_blur_value,
                value
            )
        );
    }

    /**
     * Rebuilds the label from scratch on every call: the previous spinner is stopped and the
     * compound drawables are cleared first, so repeated calls never leave an animation running.
     */
    public final void updateApplyButton() {
        if (activeSpinner instanceof Animatable) {
            ((Animatable) activeSpinner).stop();
        }
        activeSpinner = null;
        binding.applyButton.setCompoundDrawables(null, null, null, null);
        binding.applyButton.setCompoundDrawablePadding(0);
        // Three states: the editor shows apply; direct mode shows set when idle, and setting plus
        // a spinner while applying.
        if (!directWallpaper) {
            binding.applyButton.setText(
                R.string.launcher_studio_wallpaper_apply
            );
        } else if (!applying) {
            binding.applyButton.setText(
                R.string.launcher_studio_wallpaper_set_action
            );
        } else {
            binding.applyButton.setText(
                R.string.launcher_studio_wallpaper_setting_action
            );
            ProgressBar pb = new ProgressBar(
                getContext(),
                null,
                android.R.attr.progressBarStyleSmall
            );
            Drawable spinner = pb.getIndeterminateDrawable();
            if (spinner != null) {
                // mutate gives this drawable its own state, so the tint does not change other
                // users of the same drawable; the spinner is 18dp square.
                spinner = spinner.mutate();
                spinner.setTint(tintColor);
                int size = LauncherUtils.dpToPxInt(18f);
                spinner.setBounds(0, 0, size, size);
            }
            if (spinner != null) {
                Drawable finalSpinner = spinner;
                TextView button = binding.applyButton;
                String label = getStringRes(
                    R.string.launcher_studio_wallpaper_setting_action
                );
                // The object replacement character is where the spinner is drawn.
                SpannableString text = new SpannableString(
                    "\uFFFC" + label
                );
                // The button is set as the drawable's callback so the animation frames redraw the
                // button.
                finalSpinner.setCallback(binding.applyButton);
                // Only an Animatable spinner is started and remembered, and only a remembered
                // spinner is stopped on the next rebuild.
                if (finalSpinner instanceof Animatable) {
                    ((Animatable) finalSpinner).start();
                    activeSpinner = finalSpinner;
                }
                // The span replaces the placeholder character at index 0 to 1; flag 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE. If the spinner drawable is null, the plain label set
                // above remains.
                text.setSpan(
                    new DrawableSpan(
                        finalSpinner,
                        LauncherUtils.dpToPxInt(8f)
                    ),
                    0,
                    1,
                    33
                );
                button.setText(text);
            }
        }
    }

    /**
     * The accent is adjusted for contrast first; the text turns black when the adjusted color's
     * luminance is above 0.5 and white otherwise, for example a pale yellow gets black text.
     */
    public final void applyTintColor(int color) {
        int tint = adjustTintForContrast(color);
        tintColor = ColorTools.luminance(tint) > 0.5
            ? Color.BLACK
            : Color.WHITE;
        binding.applyButton.setTextColor(tintColor);
        binding.applyButton.setBackground(
            roundedBackground(tint, 24f)
        );
        binding.blurSeekBar.setProgressTintList(
            ColorStateList.valueOf(tint)
        );
        binding.blurSeekBar.setThumbTintList(
            ColorStateList.valueOf(tint)
        );
        // The unfilled track is a translucent white whatever the accent is.
        binding.blurSeekBar.setProgressBackgroundTintList(
            ColorStateList.valueOf(ColorTools.withAlpha(Color.WHITE, 66))
        );
        // ColorStateList uses the first state set that matches, and the empty set matches
        // everything, so the checked color must come first.
        int[][] states = new int[][]{
            new int[]{android.R.attr.state_checked},
            new int[0]
        };
        int[] thumb = new int[]{tint, ColorTools.withAlpha(Color.WHITE, 216)};
        binding.fixedDisplaySwitch.setThumbTintList(
            new ColorStateList(states, thumb)
        );
        binding.fixedDisplaySwitch.setTrackTintList(
            new ColorStateList(
                states,
                new int[]{
                    ColorTools.withAlpha(tint, 112),
                    ColorTools.withAlpha(Color.WHITE, 48)
                }
            )
        );
        // The button is rebuilt so that any spinner picks up the new tintColor.
        updateApplyButton();
    }

    /**
     * Offsets the loader from its centered position to the crop rectangle's center. Example: a
     * 1080 by 1920 container with the crop center at (540, 900) gives a translation of (0, -60).
     */
    public final void updateCropTranslation() {
        int width = binding.cropContainer.getWidth();
        int height = binding.cropContainer.getHeight();
        if (width > 0 && height > 0) {
            RectF rawRect = binding.cropView.cropBounds;
            if (!rawRect.isEmpty()) {
                cropRect.set(rawRect);
                binding.loadingIndicator.setTranslationX(
                    cropRect.centerX() - width / 2f
                );
                binding.loadingIndicator.setTranslationY(
                    cropRect.centerY() - height / 2f
                );
                return;
            }
        }
        // When the container is not laid out yet or the crop bounds are empty, the loader returns
        // to its centered position.
        binding.loadingIndicator.setTranslationX(0f);
        binding.loadingIndicator.setTranslationY(0f);
    }

    /**
     * Forces full opacity, then blends very light colors (luminance above 0.78) toward black by
     * 0.28 and very dark ones (below 0.035) toward white by 0.18, so the accent stays visible on
     * the editor; mid-range colors pass through unchanged.
     */
    public static int adjustTintForContrast(int color) {
        int base = ColorTools.withAlpha(color, 255);
        double luminance = ColorTools.luminance(base);
        return luminance > 0.78
            ? ColorTools.blend(
            base,
            0.28f,
            0xFF000000
        )
            : luminance < 0.035
            ? ColorTools.blend(
            base,
            0.18f,
            0xFFFFFFFF
        )
            : base;
    }

    public static GradientDrawable roundedBackground(
        int color,
        float radius
    ) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is given in dp and converted to whole pixels.
        drawable.setCornerRadius(
            LauncherUtils.dpToPxInt(radius)
        );
        return drawable;
    }

    /**
     * Opens the uri three times: once for the EXIF orientation, once for the bounds only, and once
     * for the sampled decode. It returns null when a stream cannot be opened or the data has no
     * usable size, and otherwise pairs the bitmap with an optional accent color.
     */
    public static TypedHolder decodeSampledBitmap(
        WallpaperEditorFragment frag,
        Uri uri
    ) throws IOException {
        int orientation = 0;
        try {
            InputStream orientStream = frag
                .getContext()
                .getContentResolver()
                .openInputStream(uri);
            if (orientStream == null) {
                if (orientStream != null) {
                    orientStream.close();
                }
            } else {
                int exifOrientation;
                // Any failure while reading the tag, including the rethrown one, reaches the outer
                // catch and leaves the orientation at 0, which means no transform.
                try {
                    // A missing or unreadable tag reads as 0.
                    exifOrientation = new android.media.ExifInterface(orientStream).getAttributeInt("Orientation", 0);
                } catch (Throwable t) {
                    try {
                        orientStream.close();
                    } catch (Throwable ignored) {
                        t.addSuppressed(ignored);
                    }
                    throw t;
                }
                orientStream.close();
                orientation = exifOrientation;
            }
        } catch (Exception ignored) {
        }
        BitmapFactory.Options bounds =
            new BitmapFactory.Options();
        // The first decode reads only the dimensions, so no pixel memory is allocated for it.
        bounds.inJustDecodeBounds = true;
        InputStream stream = frag
            .getContext()
            .getContentResolver()
            .openInputStream(uri);
        if (stream == null) {
            if (stream != null) {
                stream.close();
            }
            return null;
        }
        try {
            BitmapFactory.decodeStream(stream, null, bounds);
        } catch (Throwable t) {
            try {
                stream.close();
            } catch (Throwable ignored) {
                t.addSuppressed(ignored);
            }
            throw t;
        }
        stream.close();
        // Non-positive dimensions mean the data could not be read as an image.
        if (
            bounds.outWidth <= 0
                || bounds.outHeight <= 0
        ) {
            return null;
        }
        BitmapFactory.Options opts =
            new BitmapFactory.Options();
        opts.inPreferredConfig =
            Bitmap.Config.ARGB_8888;
        DisplayMetrics metrics =
            frag.getContext()
                .getResources()
                .getDisplayMetrics();
        // The target side is twice the larger screen side, held between 2048 and 4096. Example:
        // 1080 by 2400 gives 4096, 720 by 1280 gives 2560, and unknown metrics give 2048.
        int screenMax = Math.max(
            metrics.widthPixels,
            metrics.heightPixels
        );
        int targetPx = 2048;
        if (screenMax > 0) {
            targetPx = Math.max(
                2048,
                Math.min(screenMax * 2, 4096)
            );
        }
        int decodeWidth = bounds.outWidth;
        int decodeHeight = bounds.outHeight;
        // The sample size doubles until both scaled sides fit the target. Example: 8000 by 6000
        // with a target of 4096 stops at 2, which gives 4000 by 3000.
        int sampleSize = 1;
        while (decodeWidth / sampleSize > targetPx
            || decodeHeight / sampleSize > targetPx) {
            sampleSize *= 2;
        }
        opts.inSampleSize = sampleSize;
        InputStream decodeStream = frag
            .getContext()
            .getContentResolver()
            .openInputStream(uri);
        if (decodeStream == null) {
            if (decodeStream != null) {
                decodeStream.close();
            }
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(
                decodeStream,
                null,
                opts
            );
        } catch (Throwable t) {
            try {
                decodeStream.close();
            } catch (Throwable ignored) {
                t.addSuppressed(ignored);
            }
            throw t;
        }
        decodeStream.close();
        if (bitmap != null) {
            // Apply the EXIF orientation; other values leave the bitmap as decoded.
            Matrix matrix = new Matrix();
            boolean transformed = true;
            // Standard EXIF orientation values: 2 and 4 mirror, 3 turns by 180 degrees, 6 and 8
            // turn by 90 degrees either way, and 5 and 7 turn and mirror.
            switch (orientation) {
                case 2:
                    matrix.setScale(-1f, 1f);
                    break;
                case 3:
                    matrix.setRotate(180f);
                    break;
                case 4:
                    matrix.setScale(1f, -1f);
                    break;
                case 5:
                    matrix.setRotate(90f);
                    matrix.postScale(-1f, 1f);
                    break;
                case 6:
                    matrix.setRotate(90f);
                    break;
                case 7:
                    matrix.setRotate(-90f);
                    matrix.postScale(-1f, 1f);
                    break;
                case 8:
                    matrix.setRotate(-90f);
                    break;
                default:
                    transformed = false;
                    break;
            }
            if (transformed) {
                // createBitmap may hand back the same instance, so the source is recycled only
                // when a new bitmap was made; if the transform fails, the unrotated bitmap is
                // kept.
                try {
                    Bitmap rotated = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        matrix,
                        true
                    );
                    if (rotated != bitmap) {
                        bitmap.recycle();
                    }
                    bitmap = rotated;
                } catch (Throwable ignored) {
                }
            }
        }
        if (bitmap == null) {
            return null;
        }
        Logger2 palette = null;
        try {
            // The palette is built with at most 12 colors and a bounded pixel budget; any runtime
            // failure leaves the accent null instead of failing the decode.
            PaletteBuilder builder = new PaletteBuilder(bitmap);
            builder.maxColors = 12;
            builder.maxPixels = 0x3100;
            builder.maxSide = -1;
            LookupTable generated = builder.generate();
            // Swatch fallback order: the light palette entry, then the largest item, then the dark
            // palette entry.
            ColorSample swatch = generated.findByKey(
                ThemePalette.lightPalette
            );
            if (swatch == null) {
                swatch = generated.maxItem;
            }
            if (swatch == null) {
                swatch = generated.findByKey(
                    ThemePalette.darkPalette
                );
            }
            if (swatch != null) {
                palette = new Logger2(swatch.rgb);
            }
        } catch (RuntimeException ignored) {
        }
        return new TypedHolder(17, bitmap, palette);
    }

    /**
     * Every call advances the generation and records the progress, even when there is no bitmap to
     * blur.
     */
    public static void applyBlurPreview(
        WallpaperEditorFragment frag,
        int progress
    ) {
        final int generation = ++frag.loadGeneration;
        frag.pendingSize = progress;
        Bitmap bitmap = frag.displayBitmap;
        if (
            bitmap == null || bitmap.isRecycled()
        ) {
            return;
        }
        // On Android 12 and later the crop view blurs the sharp bitmap itself, so any CPU-blurred
        // copy is dropped. Example: progress 50 gives radius 9.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Bitmap oldBlur = frag.blurredBitmap;
            frag.blurredBitmap = null;
            frag.binding.cropView.setDisplayBitmap(bitmap);
            frag.binding.cropView.setWallpaperBlurRadius(
                progress > 0 ? blurRadiusFor(progress) : 0f
            );
            recycleQuietly(oldBlur);
            return;
        }
        // Below Android 12, zero progress shows the sharp bitmap and recycles the cached blur; any
        // other value is blurred in BlurPreviewTask with this call's generation.
        if (progress <= 0) {
            Bitmap old = frag.blurredBitmap;
            frag.blurredBitmap = null;
            frag.binding.cropView.setWallpaperBlurRadius(0f);
            frag.binding.cropView.setDisplayBitmap(bitmap);
            recycleQuietly(old);
            return;
        } else {
            ThreadUtils.executeCached(
                new BlurPreviewTask(
                    frag,
                    bitmap,
                    progress,
                    generation,
                    6
                )
            );
        }
    }

    /**
     * Returns a new blurred bitmap of the source's size: on Android 12 and later it tries the GPU
     * path first, and on a null result or any throwable it falls back to the CPU box blur below.
     */
    public static Bitmap blurBitmap(
        Bitmap source,
        int progress
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                Bitmap gpuBlur = blurWithRenderEffect(
                    source,
                    progress
                );
                if (gpuBlur != null) {
                    return gpuBlur;
                }
            } catch (Throwable ignored) {
            }
        }
        int radius = blurRadiusFor(progress);
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // The work is done at most 720 pixels on the longer side. Example: 4000 by 3000 gives a
        // scale of 0.18; smaller images keep a scale of 1 and reuse the source.
        float scale = Math.min(
            1f,
            720f / Math.max(
                1,
                Math.max(sourceWidth, sourceHeight)
            )
        );
        int targetWidth = ArgbUtils.scaleAtLeast(
            sourceWidth,
            scale,
            1
        );
        int targetHeight = ArgbUtils.scaleAtLeast(
            sourceHeight,
            scale,
            1
        );
        Bitmap working = targetWidth == sourceWidth
            && targetHeight == sourceHeight
                ? source
                : Bitmap.createScaledBitmap(
                source,
                targetWidth,
                targetHeight,
                true
            );
        Bitmap output;
        if (radius <= 0) {
            output = working.copy(
                Bitmap.Config.ARGB_8888,
                false
            );
        } else {
            // Two-pass box blur: horizontal into first, vertical into blurred.
            int width = working.getWidth();
            int height = working.getHeight();
            int[] pixels = new int[width * height];
            int[] first = new int[width * height];
            int[] blurred = new int[width * height];
            working.getPixels(
                pixels,
                0,
                width,
                0,
                0,
                width,
                height
            );
            // Example: radius 9 averages 19 pixels per pass, and integer division truncates each
            // channel.
            int span = radius * 2 + 1;
            for (int y = 0; y < height; y++) {
                int base = y * width;
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                // Indices outside the row are clamped to the nearest edge, so edge pixels repeat
                // and fill the window, starting at x = 0.
                for (int x = -radius; x <= radius; x++) {
                    int pixel = pixels[
                        base
                            + clamp(x, width - 1)
                        ];
                    // Alpha uses an unsigned shift so an opaque pixel's sign bit does not make the
                    // sum negative.
                    a += pixel >>> 24;
                    r += pixel >> 16 & 255;
                    g += pixel >> 8 & 255;
                    b += pixel & 255;
                }
                for (int x = 0; x < width; x++) {
                    first[base + x] =
                        (a / span) << 24
                            | (r / span) << 16
                            | (g / span) << 8
                            | b / span;
                    int removed = pixels[
                        base
                            + clamp(x - radius, width - 1)
                        ];
                    int added = pixels[
                        base
                            + clamp(
                            x + radius + 1,
                            width - 1
                        )
                        ];
                    a += (added >>> 24)
                        - (removed >>> 24);
                    r += (added >> 16 & 255)
                        - (removed >> 16 & 255);
                    g += (added >> 8 & 255)
                        - (removed >> 8 & 255);
                    b += (added & 255)
                        - (removed & 255);
                }
            }
            // The vertical pass reads the horizontally blurred buffer, so together the two passes
            // give a 2D box blur.
            for (int x = 0; x < width; x++) {
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                for (int y = -radius; y <= radius; y++) {
                    int pixel = first[
                        clamp(y, height - 1)
                            * width
                            + x
                        ];
                    a += pixel >>> 24;
                    r += pixel >> 16 & 255;
                    g += pixel >> 8 & 255;
                    b += pixel & 255;
                }
                for (int y = 0; y < height; y++) {
                    blurred[y * width + x] =
                        (a / span) << 24
                            | (r / span) << 16
                            | (g / span) << 8
                            | b / span;
                    int removed = first[
                        clamp(y - radius, height - 1)
                            * width
                            + x
                        ];
                    int added = first[
                        clamp(
                            y + radius + 1,
                            height - 1
                        )
                            * width
                            + x
                        ];
                    a += (added >>> 24)
                        - (removed >>> 24);
                    r += (added >> 16 & 255)
                        - (removed >> 16 & 255);
                    g += (added >> 8 & 255)
                        - (removed >> 8 & 255);
                    b += (added & 255)
                        - (removed & 255);
                }
            }
            output = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            );
            output.setPixels(
                blurred,
                0,
                width,
                0,
                0,
                width,
                height
            );
        }
        // The downscaled intermediate is recycled, never the caller's source.
        if (working != source && output != working) {
            recycleQuietly(working);
        }
        // A downscaled result is stretched back to the source's size so that it matches the sharp
        // bitmap, and the small copy is recycled.
        if (
            targetWidth != sourceWidth
                || targetHeight != sourceHeight
        ) {
            Bitmap upscaled = Bitmap.createScaledBitmap(
                output,
                sourceWidth,
                sourceHeight,
                true
            );
            recycleQuietly(output);
            output = upscaled;
        }
        return output;
    }

    /**
     * Same downscale and upscale as the CPU path, with the blur itself done by the hardware
     * renderer; the finally block always frees the downscaled copy but never the source.
     */
    public static Bitmap blurWithRenderEffect(
        Bitmap source,
        int progress
    ) {
        int radius = blurRadiusFor(progress);
        int width = source.getWidth();
        int height = source.getHeight();
        float scale = Math.min(
            1f,
            720f / Math.max(1, Math.max(width, height))
        );
        int outputWidth = ArgbUtils.scaleAtLeast(
            width,
            scale,
            1
        );
        int outputHeight = ArgbUtils.scaleAtLeast(
            height,
            scale,
            1
        );
        Bitmap working = outputWidth == width
            && outputHeight == height
                ? source
                : Bitmap.createScaledBitmap(
                source,
                outputWidth,
                outputHeight,
                true
            );
        try {
            Bitmap blurred = renderBlurHardware(
                working,
                radius
            );
            // A null from the renderer is passed up, and blurBitmap then uses the CPU path.
            if (blurred == null) {
                return null;
            } else {
                Bitmap result;
                if (
                    outputWidth != width
                        || outputHeight != height
                ) {
                    result = Bitmap.createScaledBitmap(
                        blurred,
                        width,
                        height,
                        true
                    );
                    recycleQuietly(blurred);
                } else {
                    result = blurred;
                }
                return result;
            }
        } finally {
            if (working != source) {
                recycleQuietly(working);
            }
        }
    }

    /**
     * Records the bitmap into a render node that carries a blur effect, renders it into an image
     * reader's surface, then wraps the hardware buffer and copies it into a readable ARGB_8888
     * bitmap. The finally block releases the image, the renderer, the reader and the display list
     * on every path.
     */
    public static Bitmap renderBlurHardware(
        Bitmap working,
        int radius
    ) {
        int width = working.getWidth();
        int height = working.getHeight();
        // A zero-sized bitmap cannot back a render target, so it returns null before anything is
        // allocated.
        if (
            width <= 0
                || height <= 0
        ) {
            return null;
        }
        RenderNode node = RenderNodeFactory
            .createRenderNode();
        RenderNodeFactory.setBounds(
            node,
            width,
            height
        );
        ApiWrappers.applyRenderEffect(
            node,
            ViewEffectUtils.createBlurEffect(
                radius,
                radius
            )
        );
        Canvas canvas = node.beginRecording(
            width,
            height
        );
        canvas.drawBitmap(working, 0f, 0f, null);
        node.endRecording();
        HardwareRenderer renderer = null;
        ImageReader imageReader = null;
        Image image = null;
        Bitmap hardwareBitmap = null;
        try {
            imageReader = RenderNodeFactory
                .createImageReader(width, height);
            RenderNodeFactory.prepareRenderer();
            renderer = RenderNodeFactory
                .createRenderer();
            renderer.setContentRoot(node);
            renderer.setSurface(
                imageReader.getSurface()
            );
            RenderNodeFactory.executeRenderRequest(
                RenderNodeFactory.wrapRenderRequest(
                    renderer.createRenderRequest()
                )
            );
            // The latest image is preferred; if none is queued, the next one is requested.
            image = imageReader.acquireLatestImage();
            if (image == null) {
                image = imageReader.acquireNextImage();
            }
            if (
                image == null
                    || image.getHardwareBuffer() == null
            ) {
                return null;
            } else {
                // The source's color space is kept so colors do not shift; sRGB is used when the
                // source has none.
                ColorSpace colorSpace = working
                    .getColorSpace();
                if (colorSpace == null) {
                    colorSpace = ColorSpace.get(
                        ColorSpace.Named.SRGB
                    );
                }
                hardwareBitmap =
                    Bitmap.wrapHardwareBuffer(
                        image.getHardwareBuffer(),
                        colorSpace
                    );
                // The copy is a normal bitmap that stays valid after the image and its hardware
                // buffer are closed.
                Bitmap softwareBitmap =
                    hardwareBitmap != null
                        ? hardwareBitmap.copy(
                        Bitmap.Config.ARGB_8888,
                        false
                    )
                        : null;
                // The wrapper is recycled and nulled here, so the finally block has nothing left
                // to recycle on the success path.
                recycleQuietly(hardwareBitmap);
                hardwareBitmap = null;
                return softwareBitmap;
            }
        } finally {
            recycleQuietly(hardwareBitmap);
            if (image != null) {
                image.close();
            }
            if (renderer != null) {
                renderer.stop();
                renderer.destroy();
            }
            if (imageReader != null) {
                imageReader.close();
            }
            node.discardDisplayList();
        }
    }

    /**
     * Clamps progress to 0 to 100 and maps it to a radius of 0 to 18, rounded, with a floor of 1.
     * Examples: 0 gives 1, 50 gives 9, 100 and 150 give 18.
     */
    public static int blurRadiusFor(int progress) {
        return Math.max(
            1,
            Math.round(
                clamp(progress, 100) / 100f
                    * 18f
            )
        );
    }

    /**
     * Limits value to the range 0 to maxAllowed; a negative maxAllowed still returns 0. Examples:
     * clamp(-3, 9) is 0, clamp(12, 9) is 9.
     */
    public static int clamp(
        int value,
        int maxAllowed
    ) {
        return Math.max(
            0,
            Math.min(value, maxAllowed)
        );
    }

    /**
     * Null or already-recycled bitmaps are ignored, so callers can pass any cached field without
     * checking it first.
     */
    public static void recycleQuietly(Bitmap bitmap) {
        if (
            bitmap != null && !bitmap.isRecycled()
        ) {
            bitmap.recycle();
        }
    }
}
