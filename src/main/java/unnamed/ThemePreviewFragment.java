/*
 * Builds the theme setup preview screen. It shows a wallpaper preview card, round option buttons
 * for icons, fonts, home screen and colors, a finish button, and the bottom sheets those buttons
 * open. Edits from the sheets are merged into the JSON string in themeJson. When themeId is empty
 * the same string is also written to PathFactory, and the home preview reached through holder is
 * updated to match. setupViews must run after the binding exists: it takes the static
 * launchThemeId, chooses custom or current-theme mode from it, wires the buttons and starts a
 * background load of the preview. accentColor drives the tint of the buttons and sheets, and
 * detachFrom tears down listeners, sheets and the preview bitmap.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import binding.ViewBinding;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.ui.bar.FastScroller;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A settings page with two modes chosen by themeId. A non-empty id means a custom theme: the
 * options row is hidden, the finish button is centred in a 102dp bar and sized to the preview, and
 * a DispatchTask2 loads the preview. An empty id previews PathFactory's current source instead,
 * which needs its wallpaper file to exist. Most methods cast binding to ThemePreviewLayoutBinding,
 * so they may run only between createBinding and detachFrom.
 */
public final class ThemePreviewFragment extends BaseSettingsPage {

    /**
     * Read and cleared by the next setupViews.
     */
    public static String launchThemeId;

    /**
     * Swatches per row in addColorSwatches; a short last row is padded with empty cells up to this
     * count. addDistinctColor caps its list at the same value, written there as the literal 5, so
     * one distinct palette fills exactly one row.
     */
    private static final int MAX_THEME_CARD_COLORS = 5;

    /**
     * Registered on sheetBehavior elsewhere; detachCallbacks removes it from that behavior and
     * then clears both fields together.
     */
    public ThemeSheetCallback sheetCallback;
    /**
     * The action held back by confirmFontChange while Holo Pro is locked and its reward dialog is
     * showing. detachFrom drops it so it cannot run after teardown.
     */
    public Runnable pendingAction;
    public ThemeCallbacks themeCallbacks;
    /**
     * Non-null once setupViews has registered it on both previewView and bottomOptionsContainer;
     * the null check there stops a second registration. detachFrom removes it from both views, but
     * only while previewView is still set.
     */
    public PreviewLayoutListener layoutListener;
    public boolean isReady;
    /**
     * Created in setupViews and inserted at child index 0 of setupPreviewContainer, so it sits
     * below the loading spinner. Its laid-out size feeds computePreviewSize and
     * syncFinishButtonWidth.
     */
    public WallpaperPreviewView previewView;
    /**
     * Read through holder.first by saveOptions and saveIcon, which push new settings into it and
     * redraw it; both skip the update while it is null.
     */
    public SearchShellView homePreview;
    /**
     * Set first thing in detachFrom. syncFinishButtonWidth checks it, so a layout callback that
     * arrives after teardown does nothing.
     */
    public boolean destroyed;
    /**
     * The bottom options bar's layout height as read in setupViews, after custom mode has set it
     * to 102dp. computePreviewSize subtracts it from the screen height when the preview has not
     * been laid out yet.
     */
    public int headerHeight;
    /**
     * These four paddings are saved in setupViews before the insets handler is attached to
     * contentRoot, so they hold the layout's own padding and not values already grown by window
     * insets.
     */
    public int paddingBottomSaved;
    public int paddingStartSaved;
    public int paddingTopSaved;
    public int paddingEndSaved;
    /** The sampled wallpaper colour of the last preview (WallpaperPreviewTask stores it). */
    public int cachedWidth;
    public Integer restoredAccentColor;
    public boolean hasBackground;
    /**
     * A non-empty value switches the page into custom-theme mode (isCustomTheme). setupViews
     * copies it from launchThemeId and passes it to the background load task.
     */
    public String themeId;
    /** The custom theme being previewed, once loaded (PreviewTask); the finish button applies it. */
    public SettingsData themeSession;
    /**
     * Working copy of the theme settings as JSON. currentThemeJson fills it on first use, and
     * saveFont, saveOptions and saveIcon rewrite it. An empty string counts as unset, so the next
     * read rebuilds it.
     */
    public String themeJson;
    /**
     * Counter bumped by each saveFont; the new number goes to TypefaceApplyTask together with the
     * typeface load started there.
     */
    public int revision;
    /**
     * Set while an apply or save started by the finish button runs; cleared when it ends.
     */
    public boolean pendingReload;
    /**
     * The font sheet. importFont and onEvent rebuild its content with createFontSheet while it is
     * showing, so a newly added font appears at once.
     */
    public Dialog2 fontSheet;
    public Dialog2 bottomSheet;
    public PreviewScrollView bottomSheetContent;
    /**
     * The home options sheet. refreshFullIfShowing rebuilds it, and applyThemeToDialog colors the
     * status and navigation bars only when the dialog it gets is this one.
     */
    public Dialog2 mainSheet;
    /**
     * The Holo Pro sheet. confirmFontChange rebuilds it from the stored JSON when a locked change
     * is refused, so its controls show the saved values again.
     */
    public Dialog2 holoSheet;
    public BottomSheetBehavior sheetBehavior;
    /**
     * Holds the preview state that saveOptions and saveIcon update: first (cast to this fragment),
     * config (a HomePreviewConfig) and wallpaper (a bitmap that detachFrom recycles). Accent
     * changes reach it through setAccentColor.
     */
    public final TaggedHolder5 holder = new TaggedHolder5(this);
    /**
     * Replaced in setupViews by the context's theme color.
     */
    public int accentColor = Color.rgb(44, 126, 246);
    /**
     * Each of the three loaders is bound to one ProFeature in the constructor, and detachFrom
     * calls releaseDialog on each. holoProLoader is the one confirmFontChange uses to show a
     * rewarded dialog.
     */
    public final TaggedHolder3 cloudFontsLoader;
    public final TaggedHolder3 holoProLoader;
    public final TaggedHolder3 classicUnlockLoader;

    public ThemePreviewFragment() {
        ProFeature cloudFonts = ProFeature.CLOUD_FONTS;
        cloudFontsLoader = new TaggedHolder3(cloudFonts);
        ProFeature holoPro = ProFeature.HOLO_PRO;
        holoProLoader = new TaggedHolder3(holoPro);
        ProFeature unlockAnimation = ProFeature.UNLOCK_ANIMATION;
        classicUnlockLoader = new TaggedHolder3(unlockAnimation);
    }

    // Styles 1..4 are valid, anything else falls back to 1.
    public static int normalizeListStyle(int style) {
        // Shared by bindListStyle and applyHomeSettings, so the subtitle and the preview agree on
        // the style; for example 0 or 5 both become 1, and 3 stays 3.
        return style >= 1 && style <= 4 ? style : 1;
    }

    /**
     * Null and already recycled bitmaps are skipped, so failure paths and detachFrom can call this
     * without checking first.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * The display mode is normalized before use. Label and label size rows follow
     * HoloSettings.isDisplayModeEnabled, and the advanced row is hidden only when the normalized
     * mode is 1.
     */
    public static void updateHoloRowsVisibility(HoloScreenConfigBinding holoBinding, int displayMode) {
        int mode = HoloSettings.normalizeDisplayMode(displayMode);
        holoBinding.labelRow.setVisibility(HoloSettings.isDisplayModeEnabled(mode) ? View.VISIBLE : View.GONE);
        holoBinding.labelSizeRow.setVisibility(HoloSettings.isDisplayModeEnabled(mode) ? View.VISIBLE : View.GONE);
        holoBinding.advancedRow.setVisibility(HoloSettings.normalizeDisplayMode(mode) != 1 ? View.VISIBLE : View.GONE);
    }

    // Removes the screen orientation row, the view before it and everything after it.
    public static void trimFromScreenOrientation(LinearLayoutCompat layout) {
        // If the row is missing, nothing is removed. Otherwise removal starts one child earlier
        // (the view in front of the row) and runs to the end. For children [A, B, orientation, C],
        // index 2 becomes 1 and B, orientation and C go, leaving A. If the row is the first child,
        // index stays 0 and the layout is emptied.
        View orientationRow = layout.findViewById(R.id.screen_orientation);
        if (orientationRow != null) {
            int index = layout.indexOfChild(orientationRow);
            if (index > 0) {
                index--;
            }
            // Removing at a fixed index shifts later children down into it, so the loop repeats
            // until the child count falls to the start index.
            while (layout.getChildCount() > index && index >= 0) {
                layout.removeViewAt(index);
            }
        }
    }

    // Removes a setting row together with an adjacent group divider and an emptied group card.
    public static void removeSettingItem(DnaSettingItemView view) {
        // A divider is a child whose class is exactly View, with a height equal to
        // settings_main_group_divider_height. The one just before the row is preferred; the one
        // after is used only when there is none before. At most one divider goes with the row. An
        // emptied parent is also removed, but only when it is tagged "settings_group_card".
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(view);
            if (index >= 0) {
                View divider = null;
                if (index > 0) {
                    View previous = group.getChildAt(index - 1);
                    ViewGroup.LayoutParams params = previous.getLayoutParams();
                    // The exact class test keeps subclasses of View, such as other setting rows,
                    // from being taken for dividers even when their height happens to match.
                    if (previous.getClass() == View.class && params != null && params.height
                            == previous.getResources()
                            .getDimensionPixelSize(R.dimen.settings_main_group_divider_height)) {
                        divider = previous;
                    }
                }
                if (divider == null && index + 1 < group.getChildCount()) {
                    View next = group.getChildAt(index + 1);
                    ViewGroup.LayoutParams params = next.getLayoutParams();
                    if (next.getClass() == View.class && params != null && params.height
                            == next.getResources()
                            .getDimensionPixelSize(R.dimen.settings_main_group_divider_height)) {
                        divider = next;
                    }
                }
                // The row is removed before the divider, so removing the divider cannot change
                // which child the row's index pointed at.
                group.removeView(view);
                if (divider != null) {
                    group.removeView(divider);
                }
                if (group.getChildCount() == 0 && "settings_group_card".equals(group.getTag())) {
                    ViewParent groupParent = group.getParent();
                    if (groupParent instanceof ViewGroup) {
                        ((ViewGroup) groupParent).removeView(group);
                    }
                }
            }
        }
    }

    public static void runWhenAttached(ViewGroup group) {
        // An attached view gets an insets pass at once, so a listener set just before this call
        // runs with real insets. A detached view gets an AttachStateListener of kind 4 instead.
        // The sheet builders and setupViews call this right after setting their insets listener.
        if (group.isAttachedToWindow()) {
            androidx.core.view.ViewCompat.requestApplyInsets(group);
            return;
        }
        group.addOnAttachStateChangeListener(new AttachStateListener(4));
    }

    public static Rect clampRect(Bitmap bitmap, Rect source) {
        // Clips the crop to the bitmap bounds. For a 100x50 bitmap, the source (-10, 5, 120, 60)
        // becomes (0, 5, 100, 50). A null source, or one that shrinks to zero or negative width or
        // height (for example left 150 on that bitmap), gives null, and applyAdjustments then
        // letterboxes.
        if (source != null) {
            Rect clamped = new Rect(Math.max(0, source.left), Math.max(0, source.top),
                    Math.min(bitmap.getWidth(), source.right), Math.min(bitmap.getHeight(), source.bottom));
            if (clamped.width() > 0 && clamped.height() > 0) {
                return clamped;
            }
        }
        return null;
    }

    public static void applyAccent(ThemePreviewFragment host, int color, boolean manual) {
        // The opaque form of the color is stored on the host first, so applyAccentUi,
        // resolveThemeColor and the holder all work from the same value.
        int opaque = host.accentColor = BackupUtils2.toOpaqueColor(color);
        String source = manual ? "manual" : "wallpaper";
        // currentSource is read and written under the PathFactory class lock, so it cannot be
        // swapped between the null check and the two writes. colorSource becomes "manual" for a
        // manual pick and "wallpaper" otherwise.
        synchronized (PathFactory.class) {
            ThemeSource current = PathFactory.currentSource;
            if (current != null) {
                current.colorValue = opaque;
                PathFactory.currentSource.colorSource = !"manual".equals(source) ? "wallpaper" : "manual";
            }
        }
        host.applyAccentUi(host.accentColor);
        int accent = host.accentColor;
        int themeColor = BackupUtils2.resolveThemeColor(host.getContext2(), accent);
        host.holder.setAccentColor(themeColor);
    }

    // Blurs the wallpaper if requested and draws it into a bitmap of the target size.
    public static Bitmap applyAdjustments(ThemePreviewFragment host, Bitmap source, Rect crop, int blur,
                                          int targetWidth, int targetHeight) {
        // Returns null for a missing or recycled source and for any failure. Returns the source
        // itself when either target size is not positive. Otherwise returns a new target-sized
        // bitmap that the caller owns. The source is never recycled here.
        if (source == null || source.isRecycled()) {
            return null;
        }
        if (targetWidth <= 0 || targetHeight <= 0) {
            return source;
        }
        Bitmap adjusted = source;
        Bitmap output = null;
        try {
            int blurPercent = ImageUtils.clampPercent(blur);
            // clampPercent limits blur before use; at 0 or below no blurred copy is made and
            // adjusted stays the source.
            if (blurPercent > 0) {
                adjusted = ThemeManager2.blurBitmap(source, blurPercent);
            }
            output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            Rect clamped = clampRect(adjusted, crop);
            // With a valid crop, that region is stretched to the target size. Without one, the
            // whole image is scaled to fit and centred on black. For a 2000x1000 source and a
            // 1080x1920 target, scale is min(0.54, 1.92) = 0.54, giving 1080x540 drawn from y =
            // 690 to 1230.
            if (clamped != null) {
                canvas.drawBitmap(adjusted, clamped, new Rect(0, 0, targetWidth, targetHeight), paint);
            } else {
                canvas.drawColor(Color.BLACK);
                float width = targetWidth;
                float height = targetHeight;
                float scale = Math.min(width / adjusted.getWidth(), height / adjusted.getHeight());
                float scaledWidth = adjusted.getWidth() * scale;
                float scaledHeight = adjusted.getHeight() * scale;
                canvas.drawBitmap(adjusted, null,
                        new RectF((width - scaledWidth) / 2.0F, (height - scaledHeight) / 2.0F,
                                (width + scaledWidth) / 2.0F, (height + scaledHeight) / 2.0F), paint);
            }
            return output;
        } catch (RuntimeException | OutOfMemoryError e) {
            recycleBitmap(output);
            return null;
        } finally {
            // The blurred copy is an intermediate that is recycled on both success and failure;
            // the comparison keeps the caller's source bitmap intact.
            if (adjusted != source) {
                recycleBitmap(adjusted);
            }
        }
    }

    public static boolean isClassicAnimationUnlocked(ThemePreviewFragment host) {
        // True when the debug plan for the classic animation is enabled, or when the preferences
        // service exists and the classic unlock access is active at the current time. The service
        // is only tested for null; the access check itself is static.
        LauncherPreferences prefs = ((ServiceRegistry) AppContainer.instance)
                .getService(LauncherPreferences.class);
        return LauncherUtils3.resolveDebugPlan(host.getContext2().getApplicationContext(), "theme_preview_classic_animation").isEnabled()
                || prefs != null && LauncherPreferences.isClassicUnlockAccessActive(System.currentTimeMillis());
    }

    public static void styleOptionButton(FrameLayout button, DnaIcon icon, int iconColor, int backgroundColor) {
        // Oval fill in the given color, with a 1dp white stroke at alpha 28 so the button edge
        // shows against a background of similar color.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(backgroundColor);
        drawable.setStroke(LauncherUtils.dpToPxInt(1.0F), ColorUtils.withAlpha(Color.WHITE, 28));
        button.setBackground(drawable);
        icon.setColorFilter(iconColor);
    }

    // Keeps the finish button as wide as the preview card.
    public static void syncFinishButtonWidth(ThemePreviewFragment host) {
        // Works only in custom mode and before teardown. Width is the smaller of the preview width
        // and the container width minus its side padding. With a 900px preview and a 1080px
        // container padded 40px on each side, the result is min(900, 1000) = 900. Zero sizes mean
        // no layout yet, and nothing changes.
        if (!host.destroyed && host.isCustomTheme()) {
            int width = host.previewView.getWidth();
            int availableWidth = ((ThemePreviewLayoutBinding) host.binding).bottomOptionsContainer.getWidth()
                    - ((ThemePreviewLayoutBinding) host.binding).bottomOptionsContainer.getPaddingLeft()
                    - ((ThemePreviewLayoutBinding) host.binding).bottomOptionsContainer.getPaddingRight();
            if (width > 0 && availableWidth > 0) {
                int buttonWidth = Math.min(width, availableWidth);
                ViewGroup.LayoutParams params = ((ThemePreviewLayoutBinding) host.binding).finishButton.getLayoutParams();
                // setLayoutParams requests a new layout, so it is skipped when the width already
                // matches, which avoids an endless request cycle from layout callbacks.
                if (params.width != buttonWidth) {
                    params.width = buttonWidth;
                    ((ThemePreviewLayoutBinding) host.binding).finishButton.setLayoutParams(params);
                }
            }
        }
    }

    public static void setSheetEnabled(View view, boolean enabled) {
        // Walks the whole view tree. Scroll views and lists get nested scrolling and overscroll
        // switched on or off. A PreviewScrollView is also locked, and scrolled back to the top
        // when disabled, so locked content does not stay offset. Containers that are neither are
        // still walked for their children.
        if (view instanceof NestedScrollView) {
            NestedScrollView scroll = (NestedScrollView) view;
            if (scroll instanceof PreviewScrollView) {
                PreviewScrollView host = (PreviewScrollView) scroll;
                host.scrollLocked = !enabled;
                if (!enabled && host.getScrollY() != 0) {
                    host.scrollTo(host.getScrollX(), 0);
                }
            }
            scroll.setNestedScrollingEnabled(enabled);
            scroll.setOverScrollMode(
                    enabled ? View.OVER_SCROLL_IF_CONTENT_SCROLLS : View.OVER_SCROLL_NEVER);
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.setNestedScrollingEnabled(enabled);
            list.setOverScrollMode(enabled ? View.OVER_SCROLL_IF_CONTENT_SCROLLS : View.OVER_SCROLL_NEVER);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setSheetEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public static void setAnimationControlsEnabled(ClassicAnimConfigBinding controls, boolean enabled) {
        // 0.38 is the dimmed alpha for disabled controls. The header only fades, while the three
        // seekbars and the reset button are also disabled so they stop taking input.
        float alpha = enabled ? 1.0F : 0.38F;
        View header = controls.customParamsHeader;
        View reset = controls.resetButton;
        DnaSettingSeekbar duration = controls.firstLaunchDurationSeekbar;
        DnaSettingSeekbar delay = controls.firstLaunchDelaySeekbar;
        DnaSettingSeekbar scale = controls.firstLaunchScaleSeekbar;
        header.setAlpha(alpha);
        scale.setAlpha(alpha);
        delay.setAlpha(alpha);
        duration.setAlpha(alpha);
        reset.setAlpha(alpha);
        scale.setEnabled(enabled);
        delay.setEnabled(enabled);
        duration.setEnabled(enabled);
        reset.setEnabled(enabled);
    }

    // Adds the color unless the list is full or already holds a visually close color.
    public static void addDistinctColor(int color, ArrayList colors) {
        // Stops at five colors. The candidate is rejected when its RGB distance, after
        // resolveColor, to an existing color is under 44. Existing (200,100,50) against candidate
        // (220,120,60) gives sqrt(400+400+100) = 30, so the candidate is dropped. Null entries are
        // skipped.
        if (colors.size() < 5) {
            int opaque = BackupUtils2.toOpaqueColor(color);
            for (Integer existing : (ArrayList<Integer>) colors) {
                if (existing != null) {
                    int existingColor = ImageUtils.resolveColor(existing);
                    int candidateColor = ImageUtils.resolveColor(opaque);
                    int dr = Color.red(existingColor) - Color.red(candidateColor);
                    int dg = Color.green(existingColor) - Color.green(candidateColor);
                    int db = Color.blue(existingColor) - Color.blue(candidateColor);
                    if ((int) Math.sqrt(db * db + (dg * dg + dr * dr)) < 44) {
                        return;
                    }
                }
            }
            colors.add(Integer.valueOf(opaque));
        }
    }

    public static void addSectionHeader(Context context, LinearLayout layout, String text, int color) {
        // A 13sp bold, all-caps label with a 24dp top margin that separates sections in the
        // sheets.
        TextView header = createLabel(context, text, 13, color, Typeface.BOLD);
        header.setAllCaps(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = LauncherUtils.dpToPxInt(24f);
        layout.addView(header, params);
    }

    public static void addPaletteColor(ArrayList colors, ColorSample swatch) {
        // A missing swatch adds nothing; otherwise its rgb goes through the same distance and size
        // rules as addDistinctColor.
        if (swatch == null) {
            return;
        }
        addDistinctColor(swatch.rgb, colors);
    }

    public static void addUniqueColor(int color, ArrayList colors) {
        // Unlike addDistinctColor there is no size limit and no closeness test: only an exact
        // opaque match is rejected, so near colors can both be added.
        int opaque = BackupUtils2.toOpaqueColor(color);
        for (Integer existing : (ArrayList<Integer>) colors) {
            if (existing != null && existing.intValue() == opaque) {
                return;
            }
        }
        colors.add(Integer.valueOf(opaque));
    }

    public static void bindListStyle(MinimalSettingsBinding controls, HomeSettings styleCfg) {
        DnaSettingItemView row = controls.listStyleRow;
        // Maps the normalized style to its subtitle: 2 dot with label, 3 icon only, 4 label only,
        // and 1 (including out-of-range values) icon with label.
        int style = normalizeListStyle(styleCfg.listStyle);
        row.setSubTextRes(style == 2 ? R.string.list_style_dot_with_label
                : style == 3 ? R.string.list_style_icon_only
                : style == 4 ? R.string.list_style_label_only : R.string.list_style_icon_with_label);
    }

    public static void applyHomeSettings(HomePreviewConfig config, HomeSettings styleCfg) {
        // Copies the style settings into the preview config with clamps. Rows go to 3..8 and
        // columns to 3..7, so 10 rows become 8. Percent fields are divided by 100 before clamping:
        // an iconSize of 130 gives 1.3, then 1.2, and a labelIconRatio of 5 gives 0.05, then 0.08.
        // Paddings are already fractions. An indicator style outside 0..6 and a dock position
        // outside 0..3 fall back to 0.
        config.pageRows = Math.max(3, Math.min(8, styleCfg.pageRows));
        config.pageColumns = Math.max(3, Math.min(7, styleCfg.pageColumns));
        config.dockColumns = Math.max(3, Math.min(7, styleCfg.dockColumns));
        config.labelMode = styleCfg.showLabels ? 1 : 0;
        config.iconScale = clampFloatValue(styleCfg.iconSize / 100.0F, 0.45F, 1.2F);
        config.labelRatio = clampFloatValue(styleCfg.labelIconRatio / 100.0F, 0.08F, 0.3F);
        config.paddingHorizontal = clampFloatValue(styleCfg.paddingHorizontal, 0.0F, 0.18F);
        config.paddingVertical = clampFloatValue(styleCfg.paddingVertical, 0.0F, 0.12F);
        int indicatorStyle = styleCfg.indicatorStyle;
        config.indicatorStyle = indicatorStyle >= 0 && indicatorStyle <= 6 ? indicatorStyle : 0;
        int labelPosition = styleCfg.dockPosition;
        config.labelPosition = labelPosition < 0 || labelPosition > 3 ? 0 : labelPosition;
        config.listStyle = normalizeListStyle(styleCfg.listStyle);
        config.listSpacing = Math.max(0, styleCfg.topWidgetSpacing);
        config.iconSizePercent = Math.max(45, Math.min(110, styleCfg.dockIconSize));
        config.spinSpeed = HoloSettings.normalizeSensitivity(styleCfg.sensitivity);
        config.tiltSpeed = HoloSettings.normalizeInertiaDamping(styleCfg.inertiaDamping);
        // Any rotation mode other than 1 becomes direction 0, so only 1 and 0 reach the preview.
        config.spinDirection = styleCfg.iconRotationMode != 1 ? 0 : 1;
        config.displayMode = HoloSettings.normalizeDisplayMode(styleCfg.displayMode);
        config.primaryTint = styleCfg.primaryTint;
        config.secondaryTint = styleCfg.secondaryTint;
    }

    public static float clampFloatValue(float value, float min, float max) {
        // When min is above max the result is min; every call here passes min below max.
        return Math.max(min, Math.min(max, value));
    }

    public static void bindSeekbar(DnaSettingSeekbar seekbar, int value, int defaultValue, Consumer2 onValueChanged) {
        // The seekbar is set to ignore its own store, and its progress is set before the listener
        // passed here is attached, so the initial value does not reach onValueChanged. Tapping the
        // decor icon hands the reset to SeekbarResetListener with defaultValue.
        seekbar.setIgnoreStore(true);
        seekbar.setProgress(value);
        seekbar.setOnSeekBarChangeListener(new SeekBarListener2(2, onValueChanged));
        seekbar.getDecorIcon().setOnClickListener(
                new SeekbarResetListener(seekbar, defaultValue, onValueChanged));
    }

    public static void bindSwitch(DnaSettingSwitch settingSwitch, boolean checked, Consumer2 onCheckedChanged) {
        // Same order as bindSeekbar: the initial checked state is set before the listener goes on,
        // so binding does not fire onCheckedChanged.
        settingSwitch.setIgnoreStore(true);
        settingSwitch.setChecked(checked);
        settingSwitch.setOnCheckedChangeListener(new CheckedChangeListener(6, onCheckedChanged));
    }

    public static TextView createLinkRow(Context context, int color, String label) {
        // A 15sp label made clickable and focusable so it works as a link-style row; callers set
        // the click listener and a 48dp height.
        TextView row = createLabel(context, label, 15, color, Typeface.NORMAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setClickable(true);
        row.setFocusable(true);
        return row;
    }

    public static TextView createLabel(Context context, String text, int sizeSp, int color, int style) {
        // Text size is in sp so it follows the user's font scale. Font padding is turned off so
        // label heights match the dp margins around them.
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(color);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        label.setTypeface(Typeface.DEFAULT, style);
        label.setIncludeFontPadding(false);
        return label;
    }

    public static GradientDrawable createSheetBackground(int color) {
        // The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the two top corners get the 26dp rounding, as on a sheet rising from the bottom.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        float radius = LauncherUtils.dpToPxInt(26.0F);
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F});
        return drawable;
    }

    public static int computeSheetHeight(FrameLayout sheet) {
        // Tries sources in order. A match-parent sheet that is not expanded returns its peek
        // height. Then the first child's laid-out height. Then the space from the sheet's top to
        // the parent's bottom, when the top lies inside the parent. Then the sheet's own height,
        // and finally its measured height for a sheet not yet laid out.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        if (params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT
                && behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            int peekHeight = behavior.getPeekHeight();
            if (peekHeight > 0) {
                return peekHeight;
            }
        }
        View child = sheet.getChildCount() > 0 ? sheet.getChildAt(0) : null;
        if (child != null && child.getHeight() > 0) {
            return child.getHeight();
        }
        ViewParent parent = sheet.getParent();
        if (parent instanceof View) {
            int parentHeight = ((View) parent).getHeight();
            int top = sheet.getTop();
            // A top of 1800 in a 2400px parent gives 600. A top outside the parent's range is
            // ignored so no negative or oversized height comes out.
            if (parentHeight > 0 && top >= 0 && top < parentHeight) {
                return Math.max(0, parentHeight - top);
            }
        }
        if (sheet.getHeight() > 0 && (params == null || params.height != ViewGroup.LayoutParams.MATCH_PARENT)) {
            return sheet.getHeight();
        }
        if (sheet.getHeight() > 0) {
            return sheet.getHeight();
        }
        return sheet.getMeasuredHeight();
    }

    // Derives a related palette color by shifting hue, saturation and value of the base color.
    public static int generatePaletteColor(int baseColor, int index) {
        // Keeps the base hue family while spreading variants. For base HSV (200, 0.5, 0.8) and
        // index 2: hue 200 + 36 = 236, saturation (0.24 + 0.92) x 0.5 = 0.58, value (0.24 + 0.72)
        // x 0.8 = 0.768. Saturation is clamped to 0.42..0.92 and value to 0.36..0.86, and hue
        // wraps past 360.
        float[] hsv = new float[3];
        Color.colorToHSV(BackupUtils2.toOpaqueColor(baseColor), hsv);
        float hue = (index * 18.0F + hsv[0]) % 360.0F;
        float saturation = Math.max(0.42F, Math.min(0.92F, (index % 3 * 0.12F + 0.92F) * hsv[1]));
        float value = Math.max(0.36F, Math.min(0.86F, (index % 4 * 0.12F + 0.72F) * hsv[2]));
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    public static void detachFromParent(LinearLayoutCompat layout) {
        // Lets an inflated root be added to a new parent without the already-has-a-parent error.
        // The plain layout params are replaced when the caller adds the view with its own params.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static Activity unwrapActivity(Context context) {
        // Follows base contexts until an Activity is found. The self-reference check stops a
        // wrapper that returns itself from looping forever. Gives null for an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext == context) {
                break;
            }
            context = baseContext;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public final void onConfigChanged(Configuration configuration) {
        applyAccentUi(this.accentColor);
        int accent = this.accentColor;
        int themeColor = BackupUtils2.resolveThemeColor(getContext2(), accent);
        holder.setAccentColor(themeColor);
        ViewBinding currentBinding = this.binding;
        if (currentBinding != null) {
            tintViews(((ThemePreviewLayoutBinding) currentBinding).root);
        }
        Dialog sheet = this.bottomSheet;
        if (sheet != null && sheet.isShowing()) {
            PreviewScrollView content = this.bottomSheetContent;
            if (content != null) {
                View child;
                // The background goes on the LinearLayout inside the scroll view when there is
                // one, so rounded corners scroll with the content; otherwise the scroll view
                // itself gets it.
                if (content.getChildCount() > 0 && (child = content.getChildAt(0)) instanceof LinearLayout) {
                    child.setBackground(createSheetBackground(
                            ImageUtils.blendWithBackground(getContext2(), this.accentColor, true)));
                    tintViews(child);
                } else {
                    content.setBackground(createSheetBackground(
                            ImageUtils.blendWithBackground(getContext2(), this.accentColor, true)));
                    tintViews(content);
                }
                applyAccentToSwatches(this.bottomSheetContent);
                View sheetView = (FrameLayout) this.bottomSheet.findViewById(R.id.design_bottom_sheet);
                if (sheetView != null) {
                    sheetView.setBackground(createSheetBackground(
                            ImageUtils.blendWithBackground(getContext2(), this.accentColor, true)));
                }
            }
        }
    }

    public final int measureSheetContent(FrameLayout sheet, int maxHeight) {
        // Measures the first child at an exact width (the display width when the sheet has no
        // width yet) and at most maxHeight. The result stays in 0..maxHeight; with maxHeight 1200
        // and a child wanting 1500, the answer is 1200. A child measuring 0 falls back to the
        // sheet's measured height.
        View child = sheet.getChildCount() > 0 ? sheet.getChildAt(0) : null;
        if (child == null) {
            return sheet.getMeasuredHeight();
        }
        int width = sheet.getWidth();
        child.measure(View.MeasureSpec.makeMeasureSpec(width <= 0
                        ? getContext2().getResources().getDisplayMetrics().widthPixels : width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        int measuredHeight = child.getMeasuredHeight();
        return Math.min(maxHeight, Math.max(0, measuredHeight <= 0 ? sheet.getMeasuredHeight() : measuredHeight));
    }

    @Override
    public final void detachFrom() {
        destroyed = true;
        cloudFontsLoader.releaseDialog();
        holoProLoader.releaseDialog();
        classicUnlockLoader.releaseDialog();
        pendingAction = null;
        themeCallbacks = null;
        PreviewLayoutListener listener = layoutListener;
        if (listener != null) {
            View preview = this.previewView;
            if (preview != null) {
                preview.removeOnLayoutChangeListener(listener);
                ((ThemePreviewLayoutBinding) binding).bottomOptionsContainer
                        .removeOnLayoutChangeListener(layoutListener);
                layoutListener = null;
            }
        }
        // Removes the sheet callback before the sheet fields are cleared, so the behavior keeps no
        // link back to this fragment.
        detachCallbacks();
        fontSheet = null;
        Dialog2 sheet = this.bottomSheet;
        if (sheet != null) {
            sheet.dismiss();
            this.bottomSheet = null;
            bottomSheetContent = null;
        }
        mainSheet = null;
        holoSheet = null;
        TaggedHolder5 previewHolder = this.holder;
        recycleBitmap((Bitmap) previewHolder.wallpaper);
        previewHolder.wallpaper = null;
        super.detachFrom();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.theme_preview_layout, null, false);
        int id = R.id.bottom_options_container;
        ConstraintLayout bottomOptionsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view,
                R.id.bottom_options_container);
        if (bottomOptionsContainer != null) {
            id = R.id.colors_option;
            FrameLayout colorsOption = (FrameLayout) ViewBindings.findChildViewById(view, R.id.colors_option);
            if (colorsOption != null) {
                id = R.id.colors_option_icon;
                DnaIcon colorsOptionIcon = (DnaIcon) ViewBindings.findChildViewById(view, R.id.colors_option_icon);
                if (colorsOptionIcon != null) {
                    id = R.id.finish_button;
                    LinearLayout finishButton = (LinearLayout) ViewBindings.findChildViewById(view,
                            R.id.finish_button);
                    if (finishButton != null) {
                        id = R.id.finish_button_check;
                        DnaIcon finishButtonCheck = (DnaIcon) ViewBindings.findChildViewById(view,
                                R.id.finish_button_check);
                        if (finishButtonCheck != null) {
                            id = R.id.finish_button_label;
                            DnaLabel finishButtonLabel = (DnaLabel) ViewBindings.findChildViewById(view,
                                    R.id.finish_button_label);
                            if (finishButtonLabel != null) {
                                id = R.id.fonts_option;
                                FrameLayout fontsOption = (FrameLayout) ViewBindings.findChildViewById(view,
                                        R.id.fonts_option);
                                if (fontsOption != null) {
                                    id = R.id.fonts_option_icon;
                                    DnaIcon fontsOptionIcon = (DnaIcon) ViewBindings.findChildViewById(view,
                                            R.id.fonts_option_icon);
                                    if (fontsOptionIcon != null) {
                                        id = R.id.home_screen_option;
                                        FrameLayout homeScreenOption = (FrameLayout) ViewBindings
                                                .findChildViewById(view, R.id.home_screen_option);
                                        if (homeScreenOption != null) {
                                            id = R.id.home_screen_option_icon;
                                            DnaIcon homeScreenOptionIcon = (DnaIcon) ViewBindings
                                                    .findChildViewById(view, R.id.home_screen_option_icon);
                                            if (homeScreenOptionIcon != null) {
                                                id = R.id.icons_option;
                                                FrameLayout iconsOption = (FrameLayout) ViewBindings
                                                        .findChildViewById(view, R.id.icons_option);
                                                if (iconsOption != null) {
                                                    id = R.id.icons_option_icon;
                                                    DnaIcon iconsOptionIcon = (DnaIcon) ViewBindings
                                                            .findChildViewById(view, R.id.icons_option_icon);
                                                    if (iconsOptionIcon != null) {
                                                        id = R.id.options_group;
                                                        HorizontalScrollView optionsGroup = (HorizontalScrollView)
                                                                ViewBindings.findChildViewById(view,
                                                                        R.id.options_group);
                                                        if (optionsGroup != null) {
                                                            id = R.id.setup_preview_container;
                                                            FrameLayout setupPreviewContainer = (FrameLayout)
                                                                    ViewBindings.findChildViewById(view,
                                                                            R.id.setup_preview_container);
                                                            if (setupPreviewContainer != null) {
                                                                id = R.id.setup_preview_loading;
                                                                ProgressBar setupPreviewLoading = (ProgressBar)
                                                                        ViewBindings.findChildViewById(view,
                                                                                R.id.setup_preview_loading);
                                                                if (setupPreviewLoading != null) {
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    return new ThemePreviewLayoutBinding(root,
                                                                            bottomOptionsContainer, colorsOption,
                                                                            colorsOptionIcon, finishButton,
                                                                            finishButtonCheck, finishButtonLabel,
                                                                            fontsOption, fontsOptionIcon,
                                                                            homeScreenOption, homeScreenOptionIcon,
                                                                            iconsOption, iconsOptionIcon,
                                                                            optionsGroup, setupPreviewContainer,
                                                                            setupPreviewLoading, root);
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
                }
            }
        }
        // Reached only when a lookup failed; id names that view in the NullPointerException
        // message.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public final void refreshFullIfShowing() {
        // A fresh content view is built, not patched, so it reflects the current JSON and accent.
        // The theme is then applied again because the new content replaces what was styled before.
        Dialog2 sheet = this.mainSheet;
        if (sheet != null && sheet.isShowing()) {
            sheet.setContentView(createOptionsSheet());
            applyThemeToDialog(sheet);
        }
    }

    public final void applyAccentToSwatches(View view) {
        // The fill is reset to the opaque resolved color, and the selected mark is recomputed
        // against accentColor, so a swatch made under an old accent shows the current choice.
        if (view instanceof SelectionCheckView) {
            SelectionCheckView swatch = (SelectionCheckView) view;
            int color = swatch.color;
            swatch.fillColor = ColorUtils.withAlpha(ImageUtils.resolveColor(color), 255);
            swatch.updateSelection(swatch.isSelected());
            swatch.updateSelection(ImageUtils.isSameColor(color, accentColor));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyAccentToSwatches(group.getChildAt(i));
            }
        }
    }

    public final void detachCallbacks() {
        // Safe to call more than once: with no behavior or callback it only clears the fields.
        BottomSheetBehavior behavior = sheetBehavior;
        if (behavior != null) {
            ThemeSheetCallback callback = sheetCallback;
            if (callback != null) {
                behavior.removeBottomSheetCallback(callback);
            }
        }
        sheetBehavior = null;
        sheetCallback = null;
    }

    @Override
    public final int[] getEventIds() {
        // Integer.MAX_VALUE - 4. onEvent compares against the same value.
        return new int[]{2147483643};
    }

    @Override
    public final int getLayoutId() {
        // Returns a string resource: the create setup title when no custom theme is set, and the
        // preview title in custom mode.
        if (!isCustomTheme()) {
            return R.string.launcher_studio_create_setup_title;
        }
        return R.string.launcher_studio_setup_preview_title;
    }

    public final Typeface resolveTypeface(String name) {
        // The font name is matched against entries 1, 2 and 3 of sys_font_arr, which map to serif,
        // sans serif and monospace. Entry 0, unknown names and a shorter array all give the
        // default face. A name equal to entry 2 gives SANS_SERIF.
        String[] families = getContext2().getResources().getStringArray(R.array.sys_font_arr);
        if (families.length > 1 && TextUtils.equals(name, families[1])) {
            return Typeface.SERIF;
        }
        if (families.length > 2 && TextUtils.equals(name, families[2])) {
            return Typeface.SANS_SERIF;
        }
        if (families.length > 3 && TextUtils.equals(name, families[3])) {
            return Typeface.MONOSPACE;
        }
        return Typeface.DEFAULT;
    }

    /** The subtitle below the title (see getLayoutId). */
    @Override
    public final int getTitleRes() {
        // The preview title without a custom theme, and 0, meaning no subtitle, in custom mode.
        if (!isCustomTheme()) {
            return R.string.launcher_studio_setup_preview_title;
        }
        return 0;
    }

    public final void setLoading(boolean loading) {
        ((ThemePreviewLayoutBinding) binding).setupPreviewLoading.setVisibility(
                loading ? View.VISIBLE : View.GONE);
        View iconsOption = ((ThemePreviewLayoutBinding) binding).iconsOption;
        boolean enabled = !loading;
        iconsOption.setEnabled(enabled);
        ((ThemePreviewLayoutBinding) binding).fontsOption.setEnabled(enabled);
        ((ThemePreviewLayoutBinding) binding).homeScreenOption.setEnabled(enabled);
        ((ThemePreviewLayoutBinding) binding).colorsOption.setEnabled(enabled);
        ((ThemePreviewLayoutBinding) binding).finishButton.setEnabled(enabled);
        ((ThemePreviewLayoutBinding) binding).iconsOption.setAlpha(loading ? 0.55f : 1f);
        ((ThemePreviewLayoutBinding) binding).fontsOption.setAlpha(loading ? 0.55f : 1f);
        ((ThemePreviewLayoutBinding) binding).homeScreenOption.setAlpha(loading ? 0.55f : 1f);
        ((ThemePreviewLayoutBinding) binding).colorsOption.setAlpha(loading ? 0.55f : 1f);
        ((ThemePreviewLayoutBinding) binding).finishButton.setAlpha(loading ? 0.55f : 1f);
    }

    // Uses the preview's measured size, otherwise fits the screen's aspect ratio into the free area.
    public final int[] computePreviewSize() {
        // Example with no layout yet: a 1080x2400 screen, headerHeight 300, and 72dp and 26dp
        // taken as 189 and 68 px. Ratio 0.45, maxWidth 891, maxHeight 2032, full-height width
        // 914.4. Fitted width 891 gives height 1980, which fits, so the result is 891x1980.
        int width = previewView.getWidth();
        int height = previewView.getHeight();
        if (width > 0 && height > 0) {
            return new int[]{width, height};
        }
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = unwrapActivity(getContext2());
        if (activity != null) {
            // Real metrics include the system bars, which matches a preview of the whole screen.
            // Without an Activity, the resource metrics are used instead.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics.setTo(getContext2().getResources().getDisplayMetrics());
        }
        int screenWidth = Math.max(1, metrics.widthPixels);
        int screenHeight = Math.max(1, metrics.heightPixels);
        float deviceRatio = (float) Math.min(screenWidth, screenHeight)
                / Math.max(screenWidth, screenHeight);
        float maxWidth = Math.max(1f, screenWidth - LauncherUtils.dpToPxInt(72f));
        float maxHeight = Math.max(1f, screenHeight - headerHeight
                - LauncherUtils.dpToPxInt(26f));
        float outWidth = maxHeight * deviceRatio;
        float fittedWidth = Math.min(maxWidth, outWidth);
        float fittedHeight = fittedWidth / deviceRatio;
        // The fitted box can exceed maxHeight only through float rounding; then the full-height
        // width and maxHeight are kept. Both results are rounded and kept at least 1.
        if (!(fittedHeight > maxHeight)) {
            outWidth = fittedWidth;
            maxHeight = fittedHeight;
        }
        return new int[]{Math.max(1, Math.round(outWidth)), Math.max(1, Math.round(maxHeight))};
    }

    public final void showBrowseFontsSheet() {
        // A sheet for picking a downloadable font by name, with a search box and a scrolling list.
        // The dialog is passed to the pick listener and to the search item listener so a choice
        // can close it. The sheet is not kept in a field, so no other method here refreshes it.
        Context hostContext = getContext2();
        Dialog2 dialog = new Dialog2(hostContext);
        Context c = getContext2();
        int bg = accentBackground(accentColor);
        int tc = getContext2().getColor(R.color.panel_title_color);
        int st = getContext2().getColor(R.color.panel_subtitle_color);
        int pad = LauncherUtils.dpToPxInt(22f);
        int vert = LauncherUtils.dpToPxInt(28f);

        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, LauncherUtils.dpToPxInt(10f), pad, vert);
        layout.setClipToPadding(false);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        layout.setBackground(createSheetBackground(bg));

        View handle = new View(c);
        GradientDrawable handleBg = new GradientDrawable();
        handleBg.setColor(ColorUtils.withAlpha(
                BackupUtils2.resolveThemeColor(c, accentColor), 150));
        handleBg.setCornerRadius(LauncherUtils.dpToPxInt(2f));
        handle.setBackground(handleBg);
        LinearLayout.LayoutParams handleParams = new LinearLayout.LayoutParams(
                LauncherUtils.dpToPxInt(42f), LauncherUtils.dpToPxInt(4f));
        handleParams.gravity = Gravity.CENTER_HORIZONTAL;
        handleParams.bottomMargin = LauncherUtils.dpToPxInt(18f);
        layout.addView(handle, handleParams);

        TextView title = createLabel(c, getStringRes(
                        R.string.browse_cloud_fonts),
                21, tc, Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        layout.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        String[] fullFamilyNames =
                getContext2().getResources().getStringArray(R.array.family_names);
        AutoCompleteTextView searchInput = new AutoCompleteTextView(c);
        searchInput.setSingleLine(true);
        searchInput.setHint(R.string.cloud_font_search_hint);
        searchInput.setTextColor(tc);
        searchInput.setHintTextColor(ColorUtils.withAlpha(st, 180));
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        searchInput.setThreshold(1);
        // The dropdown is fed the raw family_names array, while the list below is cleaned of empty
        // and duplicate names and sorted.
        searchInput.setAdapter(new ArrayAdapter<>(
                c, android.R.layout.simple_dropdown_item_1line, fullFamilyNames));
        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LauncherUtils.dpToPxInt(56f));
        searchParams.topMargin = LauncherUtils.dpToPxInt(26f);
        layout.addView(searchInput, searchParams);

        ViewGroup listHost = new FrameLayout(c);
        LinearLayout.LayoutParams hostParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1f);
        hostParams.topMargin = LauncherUtils.dpToPxInt(18f);
        layout.addView(listHost, hostParams);

        RecyclerView recyclerView = new RecyclerView(c);
        recyclerView.setLayoutManager(new LinearLayoutManager(c, RecyclerView.VERTICAL, false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        recyclerView.setClipToPadding(false);
        FontAdapter adapter = new FontAdapter();
        adapter.refresh();
        recyclerView.addOnScrollListener(new ScrollSync(8, adapter));
        // Change animations are switched off so rows that update in place do not flicker.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        if (adapter.loadState == 0) {
            adapter.refresh();
        }
        recyclerView.setAdapter(adapter);
        listHost.addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        FastScroller fastScroller = new FastScroller(c);
        fastScroller.applyDefaultStyle();
        fastScroller.recyclerView = recyclerView;
        if (fastScroller.isAttachedToWindow()) {
            fastScroller.attachToRecyclerView();
        }
        listHost.addView(fastScroller, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // LinkedHashSet drops duplicates, and the case-insensitive sort then orders the list, so
        // "abc" and "Abd" sit together.
        AbstractCollection families = new LinkedHashSet<>();
        for (String family : getContext2().getResources().getStringArray(R.array.family_names)) {
            if (!TextUtils.isEmpty(family)) {
                families.add(family);
            }
        }
        ArrayList familyList = new ArrayList<>(families);
        familyList.sort(String.CASE_INSENSITIVE_ORDER);
        ArrayList items = adapter.fonts;
        items.clear();
        items.addAll(familyList);
        adapter.notifyDataSetChanged();
        // Font picks from the list go to TypedHolder.dispatchString, which holds this fragment and
        // the dialog.
        adapter.listener = new TypedHolder(this, dialog, false, 15)::dispatchString;

        searchInput.setOnItemClickListener(new FontItemClickListener(this, dialog));

        // The watcher gets the full sorted list, which it can filter against while the adapter's
        // own list is replaced.
        searchInput.addTextChangedListener(new FontSearchWatcher(
                this, adapter, familyList));

        // The insets listener gets the 28dp base padding, so the bottom inset can be added on top
        // of it; runWhenAttached then makes sure it runs.
        PaddingInsetsListener insetsListener = new PaddingInsetsListener(layout, vert, 4);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(layout, insetsListener);
        tintViews(layout);
        runWhenAttached(layout);
        dialog.setContentView(layout);
        dialog.setOnShowListener(new SheetShowListener(this, dialog, 4));
        dialog.show();
    }

    public final int getCurrentThemeId() {
        // Returns a launcher style value. In the normal mode it comes from the current source; a
        // loaded custom session is used next, and the stored preference last. It is the first
        // argument readHomeStyleConfig gets in the sheets.
        ThemeSource source = PathFactory.getCurrentSource();
        if (!isCustomTheme() && source != null) {
            return source.launcherStyle;
        }
        SettingsData session = this.themeSession;
        if (session != null) {
            return session.launcherStyle;
        }
        return ((ServiceRegistry) AppContainer.instance)
                .getService(LauncherPreferences.class).getLauncherStyle();
    }

    public final void applyAccentUi(int color) {
        int opaque = BackupUtils2.toOpaqueColor(color);
        int primaryColor = BackupUtils2.resolveThemeColor(getContext2(), opaque);
        // Foreground is black when the resolved color's luminance is above 0.5 and white
        // otherwise. A white accent gives black icons and text, and a dark blue gives white.
        int fg = ColorMath.getLuminance(primaryColor) > 0.5
                ? Color.BLACK
                : Color.WHITE;

        ThemePreviewLayoutBinding views = (ThemePreviewLayoutBinding) this.binding;
        styleOptionButton(views.iconsOption, views.iconsOptionIcon, fg, primaryColor);

        styleOptionButton(views.fontsOption, views.fontsOptionIcon, fg, primaryColor);

        styleOptionButton(views.homeScreenOption, views.homeScreenOptionIcon, fg, primaryColor);

        styleOptionButton(views.colorsOption, views.colorsOptionIcon, fg, primaryColor);

        GradientDrawable finishBg = new GradientDrawable();
        finishBg.setShape(GradientDrawable.RECTANGLE);
        finishBg.setColor(primaryColor);
        finishBg.setCornerRadius(LauncherUtils.dpToPxInt(29f));
        finishBg.setStroke(LauncherUtils.dpToPxInt(1f),
                ColorUtils.withAlpha(Color.WHITE, 28));
        ((ThemePreviewLayoutBinding) this.binding).finishButton.setBackground(finishBg);

        boolean custom = isCustomTheme();
        // Custom mode shows the apply label with no check icon. The normal mode shows "done" with
        // the check, tinted to match the label.
        int finishRes = custom
                ? R.string.launcher_studio_apply_setup
                : R.string.done;
        ((ThemePreviewLayoutBinding) this.binding).finishButtonLabel.setText(finishRes);
        ((ThemePreviewLayoutBinding) this.binding).finishButtonLabel.setTextColor(fg);
        ((ThemePreviewLayoutBinding) this.binding).finishButton.setContentDescription(getStringRes(finishRes));
        ((ThemePreviewLayoutBinding) this.binding).finishButtonCheck.setVisibility(
                custom ? View.GONE : View.VISIBLE);
        ((ThemePreviewLayoutBinding) this.binding).finishButtonCheck.setColorFilter(fg);

        Context backContext = getContext2();
        // When hosted by LauncherSettings, the opaque accent is also handed to its updatePageColor.
        if (backContext instanceof LauncherSettings) {
            ((LauncherSettings) backContext).updatePageColor(opaque);
        }
    }

    public final void addColorSwatches(Context context, LinearLayout layout, String title, int color,
                                       ArrayList colors, boolean manual) {
        addSectionHeader(context, layout, title, color);

        LinearLayout col = new LinearLayout(context);
        col.setOrientation(LinearLayout.VERTICAL);
        col.setPadding(0, LauncherUtils.dpToPxInt(10f), 0, 0);
        layout.addView(col, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = null;
        for (int i = 0; i < colors.size(); i++) {
            if (i % MAX_THEME_CARD_COLORS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                col.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        LauncherUtils.dpToPxInt(60f)));
            }
            int candidate = (Integer) colors.get(i);
            if (row != null) {
                Context rowContext = row.getContext();
                int opaque = BackupUtils2.toOpaqueColor(candidate);
                int checkColor = ImageUtils.resolveColor(opaque);
                FrameLayout cell = new FrameLayout(rowContext);
                cell.setContentDescription(String.format("#%06X", 0xFFFFFF & checkColor));
                cell.setClickable(true);
                cell.setFocusable(true);
                row.addView(cell, new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                SelectionCheckView swatch = new SelectionCheckView(rowContext, opaque, checkColor);
                // A swatch starts selected when its color matches accentColor. SwatchClickListener
                // gets the color, the manual flag and the whole layout, so a pick can update every
                // swatch in the sheet.
                swatch.updateSelection(ImageUtils.isSameColor(opaque, accentColor));
                cell.addView(swatch, new FrameLayout.LayoutParams(
                        LauncherUtils.dpToPxInt(52f),
                        LauncherUtils.dpToPxInt(52f), Gravity.CENTER));
                cell.setOnClickListener(new SwatchClickListener(this, opaque, manual, layout));
            }
        }
        // The remainder after full rows; 10 colors give 0, so no spacers are added.
        int lastRow = colors.size() % MAX_THEME_CARD_COLORS;
        if (row != null && lastRow > 0) {
            for (int i = lastRow; i < MAX_THEME_CARD_COLORS; i++) {
                row.addView(new View(context), new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
        }
    }

    public final void bindDescriptions(SharedState state, HomeSettings styleCfg) {
        ((DnaSettingItemSingleViewWithDesc) state.secondary)
                .setDesc(getFormattedString(R.string.col_row_desc,
                        styleCfg.pageRows, styleCfg.pageColumns));
        ((DnaSettingItemSingleViewWithDesc) state.holder)
                .setDesc(
                        getFormattedString(R.string
                                        .launcher_studio_home_option_padding_desc,
                                Math.round(styleCfg.paddingHorizontal * 100.0F),
                                Math.round(styleCfg.paddingVertical * 100.0F)));
    }

    public final void addFontRadio(LinearLayout layout, ArrayList radios, Decoder item, FontConfig fontData) {
        // Shows a font choice as a radio rendered in that font. Kind 0 resolves a system face,
        // kind 2 loads the file if it still exists (a read failure keeps the default face), and
        // kind 1 loads through loadTypeface with ActionConsumer2 setting the face later. The radio
        // is added to the shared radios list so the click handler can clear the others.
        Context c = getContext2();
        MaterialRadioButton radio = new MaterialRadioButton(c);
        radio.setId(View.generateViewId());
        radio.setTag(item);
        String label = item.label;
        String path = item.path;
        String name = item.name;
        radio.setText(label);
        radio.setTextColor(getContext2().getColor(R.color.panel_title_color));
        radio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        radio.setGravity(Gravity.CENTER_VERTICAL);
        radio.setMinHeight(LauncherUtils.dpToPxInt(48f));
        radio.setPadding(0, 0, 0, 0);
        radio.setSingleLine(false);
        int kind = item.kind;
        if (kind == 0) {
            radio.setTypeface(resolveTypeface(name));
        } else if (kind == 2) {
            try {
                File file = new File(path);
                if (file.isFile()) {
                    radio.setTypeface(Typeface.createFromFile(file));
                }
            } catch (RuntimeException ignored) {
            }
        } else if (kind == 1) {
            loadTypeface(Decoder.toFontConfig(item, fontData),
                    new ActionConsumer2(2, this, radio));
        }
        radio.setLayoutParams(new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        radios.add(radio);
        boolean checked = false;
        // Checked only when the stored font type equals this item's kind. Files are matched by
        // full path and the other kinds by font name, so two files with the same name in different
        // places stay apart.
        if (fontData.fontType == kind) {
            checked = kind == 2
                    ? TextUtils.equals(fontData.customFontPath, path)
                    : TextUtils.equals(fontData.fontName, name);
        }
        radio.setChecked(checked);
        radio.setOnClickListener(new ClickHandler4(this, radios, radio, item, 6));
        layout.addView(radio, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // Runs the action right away unless the value changes and Holo Pro is still locked.
    public final void confirmFontChange(Object current, Object next, Runnable action) {
        // current must not be null. Equal values run the action at once, even while locked. A
        // change while Holo Pro is locked keeps the action in pendingAction and shows the rewarded
        // dialog, but only when the context is an Activity. In either case both open sheets are
        // rebuilt from the stored JSON, so controls go back to their saved values, and the action
        // does not run now.
        if (!current.equals(next)) {
            LauncherPreferences prefs = ((ServiceRegistry) AppContainer.instance)
                    .getService(LauncherPreferences.class);
            if (!LauncherUtils3.resolveDebugPlan(getContext2().getApplicationContext(), "theme_preview_holo").isEnabled()
                    && (prefs == null || !LauncherPreferences.isHoloProAccessActive(System.currentTimeMillis()))) {
                Context c = getContext2();
                if (c instanceof Activity) {
                    Activity activity = (Activity) c;
                    pendingAction = action;
                    RewardRequest base = RewardRequest.fromActivity(activity);
                    // The base request's two values are kept; a PurgeTask of kind 19 and kind 5
                    // are added. WindowInsetsHandler is the handler passed for the result.
                    PurgeTask purgeTask = new PurgeTask(19);
                    // The request carries the runnable HOLO_PRO's reward flow needs.
                    RewardRequest request = new RewardRequest(base.primary, base.secondary, purgeTask, 5);
                    WindowInsetsHandler handler = new WindowInsetsHandler(this);
                    holoProLoader.showRewardedDialog(request, handler);
                }
                refreshFullIfShowing();
                Dialog2 sheet = this.holoSheet;
                if (sheet != null && sheet.isShowing()) {
                    sheet.setContentView(createHoloSheet(ThemeManager2.readHomeStyleConfig(
                            getCurrentThemeId(), currentThemeJson()), null));
                    applyThemeToDialog(sheet);
                }
                return;
            }
        }
        action.run();
    }

    public final void saveFont(FontConfig fontData) {
        // The current JSON is parsed, the font object is replaced and version 1 is set. If that
        // fails, the previous JSON is kept, or a minimal version-only object when there was none.
        // In the normal mode the result is also written to PathFactory. The typeface is then
        // loaded for the preview, tagged with the new revision.
        String json = currentThemeJson();
        try {
            JSONObject root = ThemeManager2.parseJsonOrEmpty(json);
            root.put("version", 1);
            root.put("font", fontData.toJson());
            json = root.toString();
        } catch (JSONException | RuntimeException ignored) {
            if (TextUtils.isEmpty(json)) {
                json = "{\"version\":1}";
            }
        }
        themeJson = json;
        if (!isCustomTheme() && PathFactory.getCurrentSource() != null) {
            PathFactory.setThemeJson(themeJson);
        }
        // The counter is bumped before the load starts, so the task holds the number of this exact
        // save.
        int request = ++revision;
        loadTypeface(fontData, new TypefaceApplyTask(this, request));
    }

    public final void saveOptions(HomeSettings styleCfg) {
        // Writes the home style under one key chosen by layoutId: 1 "minimal", 2 "holo", anything
        // else "classic". Other keys stay as they were. It then clamps the settings into the
        // preview config and redraws the home preview.
        String json = currentThemeJson();
        try {
            JSONObject root = ThemeManager2.parseJsonOrEmpty(json);
            root.put("version", 1);
            int layoutId = styleCfg.layoutId;
            if (layoutId == 1) {
                root.put("minimal", styleCfg.toListJson());
            } else if (layoutId == 2) {
                root.put("holo", styleCfg.toEffectsJson());
            } else {
                root.put("classic", styleCfg.toPageJson());
            }
            json = root.toString();
        } catch (JSONException | RuntimeException ignored) {
            if (TextUtils.isEmpty(json)) {
                json = "{\"version\":1}";
            }
        }
        themeJson = json;
        if (!isCustomTheme() && PathFactory.getCurrentSource() != null) {
            PathFactory.setThemeJson(themeJson);
        }
        TaggedHolder5 previewHolder = this.holder;
        // The preview owner is read from holder.first, not taken from this, so the redraw reaches
        // the fragment the holder was built for.
        ThemePreviewFragment owner = (ThemePreviewFragment) previewHolder.first;
        HomePreviewConfig config = (HomePreviewConfig) previewHolder.config;
        if (config != null) {
            applyHomeSettings(config, styleCfg);
        }
        View home = owner.homePreview;
        if (home != null) {
            home.invalidate();
        }
    }

    public final void saveIcon(IconSettings iconCfg) {
        // Stores the icon settings under "icon". It then updates the preview in two places: label
        // style from the new JSON through the holder's config, and icon pack, adaptive mode and
        // shapes directly on the home preview's config.
        String json = currentThemeJson();
        try {
            JSONObject root = ThemeManager2.parseJsonOrEmpty(json);
            root.put("version", 1);
            root.put("icon", iconCfg.toJson());
            json = root.toString();
        } catch (JSONException | RuntimeException ignored) {
            if (TextUtils.isEmpty(json)) {
                json = "{\"version\":1}";
            }
        }
        themeJson = json;
        if (!isCustomTheme() && PathFactory.getCurrentSource() != null) {
            PathFactory.setThemeJson(themeJson);
        }
        TaggedHolder5 previewHolder = this.holder;
        String currentJson = this.themeJson;
        HomePreviewConfig config = (HomePreviewConfig) previewHolder.config;
        if (config != null) {
            TaggedHolder5.applyLabelStyle(config, currentJson);
        }
        SearchShellView home = ((ThemePreviewFragment) previewHolder.first).homePreview;
        if (home != null) {
            String iconPack = (String) iconCfg.iconPackPackage;
            int iconMode = iconCfg.dynamicMode;
            String iconShape = (String) iconCfg.iconShape;
            String customShapeIds = (String) iconCfg.customIconShapes;
            String customShapeSelected = (String) iconCfg.selectedCustomIconShapeId;
            home.config.setIconPackPackage(iconPack);
            HomePreviewConfig homeConfig = (HomePreviewConfig) home.config;
            // Only a dynamic mode of 1 turns adaptive icons on; other values turn them off.
            homeConfig.adaptiveIcons = iconMode == 1 ? 1 : 0;
            homeConfig.setIconShape(iconShape);
            home.config.setCustomShapes(customShapeIds, customShapeSelected);
            // The preview draws each icon from its options, so taking the changed options again
            // redraws the icons.
            home.applyConfig(home.config);
        }
    }

    public final void importFont(String family, Dialog2 dialog) {
        // Moves the family to the front of the loaded cloud names and saves it as a type-1 font,
        // keeping the custom file fields and the width, weight and italic values. An open font
        // sheet is rebuilt so the font shows first, and the browse dialog is closed.
        FontConfig current = ThemeManager2.readFontConfig(currentThemeJson());
        ArrayList loadedCloudFontNames = ThemeManager2.moveFirst(family, current.loadedCloudFontNames);
        saveFont(new FontConfig(1, family, family,
                current.customFontName, current.customFontPath, current.fontWidth,
                current.fontWeight, current.fontItalic, loadedCloudFontNames));
        Dialog2 sheet = this.fontSheet;
        if (sheet != null && sheet.isShowing()) {
            sheet.setContentView(createFontSheet());
        }
        dialog.dismiss();
    }

    public final void bindSuggestedAppsDescription(MinimalSettingsBinding controls, HomeSettings styleCfg) {
        // Style 2 shows the custom separator title, or the default suggested apps label when the
        // title is empty. Any other style shows the "none" text.
        int separatorStyle = styleCfg.mostUsedSeparatorStyle;
        DnaSettingItemView row = controls.suggestedSeparatorRow;
        if (separatorStyle == 2) {
            row.setSubText(TextUtils.isEmpty(styleCfg.mostUsedSeparatorTitle)
                    ? getStringRes(R.string.suggestion_apps)
                    : styleCfg.mostUsedSeparatorTitle, null);
            return;
        }
        row.setSubTextRes(R.string.suggested_apps_separator_none);
    }

    public final void applySheetBackground(Dialog2 dialog, FrameLayout sheet, boolean colorSystemBars) {
        // The blended accent background goes on the sheet. The status and navigation bars take the
        // same color only when asked, so they merge with a full-height sheet.
        int bg = accentBackground(accentColor);
        sheet.setBackground(createSheetBackground(bg));
        Window window = dialog.getWindow();
        if (window != null && colorSystemBars) {
            window.setStatusBarColor(bg);
            window.setNavigationBarColor(bg);
        }
    }

    public final void refreshSwatches(View view) {
        // Only the selected state follows accentColor here. applyAccentToSwatches also resets the
        // fill color, which a configuration change needs.
        if (view instanceof SelectionCheckView) {
            SelectionCheckView swatch = (SelectionCheckView) view;
            swatch.updateSelection(ImageUtils.isSameColor(swatch.color, accentColor));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                refreshSwatches(group.getChildAt(i));
            }
        }
    }

    public final void tintViews(View view) {
        // Colors are worked out once and then applied down the tree. In a ColorStateList the first
        // matching state set wins, so the empty set at the end is the default. Checked or selected
        // and enabled take the accent, disabled takes the subtitle color at alpha 92, and
        // everything else takes it at alpha 155.
        int accent = BackupUtils2.resolveThemeColor(getContext2(), accentColor);
        int subtitleColor = getContext2().getColor(R.color.panel_subtitle_color);
        int[][] states = {
                {android.R.attr.state_enabled, android.R.attr.state_checked},
                {android.R.attr.state_enabled, android.R.attr.state_selected},
                {-android.R.attr.state_enabled},
                new int[0]};
        int[] colors = {accent, accent, ColorUtils.withAlpha(subtitleColor, 92),
                ColorUtils.withAlpha(subtitleColor, 155)};
        ColorStateList buttonTint = new ColorStateList(states, colors);
        if (view instanceof TabLayout) {
            TabLayout tabLayout = (TabLayout) view;
            tabLayout.setBackgroundColor(accentBackground(accent));
            tabLayout.setSelectedTabIndicatorColor(accent);
            tabLayout.setTabTextColors(subtitleColor, accent);
            tabLayout.setTabRippleColor(ColorStateList.valueOf(ColorUtils.withAlpha(accent, 28)));
        } else if (view instanceof DnaIcon) {
            ((DnaIcon) view).setColorFilter(accent);
        } else if (view instanceof MaterialSwitch) {
            MaterialSwitch materialSwitch = (MaterialSwitch) view;
            int[][] thumbStates = {{android.R.attr.state_enabled, android.R.attr.state_checked},
                    {-android.R.attr.state_enabled}, new int[0]};
            int[] thumbColors = {accent, ColorUtils.withAlpha(subtitleColor, 86),
                    ColorUtils.withAlpha(subtitleColor, 165)};
            materialSwitch.setThumbTintList(new ColorStateList(thumbStates, thumbColors));
            int[][] trackStates = {{android.R.attr.state_enabled, android.R.attr.state_checked},
                    {-android.R.attr.state_enabled}, new int[0]};
            int[] trackColors = {ColorUtils.withAlpha(accent, 96), ColorUtils.withAlpha(subtitleColor, 28),
                    ColorUtils.withAlpha(subtitleColor, 46)};
            materialSwitch.setTrackTintList(new ColorStateList(trackStates, trackColors));
        } else if (view instanceof CompoundButton) {
            ((CompoundButton) view).setButtonTintList(buttonTint);
        } else if (view instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) view;
            seekBar.setThumbTintList(ColorStateList.valueOf(accent));
            seekBar.setProgressTintList(ColorStateList.valueOf(accent));
            seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(ColorUtils.withAlpha(accent, 46)));
            seekBar.setSecondaryProgressTintList(ColorStateList.valueOf(ColorUtils.withAlpha(accent, 84)));
        } else if (view instanceof MaterialButton) {
            MaterialButton button = (MaterialButton) view;
            button.setBackgroundTintList(ColorStateList.valueOf(accent));
            button.setTextColor(ColorMath.getLuminance(accent) > 0.5 ? Color.BLACK : Color.WHITE);
        } else if (view instanceof TextInputLayout) {
            TextInputLayout inputLayout = (TextInputLayout) view;
            int[][] strokeStates = {{android.R.attr.state_focused}, {android.R.attr.state_hovered},
                    {-android.R.attr.state_enabled}, new int[0]};
            int[] strokeColors = {accent, accent, ColorUtils.withAlpha(subtitleColor, 70),
                    ColorUtils.withAlpha(accent, 130)};
            inputLayout.setBoxStrokeColorStateList(new ColorStateList(strokeStates, strokeColors));
            inputLayout.setHintTextColor(ColorStateList.valueOf(accent));
        }
        // Children are walked even after a match, so controls nested in a tinted container also
        // get their colors.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintViews(group.getChildAt(i));
            }
        }
    }

    public final void dismissSheetOrFinish() {
        // Inside LauncherSettings the page is closed through that activity's controller, and
        // nothing happens when the controller is null. Any other activity is finished.
        Context c = getContext2();
        if (c instanceof LauncherSettings) {
            SettingsController2 openMenu = ((LauncherSettings) c).controller;
            if (openMenu != null) {
                openMenu.runGuarded();
            }
        } else {
            Context closeContext = getContext2();
            if (closeContext instanceof Activity) {
                ((Activity) closeContext).finish();
            }
        }
    }

    public final void bindLinkedSeekbar(DnaSettingSeekbar seekbar, int value, int defaultValue, Consumer2 onValueChanged) {
        // currentValue is a one-element array shared by the progress listener and the reset
        // listener, so each sees the value the other last wrote. As in bindSeekbar, progress is
        // set before the listener is attached.
        seekbar.setIgnoreStore(true);
        seekbar.setProgress(value);
        int[] currentValue = new int[]{value};
        seekbar.setOnSeekBarChangeListener(
                new SeekBarProgressListener(this, defaultValue, currentValue, onValueChanged, seekbar));
        seekbar.getDecorIcon().setOnClickListener(
                new LinkedResetListener(currentValue, defaultValue, seekbar, onValueChanged));
    }

    @Override
    public final void onEvent(int requestCode, Object result) {
        // A picked font file is saved as type 2 with its name and absolute path. The cloud font
        // name, the metrics and the loaded cloud list are kept, so switching back to a cloud font
        // later finds them. A path that is not a regular file is ignored.
        if (requestCode == 2147483643 && result instanceof File) {
            File file = (File) result;
            if (file.isFile()) {
                FontConfig current = ThemeManager2.readFontConfig(currentThemeJson());
                saveFont(new FontConfig(2, file.getName(), current.cloudFontName, file.getName(),
                        file.getAbsolutePath(), current.fontWidth, current.fontWeight, current.fontItalic,
                        current.loadedCloudFontNames));
                Dialog2 sheet = this.fontSheet;
                if (sheet != null && sheet.isShowing()) {
                    sheet.setContentView(createFontSheet());
                }
            }
        }
    }

    public final void applyThemeToDialog(Dialog2 dialog) {
        // Does nothing if the dialog has no bottom sheet frame yet. The resize task is posted so
        // it runs after the new content has been laid out.
        FrameLayout sheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        boolean colorSystemBars = dialog == mainSheet;
        applySheetBackground(dialog, sheet, colorSystemBars);
        sheet.post(new SheetResizeTask(this, dialog, sheet, colorSystemBars));
    }

    public final PreviewScrollView createFontSheet() {
        // Lists three sections of radios that share one list, so choosing any font clears the
        // rest. System fonts come from sys_font_arr (empty entries skipped), loaded cloud fonts
        // start with the selected one, and font files come from storage. Each section has a
        // header, and the last two have an action row (browse or add from storage).
        Context c = getContext2();
        int bg = accentBackground(accentColor);
        int tc = getContext2().getColor(R.color.panel_title_color);
        int st = getContext2().getColor(R.color.panel_subtitle_color);
        int pad = LauncherUtils.dpToPxInt(22f);
        int vert = LauncherUtils.dpToPxInt(28f);
        PreviewScrollView scroll = new PreviewScrollView(c);
        scroll.setFillViewport(false);
        scroll.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        scroll.setClipToPadding(false);
        scroll.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, LauncherUtils.dpToPxInt(10f), pad, vert);

        layout.setBackground(createSheetBackground(bg));

        scroll.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View handle = new View(c);
        GradientDrawable handleBg = new GradientDrawable();
        handleBg.setColor(ColorUtils.withAlpha(
                BackupUtils2.resolveThemeColor(c, accentColor), 150));
        handleBg.setCornerRadius(LauncherUtils.dpToPxInt(2f));
        handle.setBackground(handleBg);
        LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(
                LauncherUtils.dpToPxInt(42f), LauncherUtils.dpToPxInt(4f));
        hp.gravity = Gravity.CENTER_HORIZONTAL;
        hp.bottomMargin = LauncherUtils.dpToPxInt(18f);
        layout.addView(handle, hp);

        TextView title = createLabel(c, getStringRes(R.string.fonts),
                21, tc, Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        layout.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FontConfig fontData = ThemeManager2.readFontConfig(currentThemeJson());
        ArrayList fontRadios = new ArrayList<>();
        addSectionHeader(c, layout, getStringRes(R.string.icon_source_system), st);
        for (String systemFont : getContext2().getResources().getStringArray(R.array.sys_font_arr)) {
            if (!TextUtils.isEmpty(systemFont)) {
                addFontRadio(layout, fontRadios, new Decoder(0,
                        systemFont, systemFont, "", "", ""), fontData);
            }
        }

        addSectionHeader(c, layout, getStringRes(R.string.downloadable_fonts), st);
        View browseCloud = createLinkRow(c, st, getStringRes(R.string.browse_cloud_fonts));
        browseCloud.setOnClickListener(new CloudFontsClickListener(this, 0));
        layout.addView(browseCloud, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LauncherUtils.dpToPxInt(48f)));
        // For a type-1 font the current font name goes first. Otherwise the remembered cloud name
        // does, so the last cloud choice stays on top.
        String selectedFontName = fontData.fontType == 1
                ? fontData.fontName
                : fontData.cloudFontName;
        for (String fontName : (ArrayList<String>) ThemeManager2.moveFirst(selectedFontName, fontData.loadedCloudFontNames)) {
            addFontRadio(layout, fontRadios, new Decoder(1,
                    fontName, fontName, fontName, "", ""), fontData);
        }

        addSectionHeader(c, layout, getStringRes(R.string.custom_fonts), st);
        View addFont = createLinkRow(c, st, getStringRes(R.string.launcher_studio_add_from_storage));
        addFont.setOnClickListener(new CloudFontsClickListener(this, 1));
        layout.addView(addFont, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LauncherUtils.dpToPxInt(48f)));
        // Entries that are null or no longer regular files are skipped, so a deleted file leaves
        // no dead radio.
        for (File fontFile : (ArrayList<File>) AppUtils3.listFontFiles(DnaLauncherApp.instance)) {
            if (fontFile != null && fontFile.isFile()) {
                addFontRadio(layout, fontRadios, new Decoder(2,
                        fontFile.getName(), fontFile.getName(), "", fontFile.getName(), fontFile.getAbsolutePath()), fontData);
            }
        }

        PaddingInsetsListener insetsListener = new PaddingInsetsListener(layout, vert, 5);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(scroll, insetsListener);
        tintViews(layout);
        runWhenAttached(scroll);
        return scroll;
    }

    public final PreviewScrollView createHoloSheet(HomeSettings styleCfg, HoloChangeListener onHoloChanged) {
        // Builds the Holo Pro settings sheet from the inflated holo layout. The layout is shown
        // fully expanded: collapsed header hidden, advanced part visible, arrow turned over.
        // Auto-spin and sensor switches write through StateSetter kinds 0 and 3, wrapped in
        // ClickCallback. The spinners are bound by bindHoloSpinners.
        Context c = getContext2();
        int bg = accentBackground(accentColor);
        int tc = getContext2().getColor(R.color.panel_title_color);
        int pad = LauncherUtils.dpToPxInt(22f);
        int vert = LauncherUtils.dpToPxInt(28f);
        PreviewScrollView scroll = new PreviewScrollView(c);
        scroll.setFillViewport(false);
        scroll.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        scroll.setClipToPadding(false);
        scroll.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, LauncherUtils.dpToPxInt(10f), pad, vert);

        layout.setBackground(createSheetBackground(bg));

        scroll.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View handle = new View(c);
        GradientDrawable handleBg = new GradientDrawable();
        handleBg.setColor(ColorUtils.withAlpha(
                BackupUtils2.resolveThemeColor(c, accentColor), 150));
        handleBg.setCornerRadius(LauncherUtils.dpToPxInt(2f));
        handle.setBackground(handleBg);
        LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(
                LauncherUtils.dpToPxInt(42f), LauncherUtils.dpToPxInt(4f));
        hp.gravity = Gravity.CENTER_HORIZONTAL;
        hp.bottomMargin = LauncherUtils.dpToPxInt(18f);
        layout.addView(handle, hp);

        TextView title = createLabel(c, getStringRes(R.string.holo_pro_title),
                21, tc, Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        layout.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ((ServiceRegistry) AppContainer.instance).getService(HoloSettings.class)
                .updateScreenVisibility(c);
        HoloScreenConfigBinding holoSettingsBinding =
                HoloScreenConfigBinding.bind(LayoutInflater.from(c).inflate(
                        R.layout.home_screen_config_holo_layout, null, false));
        LinearLayoutCompat root = holoSettingsBinding.root;
        detachFromParent(root);
        holoSettingsBinding.collapsedHeader.setVisibility(View.GONE);
        holoSettingsBinding.advancedContainer.setVisibility(View.VISIBLE);
        holoSettingsBinding.expandArrow.setRotation(180f);
        DnaSettingSwitch autoSpinSwitch = holoSettingsBinding.autoSpinSwitch;
        boolean autoSpin = styleCfg.autoSpin;
        StateSetter autoSpinSetter = new StateSetter(this, styleCfg, 0);
        bindSwitch(autoSpinSwitch, autoSpin, new ClickCallback(6, this, autoSpinSetter));
        DnaSettingSwitch sensorSwitch = holoSettingsBinding.sensorSwitch;
        boolean sensorMotion = styleCfg.sensorMotion;
        StateSetter sensorSetter = new StateSetter(this, styleCfg, 3);
        bindSwitch(sensorSwitch, sensorMotion, new ClickCallback(6, this, sensorSetter));
        bindHoloSpinners(holoSettingsBinding, styleCfg, onHoloChanged);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = LauncherUtils.dpToPxInt(18f);
        layout.addView(root, contentParams);

        PaddingInsetsListener insetsListener = new PaddingInsetsListener(layout, vert, 3);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(scroll, insetsListener);
        tintViews(layout);
        runWhenAttached(scroll);
        return scroll;
    }

    /** Binds the holo layout's rotation, display mode and effect spinners to styleCfg (the holo sheet, OptionAction kind 1). */
    public final void bindHoloSpinners(HoloScreenConfigBinding holoSettingsBinding, HomeSettings styleCfg, HoloChangeListener onHoloChanged) {
        DnaSettingSpinner effectSpinner = holoSettingsBinding.effectSpinner;
        DnaSettingSpinner rotationSpinner = holoSettingsBinding.iconRotationSpinner;
        int rotationSelection = styleCfg.iconRotationMode == 1 ? 1 : 0;
        StateSetter rotationSetter = new StateSetter(this, styleCfg, 7);
        // Each spinner is set to ignore its store, and its selection is set before its listener is
        // attached, so building the sheet writes nothing back.
        rotationSpinner.setIgnoreStore(true);
        rotationSpinner.setSelectedIndex(rotationSelection);
        rotationSpinner.setOnSpinnerSelectionListener(new HeaderCallbacks(0, this, rotationSetter));
        DnaSettingSpinner displayModeSpinner = holoSettingsBinding.displayModeSpinner;
        int displayMode = HoloSettings.normalizeDisplayMode(styleCfg.displayMode);
        DisplayModeCallback displayModeCallback = new DisplayModeCallback(this, styleCfg, onHoloChanged);
        displayModeSpinner.setIgnoreStore(true);
        displayModeSpinner.setSelectedIndex(displayMode);
        displayModeSpinner.setOnSpinnerSelectionListener(new HeaderCallbacks(1, this, displayModeCallback));
        String[] labels = getContext2().getResources().getStringArray(R.array.holo_effect_labels);
        effectSpinner.setIgnoreStore(true);
        // The last label stands for "no effect" (-1); out-of-range values fall back to it.
        int selection = styleCfg.effect;
        if (selection == -1) {
            selection = labels.length - 1;
        } else if (selection < 0 || selection >= labels.length - 1) {
            selection = labels.length - 1;
        }
        effectSpinner.setSelectedIndex(selection);
        effectSpinner.setOnSpinnerSelectionListener(new EffectSelectListener(this, labels, styleCfg, 22));
    }

    public final MaterialRadioButton createRadio(Context context, String text, boolean checked, Runnable onClick) {
        // A plain radio with the standard sheet styling. The Runnable is wrapped in
        // RunnableClickListener, so clicks run it, and the checked state is set before that
        // listener exists.
        MaterialRadioButton radio = new MaterialRadioButton(context);
        radio.setId(View.generateViewId());
        radio.setText(text);
        radio.setTextColor(getContext2().getColor(R.color.panel_title_color));
        radio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        radio.setGravity(Gravity.CENTER_VERTICAL);
        radio.setMinHeight(LauncherUtils.dpToPxInt(48f));
        radio.setPadding(0, 0, 0, 0);
        radio.setSingleLine(false);
        radio.setChecked(checked);
        radio.setOnClickListener(new RunnableClickListener(10, onClick));
        radio.setLayoutParams(new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return radio;
    }

    public final PreviewScrollView createOptionsSheet() {
        // Builds the home options sheet from the home style for the current style and JSON.
        // Layouts 1 and 2 get one page (OptionAction kinds 0 and 1), added straight below the
        // title with no tabs. Other layouts get page and classic animation tabs (kinds 2 and 3).
        // The first page is built at once, and BottomSheetTabListener swaps pages on later
        // selections.
        Context c = getContext2();
        int tc = getContext2().getColor(R.color.panel_title_color);
        int bg = accentBackground(accentColor);
        int pad = LauncherUtils.dpToPxInt(22f);
        int vert = LauncherUtils.dpToPxInt(28f);
        PreviewScrollView scroll = new PreviewScrollView(c);
        scroll.setFillViewport(false);
        scroll.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        scroll.setClipToPadding(false);
        scroll.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, LauncherUtils.dpToPxInt(10f), pad, vert);

        layout.setBackground(createSheetBackground(bg));

        scroll.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View handle = new View(c);
        GradientDrawable handleBg = new GradientDrawable();
        handleBg.setColor(ColorUtils.withAlpha(
                BackupUtils2.resolveThemeColor(c, accentColor), 150));
        handleBg.setCornerRadius(LauncherUtils.dpToPxInt(2f));
        handle.setBackground(handleBg);
        LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(
                LauncherUtils.dpToPxInt(42f), LauncherUtils.dpToPxInt(4f));
        hp.gravity = Gravity.CENTER_HORIZONTAL;
        hp.bottomMargin = LauncherUtils.dpToPxInt(18f);
        layout.addView(handle, hp);

        TextView title = createLabel(c, getStringRes(R.string.setting_home_options),
                21, tc, Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        layout.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        HomeSettings styleCfg = ThemeManager2.readHomeStyleConfig(
                getCurrentThemeId(), currentThemeJson());
        ArrayList tabs = new ArrayList<>();
        int layoutId = styleCfg.layoutId;
        if (layoutId == 1) {
            tabs.add(new TaggedPayload(
                    getStringRes(R.string.setting_home_options),
                    new OptionAction(this, c, styleCfg, 0)));
        } else if (layoutId == 2) {
            tabs.add(new TaggedPayload(
                    getStringRes(R.string.setting_home_options),
                    new OptionAction(this, c, styleCfg, 1)));
        } else {
            tabs.add(new TaggedPayload(
                    getStringRes(R.string.setting_home_page),
                    new OptionAction(this, c, styleCfg, 2)));
            tabs.add(new TaggedPayload(
                    getStringRes(R.string.setting_classic_animation),
                    new OptionAction(this, c, styleCfg, 3)));
        }
        if (!tabs.isEmpty()) {
            if (tabs.size() == 1) {
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                contentParams.topMargin = LauncherUtils.dpToPxInt(18f);
                layout.addView(((TaggedPayload) tabs.get(0)).value.build(), contentParams);
            } else {
                TabLayout tabLayout = new TabLayout(c);
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                tabLayout.setTabGravity(TabLayout.GRAVITY_START);
                int accent = BackupUtils2.resolveThemeColor(c, accentColor);
                tabLayout.setBackgroundColor(accentBackground(accentColor));
                tabLayout.setSelectedTabIndicatorColor(accent);
                tabLayout.setTabTextColors(
                        getContext2().getColor(R.color.panel_subtitle_color),
                        accent);
                tabLayout.setTabRippleColor(ColorStateList.valueOf(
                        ColorUtils.withAlpha(accent, 28)));

                LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                tabParams.topMargin = LauncherUtils.dpToPxInt(18f);
                layout.addView(tabLayout, tabParams);

                FrameLayout tabPage = new FrameLayout(c);
                LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                pageParams.topMargin = LauncherUtils.dpToPxInt(6f);
                layout.addView(tabPage, pageParams);

                for (TaggedPayload item : (ArrayList<TaggedPayload>) tabs) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(item.name);
                    // The selected flag is true only for the first tab added, so the first tab is
                    // selected without firing a listener, because the listener is attached after
                    // the tabs.
                    tabLayout.addTab(tab,
                            tabLayout.getTabCount() == 0);
                }

                TaggedPayload selected = (TaggedPayload) tabs.get(0);
                tabPage.removeAllViews();
                LinearLayoutCompat selectedChild =
                        selected.value.build();
                tabPage.addView(selectedChild,
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                // The page is tinted as soon as it is built; tintViews(layout) below would also
                // reach it, as it now sits inside layout.
                tintViews(selectedChild);

                tabLayout.addOnTabSelectedListener(new BottomSheetTabListener(this, tabs, tabPage));
            }
        }

        tintViews(layout);
        PaddingInsetsListener insetsListener = new PaddingInsetsListener(layout, vert, 1);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(scroll, insetsListener);
        runWhenAttached(scroll);
        return scroll;
    }

    public final MaterialRadioButton createOptionRadio(Context context, OptionItem option) {
        // Shared radio styling with the option kept as the tag. No click listener or checked state
        // is set, so callers add both.
        MaterialRadioButton radio = new MaterialRadioButton(context);
        radio.setId(View.generateViewId());
        radio.setTag(option);
        radio.setText(option.label);
        radio.setTextColor(getContext2().getColor(R.color.panel_title_color));
        radio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        radio.setGravity(Gravity.CENTER_VERTICAL);
        radio.setMinHeight(LauncherUtils.dpToPxInt(48f));
        radio.setPadding(0, 0, 0, 0);
        radio.setSingleLine(false);
        radio.setLayoutParams(new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return radio;
    }

    public final int getPageTitleRes() {
        return R.string.launcher_studio_setup_preview_title;
    }

    public final String currentThemeJson() {
        // Builds the JSON once and keeps it in themeJson. Sources are tried in order: the cached
        // string, then the current source's JSON when no custom theme is set, then the loaded
        // custom session, then a new JSON from stored preferences. A build failure leaves the
        // version-only default.
        if (!TextUtils.isEmpty(this.themeJson)) {
            return this.themeJson;
        }
        ThemeSource source = PathFactory.getCurrentSource();
        if (!isCustomTheme() && source != null) {
            return this.themeJson = ThemeManager2.cachedThemeJson(source, this.accentColor);
        }
        SettingsData session = this.themeSession;
        if (session != null) {
            return this.themeJson = session.settingsJson;
        }
        AppContainer scope = AppContainer.instance;
        int homeStyle = ((ServiceRegistry) scope)
                .getService(LauncherPreferences.class).getLauncherStyle();
        int accent = this.accentColor;
        String json = "{\"version\":1}";
        try {
            CloudWallpaper defaults = CloudWallpaper.empty();
            String colorSource = "wallpaper";
            // The color source falls back to "wallpaper" when the preferences lookup throws, so a
            // failure there does not block the rest of the build.
            try {
                colorSource = ((ServiceRegistry) scope)
                        .getService(LauncherPreferences.class).getThemeColorSource();
            } catch (RuntimeException ignored) {
            }
            json = ThemeManager2.buildThemeJson(homeStyle, accent, null, 0, defaults, null,
                    ThemeManager2.readThemeColorSource(null, colorSource));
        } catch (JSONException | RuntimeException ignored) {
        }
        this.themeJson = json;
        return json;
    }

    @Override
    public final ViewBinding createView(Context context, View.OnClickListener listener) {
        // The page is black behind the preview and the bottom bar is transparent, so the preview
        // card sits on black edge to edge.
        ViewBinding result = super.createView(context, listener);
        ViewBinding currentBinding = this.binding;
        if (currentBinding != null) {
            ((ThemePreviewLayoutBinding) currentBinding).contentRoot.setBackgroundColor(Color.BLACK);
            ((ThemePreviewLayoutBinding) this.binding).bottomOptionsContainer.setBackgroundColor(Color.TRANSPARENT);
        }
        return result;
    }

    public final int accentBackground(int color) {
        // The accent blended with the panel background (the false flag), used for sheet panels,
        // tab bars and system bars.
        return ImageUtils.blendWithBackground(getContext2(), color, false);
    }

    @Override
    public final void setupViews() {
        String requestedThemeId = launchThemeId;
        launchThemeId = null;
        this.themeId = requestedThemeId;

        previewView = new WallpaperPreviewView(getContext2());
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        cardParams.gravity = Gravity.CENTER;
        ((ThemePreviewLayoutBinding) this.binding).setupPreviewContainer.addView(previewView, 0, cardParams);
        boolean custom = isCustomTheme();
        ViewBinding currentBinding = this.binding;
        if (!custom) {
            ((ThemePreviewLayoutBinding) currentBinding).optionsGroup.setVisibility(View.VISIBLE);
        } else {
            ((ThemePreviewLayoutBinding) currentBinding).optionsGroup.setVisibility(View.GONE);

            ViewGroup.LayoutParams params = ((ThemePreviewLayoutBinding) this.binding)
                    .bottomOptionsContainer.getLayoutParams();
            params.height = LauncherUtils.dpToPxInt(102f);
            ((ThemePreviewLayoutBinding) this.binding).bottomOptionsContainer.setLayoutParams(params);

            ViewGroup.LayoutParams finishParams = ((ThemePreviewLayoutBinding) this.binding)
                    .finishButton.getLayoutParams();
            if (finishParams instanceof ConstraintLayout.LayoutParams) {
                // Center the finish button inside its parent.
                ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) finishParams;
                constraintParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                constraintParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                constraintParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                constraintParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                constraintParams.horizontalBias = 0.5f;
                constraintParams.verticalBias = 0.5f;
                ((ThemePreviewLayoutBinding) this.binding).finishButton.setLayoutParams(constraintParams);
            }

            // Both views share one listener, so a size change of either the preview or the bar can
            // resize the finish button. The posted task of kind 6 runs after the first layout
            // pass.
            if (layoutListener == null) {
                PreviewLayoutListener listener = new PreviewLayoutListener(6, this);
                layoutListener = listener;
                previewView.addOnLayoutChangeListener(listener);
                ((ThemePreviewLayoutBinding) this.binding).bottomOptionsContainer.addOnLayoutChangeListener(listener);
                ((ThemePreviewLayoutBinding) this.binding).finishButton.post(new ThemePreviewTask(this, 6));
            }
        }
        applyAccentUi(accentColor = BackupUtils2.toOpaqueColor(
                ImageUtils.getThemeColorRgb(getContext2())));

        headerHeight = ((ThemePreviewLayoutBinding) this.binding).bottomOptionsContainer.getLayoutParams().height;
        paddingBottomSaved = ((ThemePreviewLayoutBinding) this.binding).bottomOptionsContainer.getPaddingBottom();
        paddingStartSaved = ((ThemePreviewLayoutBinding) this.binding).contentRoot.getPaddingStart();
        paddingTopSaved = ((ThemePreviewLayoutBinding) this.binding).contentRoot.getPaddingTop();
        paddingEndSaved = ((ThemePreviewLayoutBinding) this.binding).contentRoot.getPaddingEnd();
        ConstraintLayout root = ((ThemePreviewLayoutBinding) this.binding).contentRoot;
        WindowInsetsHandler insetsHandler = new WindowInsetsHandler(this);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, insetsHandler);
        runWhenAttached(((ThemePreviewLayoutBinding) this.binding).contentRoot);

        // Button kinds for ThemePreviewTask: 1 icons, 2 fonts, 3 home screen, 4 colors, 5 finish.
        setClickAction(((ThemePreviewLayoutBinding) this.binding).iconsOption, new ThemePreviewTask(this, 1));
        setClickAction(((ThemePreviewLayoutBinding) this.binding).fontsOption, new ThemePreviewTask(this, 2));
        setClickAction(((ThemePreviewLayoutBinding) this.binding).homeScreenOption, new ThemePreviewTask(this, 3));
        setClickAction(((ThemePreviewLayoutBinding) this.binding).colorsOption, new ThemePreviewTask(this, 4));
        setClickAction(((ThemePreviewLayoutBinding) this.binding).finishButton, new ThemePreviewTask(this, 5));

        if (isCustomTheme()) {
            String currentId = this.themeId;
            setLoading(true);
            Context appContext = getContext2().getApplicationContext();
            // The size is worked out on the main thread before the task starts, and the
            // application context is passed, so the background work holds no reference to the
            // activity.
            int[] size = computePreviewSize();
            ThreadUtils.executeCached(new DispatchTask2(this, currentId, appContext, size, 13));
            return;
        }

        ThemeSource source = PathFactory.getCurrentSource();
        if (source != null && ((File) source.wallpaperFile).exists()) {
            setLoading(true);
            int[] size = computePreviewSize();
            // The normal-mode load gets the default primary color from the context, not
            // accentColor.
            int accent = ImageUtils.getDefaultPrimaryColor(getContext2());
            ThreadUtils.executeCached(new BackgroundTask3(this, source, accent, size, 12));
            return;
        }
        ToastUtil.show(R.string.launcher_studio_wallpaper_preview_failed);
        ((ThemePreviewLayoutBinding) this.binding).root.post(new ThemePreviewTask(this, 0));
    }

    public final boolean isActivityGone() {
        // False when no Activity can be found, so callers do not treat a page outside an activity
        // as gone.
        Activity activity = unwrapActivity(getContext2());
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    public final boolean isCustomTheme() {
        // An empty string counts the same as null, so launchThemeId set to "" opens the normal
        // mode.
        return !TextUtils.isEmpty(themeId);
    }

    /** The accent's index in the popular theme colors (-1 for a color of its own), as logged. */
    public final int getSeedColorIndex() {
        return BackupUtils2.findPopularColorIndex(accentColor);
    }

    /** An icon option radio (ThemePreviewTask, the icon pack list): the option is its tag. */
    public final MaterialRadioButton createFontRadio(Context context, FontOptionState option) {
        // The OptionItem tag that createOptionRadio set is overwritten, so click handlers read the
        // font option itself from the tag.
        MaterialRadioButton radio = createOptionRadio(context, new OptionItem(0, option.packageName, option.label, 0, false, false, false));
        radio.setTag(option);
        return radio;
    }

    // Font types: 0 system, 1 downloadable, 2 file on storage.
    public final void loadTypeface(FontConfig fontData, Consumer2 callback) {
        // Types 0 and 2 and unknown types call back at once on the calling thread. Type 1 with a
        // name goes to FontLoader with a cache key from the request. An empty type-1 name, or a
        // request that rejects its values, gives the default face.
        int type = fontData.fontType;
        String customPath = fontData.customFontPath;
        String fontName = fontData.fontName;
        if (type == 0) {
            callback.accept(resolveTypeface(fontName));
            return;
        }
        if (type == 1) {
            if (TextUtils.isEmpty(fontName)) {
                callback.accept(Typeface.DEFAULT);
                return;
            }
            ColorQuantizer request;
            try {
                request = new ColorQuantizer(fontName);
                // Values are clamped before the request is set up: a weight of 1200 becomes 999,
                // an italic of 1.5 becomes 1.0, and a width of 0 becomes 1.
                request.setWidth(Math.max(1, fontData.fontWidth));
                request.setWeight(Math.max(1, Math.min(999, fontData.fontWeight)));
                request.setItalic(Math.max(0.0F, Math.min(1.0F, fontData.fontItalic)));
                // The best-effort flag (a near match is accepted) is the request's fifth option.
                request.fifth = Boolean.TRUE;
            } catch (IllegalArgumentException e) {
                callback.accept(Typeface.DEFAULT);
                return;
            }
            FontLoader.loadTypeface(getContext2(), request, request.buildCacheKey(), callback);
            return;
        }
        if (type != 2) {
            callback.accept(Typeface.DEFAULT);
            return;
        }
        Typeface typeface;
        if (TextUtils.isEmpty(customPath)) {
            typeface = Typeface.DEFAULT;
        } else {
            try {
                File file = new File(customPath);
                // A path that no longer points to a regular file, or a face that fails to load,
                // gives the default face instead of an exception.
                typeface = file.isFile() ? Typeface.createFromFile(file) : Typeface.DEFAULT;
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
        }
        callback.accept(typeface);
    }
}
