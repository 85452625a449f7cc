/*
 * Renders a non-interactive, scaled-down phone mock-up of the app drawer. Child views are measured
 * and laid out at full screen size, then scaled (one third by default, less when the width is
 * tight) into a rounded frame, and a mock status bar and navigation bar are painted over them.
 * onMeasure sets previewWidth, previewHeight, scale and previewBounds, and onLayout,
 * updateClipPath, onDraw and dispatchDraw all read them, so measuring must come before drawing.
 * rebuildLayout arranges the handle, a search box built by addSearchBar, the category tabs view
 * and the list inside contentContainer according to AppDrawerSettings. It records lastLayoutMode,
 * so the refresh methods rebuild only when the search bar position changes, and applyThemeColor
 * recolours every part that has been built from the launcher theme colour.
 */
package com.lanravik.adapter.ui.window.details.impl.appcollections.appdrawer;

import androidx.core.view.ViewCompat;

import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.util.HashSet;

import unnamed.ContactPhotoLoader;
import unnamed.SliderOverlayController;
import unnamed.ColorTools;
import unnamed.LauncherPrefs;
import unnamed.AppsListController;
import unnamed.IconLabelUtils;
import unnamed.CategoryTabsView;
import unnamed.AppDrawerSettings;
import unnamed.DrawHelper;
import unnamed.SettingsStore;
import unnamed.ServiceRegistry2;
import unnamed.AppUtils5;
import unnamed.DispatchingReceiver;
import unnamed.AppContainer;
import unnamed.LinearLayoutParams;
import unnamed.ProviderUtils;
import unnamed.ObfuscatedTaskRunner;
import unnamed.ActionHandlerHost;
import unnamed.IconPackManager;
import unnamed.ServiceLocator2;

public class AppDrawerPreviewView extends FrameLayout {
    /**
     * Serves both as the default search-bar position stored in lastLayoutMode and as the zero
     * floor in the Math.max clamps of the inset helpers.
     */
    public static final int UNSET_STATE = 0;

    public final Paint fillPaint;
    public final Paint iconPaint;
    public final Paint barPaint;
    public final Paint strokePaint;
    public final Paint textPaint;
    /**
     * The on-screen rectangle of the scaled phone frame in this view's coordinates. onMeasure sets
     * a provisional version and updateClipPath sets the final one; an empty rectangle makes
     * dispatchDraw skip the bar overlays.
     */
    public final RectF previewBounds;
    /**
     * A scratch rectangle reused for every rounded shape drawn in dispatchDraw, so no objects are
     * allocated per frame; it holds no state between draws.
     */
    public final RectF tempRect;
    public final Path clipPath;
    /**
     * Collects the settings keys of the drawer layout, theme and icon pack. The theme and
     * icon-pack keys go into observedKeys as well; the drawer layout keys go only here.
     */
    public final HashSet preferenceKeys;

    public AppsListController drawerPage;
    public AppDrawerSettings drawerConfig;
    public CategoryTabsView searchBar;

    public SliderOverlayController headerHolder;

    public android.widget.LinearLayout contentContainer;
    /**
     * Holds the search box most recently built by addSearchBar, so applyThemeColor can replace its
     * background. rebuildLayout sets it to null before rebuilding, so a box that was removed is
     * never recoloured.
     */
    public LinearLayoutCompat searchBoxContainer;
    /**
     * Set only when rebuildLayout takes the tabbed top-container branch, and cleared at the start
     * of each rebuild, so applyThemeColor tints it only while it is in the tree.
     */
    public LinearLayoutCompat handleContainer;
    public DispatchingReceiver themeListener;

    /**
     * True while themeListener is registered, so attaching or detaching more than once never
     * registers or unregisters the receiver twice.
     */
    public boolean attached;
    /**
     * loadRequested is set before the background task is queued, and dataReady, once true, stops
     * further loads. Together they allow only one pending load even though initialize,
     * onAttachedToWindow and the refresh methods all call scheduleLoad.
     */
    public boolean dataReady;
    public boolean loadRequested;

    /**
     * The full screen size the children are laid out at. Width is the short screen side and height
     * the long side, so the mock-up stays portrait in either orientation.
     */
    public int previewWidth;
    public int previewHeight;

    /**
     * The search-bar position used by the last rebuildLayout. The refresh methods compare the
     * current setting against it and rebuild only on a change.
     */
    public int lastLayoutMode;
    /**
     * True when the search-bar position is 1. The search box is then added after the list, with a
     * bottom margin equal to the navigation bar height.
     */
    public boolean handleAtBottom;

    public final HashSet observedKeys;
    /**
     * The factor from full-screen child size to on-screen size. It starts at one third and is
     * recomputed on every onMeasure; onLayout and dispatchDraw read it.
     */
    public float scale;

    /**
     * All three constructors set up the same fields and call initialize last, because initialize
     * configures these paints and fills the key sets.
     */
    public AppDrawerPreviewView(Context context) {
        super(context);
        this.fillPaint         = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.barPaint          = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.iconPaint         = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint         = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.previewBounds     = new RectF();
        this.tempRect          = new RectF();
        this.clipPath          = new Path();
        this.preferenceKeys    = new HashSet();
        this.lastLayoutMode    = UNSET_STATE;
        this.handleAtBottom    = false;
        this.observedKeys      = new HashSet();
        this.scale             = 0.33333334f;
        this.initialize();
    }

    public AppDrawerPreviewView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.fillPaint         = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.barPaint          = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.iconPaint         = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint         = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.previewBounds     = new RectF();
        this.tempRect          = new RectF();
        this.clipPath          = new Path();
        this.preferenceKeys    = new HashSet();
        this.lastLayoutMode    = UNSET_STATE;
        this.handleAtBottom    = false;
        this.observedKeys      = new HashSet();
        this.scale             = 0.33333334f;
        this.initialize();
    }

    public AppDrawerPreviewView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        this.fillPaint         = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.barPaint          = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.iconPaint         = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint         = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.previewBounds     = new RectF();
        this.tempRect          = new RectF();
        this.clipPath          = new Path();
        this.preferenceKeys    = new HashSet();
        this.lastLayoutMode    = UNSET_STATE;
        this.handleAtBottom    = false;
        this.observedKeys      = new HashSet();
        this.scale             = 0.33333334f;
        this.initialize();
    }

    public final void addSearchBar(ViewGroup viewGroup) {
        // The search box is a 54dp pill: its ripple background has a corner radius of half that
        // height, so both ends are fully round. It is neither clickable nor focusable, which keeps
        // it decorative.
        LinearLayoutCompat searchContainer = new LinearLayoutCompat(this.getContext());
        searchContainer.setGravity(Gravity.CENTER_VERTICAL);
        searchContainer.setOrientation(LinearLayoutCompat.HORIZONTAL);
        searchContainer.setClickable(false);
        searchContainer.setFocusable(false);
        searchContainer.setPaddingRelative(AppUtils5.dipToPx(17f), 0, AppUtils5.dipToPx(8f), 0);
        searchContainer.setBackground(createRippleBackground(getThemeColor()));

        // A weight-1 row holds the icon and hint text, so the mic and more buttons keep their
        // fixed 44dp squares at the end and the hint takes the remaining width.
        LinearLayoutCompat contentRow = new LinearLayoutCompat(this.getContext());
        contentRow.setGravity(Gravity.CENTER_VERTICAL);
        contentRow.setOrientation(LinearLayoutCompat.HORIZONTAL);
        contentRow.setClickable(false);
        contentRow.setFocusable(false);

        ImageView searchIcon = new ImageView(this.getContext());
        searchIcon.setImageResource(R.drawable.ic_search_round);
        searchIcon.setAlpha(0.92f);
        contentRow.addView(searchIcon, new LinearLayoutParams(AppUtils5.dipToPx(22.0f), AppUtils5.dipToPx(22.0f)));

        TextView searchText = new TextView(this.getContext());
        searchText.setText(R.string.gesture_search);
        searchText.setSingleLine(true);
        // The hint is one line, cut with an ellipsis, so long translations cannot push the buttons
        // out of the box.
        searchText.setEllipsize(TextUtils.TruncateAt.END);
        searchText.setGravity(Gravity.CENTER_VERTICAL);
        searchText.setTextSize(16.0f);
        searchText.setTextColor(ProviderUtils.applyAlpha(-1, 0.76f));

        LinearLayoutParams textParams = new LinearLayoutParams(0, LinearLayoutParams.MATCH_PARENT, 1.0f);
        textParams.setMarginStart(AppUtils5.dipToPx(13.0f));
        contentRow.addView(searchText, textParams);
        searchContainer.addView(contentRow, new LinearLayoutParams(0, LinearLayoutParams.MATCH_PARENT, 1.0f));

        ImageView micButton = new ImageView(this.getContext());
        micButton.setImageResource(R.drawable.ic_mic);
        micButton.setAlpha(0.94f);
        micButton.setPadding(AppUtils5.dipToPx(10.0f), AppUtils5.dipToPx(10.0f), AppUtils5.dipToPx(10.0f), AppUtils5.dipToPx(10.0f));
        // The white oval is passed only as the ripple mask, with no content drawable. The button
        // therefore has no visible background, and a touch ripple would be clipped to a circle.
        GradientDrawable micMask = new GradientDrawable();
        micMask.setShape(GradientDrawable.OVAL);
        micMask.setColor(-1);
        micButton.setBackground(new RippleDrawable(ColorStateList.valueOf(ProviderUtils.applyAlpha(-1, 0.18f)), null, micMask));
        searchContainer.addView(micButton, new LinearLayoutParams(AppUtils5.dipToPx(44.0f), AppUtils5.dipToPx(44.0f)));

        ImageView moreButton = new ImageView(this.getContext());
        moreButton.setImageResource(R.drawable.ic_gen_more_vertical);
        moreButton.setColorFilter(ProviderUtils.applyAlpha(-1, 0.92f));
        moreButton.setPadding(AppUtils5.dipToPx(10.0f), AppUtils5.dipToPx(10.0f), AppUtils5.dipToPx(10.0f), AppUtils5.dipToPx(10.0f));
        GradientDrawable moreMask = new GradientDrawable();
        moreMask.setShape(GradientDrawable.OVAL);
        moreMask.setColor(-1);
        moreButton.setBackground(new RippleDrawable(ColorStateList.valueOf(ProviderUtils.applyAlpha(-1, 0.18f)), null, moreMask));
        searchContainer.addView(moreButton, new LinearLayoutParams(AppUtils5.dipToPx(44.0f), AppUtils5.dipToPx(44.0f)));

        // The reference is kept so that applyThemeColor can later swap this box's background for
        // the new theme colour.
        this.searchBoxContainer = searchContainer;

        LinearLayoutParams searchParams = new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, AppUtils5.dipToPx(54.0f));
        int margin = AppUtils5.dipToPx(10.0f);
        // At the bottom, the box keeps 12dp above it and the navigation bar height below it, so it
        // sits clear of the bar painted in dispatchDraw. At the top, it keeps 12dp below it and
        // nothing above.
        if (this.handleAtBottom) {
            searchParams.setMargins(margin, AppUtils5.dipToPx(12.0f), margin, this.getNavigationBarHeight());
        } else {
            searchParams.setMargins(margin, 0, margin, AppUtils5.dipToPx(12.0f));
        }
        viewGroup.addView(searchContainer, searchParams);
    }

    /**
     * Takes the larger of the navigation-bar inset (WindowInsetsCompat type 2) and the
     * system-gesture bottom inset (type 16), the latter read even when hidden. For example, a
     * hidden bar reporting 0 with a 48px gesture inset gives 48. When both are 0, or there are no
     * root insets because the view is not attached, it falls back to the platform
     * "navigation_bar_height" dimension, and it never returns less than 0.
     */
    public final int getNavigationBarHeight() {
        int navHeight = 0;
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(this);
        if (windowInsets != null) {
            WindowInsetsCompat insets = windowInsets;
            int bottomInset = Math.max(UNSET_STATE, insets.getInsets(2).bottom);
            int systemBottom = insets.getInsetsIgnoringVisibility(16).bottom;
            navHeight = bottomInset;
            if (systemBottom > navHeight) navHeight = systemBottom;
        }
        if (navHeight <= 0) {
            int identifier = this.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (identifier != 0) navHeight = this.getResources().getDimensionPixelSize(identifier);
        }
        return Math.max(UNSET_STATE, navHeight);
    }

    /**
     * Forces the theme colour opaque; a fully transparent colour becomes white. It then blends it
     * with opaque black (-16777216) at 0.5 and applies 0.618 alpha. The result fills the frame and
     * the content background.
     */
    public static int getBarColor(int themeColor) {
        int opaqueBase = Color.alpha(themeColor) == 0 ? -1 : ColorTools.withAlpha(themeColor, 255);
        return ProviderUtils.applyAlpha(
                ColorTools.blend(opaqueBase, 0.5f, -16777216),
                0.618f);
    }

    /**
     * The pill shape is passed as the ripple's content with no mask, so the shape paints the box's
     * tinted fill and also bounds the 14%-white ripple. The opaque theme colour is blended with
     * black at 0.72 and then given 0.72 alpha, which darkens it less than getBarColor does.
     */
    public static RippleDrawable createRippleBackground(int themeColor) {
        GradientDrawable mask = DrawHelper.createShape(0);
        mask.setCornerRadius(AppUtils5.dipToPx(54f) / 2f);
        int baseColor = (Color.alpha(themeColor) == 0) ? -1 : ColorTools.withAlpha(themeColor, 255);
        int fillColor = ProviderUtils.applyAlpha(
                ColorTools.blend(baseColor, 0.72f, -16777216),
                0.72f);
        mask.setColor(fillColor);
        return new RippleDrawable(ColorStateList.valueOf(
                ProviderUtils.applyAlpha(-1, 0.14f)), mask, null);
    }

    /**
     * Uses the primary colour that IconLabelUtils derives from the launcher theme colour. -1 is
     * opaque white.
     */
    public static int getThemeColor() {
        try {
            // Throws when the preferences service is not registered; white is used then
            LauncherPrefs prefs = ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
            return IconLabelUtils.deriveColors(LauncherPrefs.getThemeColor(), true).primary;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Everything below, including the children, is clipped to the rounded frame from
        // updateClipPath. The clip is removed through restoreToCount on both return paths.
        int saveCount = canvas.save();
        canvas.clipPath(this.clipPath);
        super.dispatchDraw(canvas);
        RectF previewRect = this.previewBounds;
        // Before the first measure the bounds are empty, so only the clipped children are drawn
        // and the bar overlays are skipped.
        if (previewRect.width() <= 0.0f || previewRect.height() <= 0.0f) {
            canvas.restoreToCount(saveCount);
            return;
        }
        int statusBarHeight = this.getStatusBarHeight();
        if (statusBarHeight > 0) {
            // The real status-bar height is multiplied by scale, so the mock strip has the same
            // proportion of the frame as the real bar has of the screen. The time, the signal
            // marks, the battery and the Wi-Fi arcs are then all centred vertically on centerY
            // within this strip.
            float statusBottom = previewRect.top + (float) statusBarHeight * this.scale;
            this.barPaint.setStyle(Paint.Style.FILL);
            this.barPaint.setColor(ProviderUtils.applyAlpha(-16777216, 0.1f));
            canvas.drawRect(previewRect.left, previewRect.top, previewRect.right, statusBottom, this.barPaint);

            float centerY = DrawHelper.mapValue(statusBottom, previewRect.top, 2.0f, previewRect.top);
            float horizontalInset = AppUtils5.dipToPx(28f) * this.scale;
            // The text size is at least 1px, so a very small scale cannot give a zero or negative
            // size.
            float textSize = Math.max(1.0f, AppUtils5.dipToPx(14.0f) * this.scale);
            Paint paint = this.textPaint;
            paint.setTextSize(textSize);

            // The clock shows the current time in 24-hour form each time the view redraws. It does
            // not update on its own.
            CharSequence timeText = DateFormat.format("HH:mm", System.currentTimeMillis());
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = DrawHelper.mapFontValue(metrics.ascent, metrics.descent, 2.0f, centerY);
            canvas.drawText(timeText.toString(), previewRect.left + horizontalInset, baseline, paint);

            float textWidth = paint.measureText(timeText.toString());
            // The indicator marks start 18dp (scaled) after the measured clock text. There are two
            // dots one gap apart, then a small rounded square centred two gaps from the first dot.
            float iconStartX = previewRect.left + horizontalInset + textWidth + AppUtils5.dipToPx(18f) * this.scale;
            this.iconPaint.setStyle(Paint.Style.FILL);
            this.iconPaint.setColor(ProviderUtils.applyAlpha(-1, 0.9f));
            float radius = AppUtils5.dipToPx(4.5f) * this.scale;
            float gap = AppUtils5.dipToPx(13f) * this.scale;
            canvas.drawCircle(iconStartX, centerY, radius, this.iconPaint);
            canvas.drawCircle(iconStartX + gap, centerY, radius, this.iconPaint);
            float pillCenter = iconStartX + gap * 2.0f;
            this.tempRect.set(pillCenter - radius, centerY - radius, pillCenter + radius, centerY + radius);
            canvas.drawRoundRect(this.tempRect, radius * 0.45f, radius * 0.45f, this.iconPaint);

            // The battery outline is right-aligned at the same inset as the clock's left margin.
            // It is 27 by 13dp scaled, with a stroke of at least 1px.
            float batteryRight = previewRect.right - horizontalInset;
            float batteryWidth = AppUtils5.dipToPx(27f) * this.scale;
            float batteryHeight = AppUtils5.dipToPx(13f) * this.scale;
            float batteryLeft = batteryRight - batteryWidth;
            float batteryTop = centerY - batteryHeight / 2.0f;
            float corner = AppUtils5.dipToPx(3f) * this.scale;
            this.iconPaint.setStyle(Paint.Style.STROKE);
            this.iconPaint.setStrokeWidth(Math.max(1.0f, AppUtils5.dipToPx(1.5f) * this.scale));
            this.iconPaint.setColor(ProviderUtils.applyAlpha(-1, 0.86f));
            this.tempRect.set(batteryLeft, batteryTop, batteryRight, batteryTop + batteryHeight);
            canvas.drawRoundRect(this.tempRect, corner, corner, this.iconPaint);

            this.iconPaint.setStyle(Paint.Style.FILL);
            // The nub sits 1.5dp to 3.5dp (scaled) right of the outline and is 48% of the battery
            // height, which is 0.24 above and below the centre.
            float nubRight = batteryRight + AppUtils5.dipToPx(3.5f) * this.scale;
            float nubHalfHeight = batteryHeight * 0.24f;
            float nubLeft = batteryRight + AppUtils5.dipToPx(1.5f) * this.scale;
            this.tempRect.set(nubLeft, centerY - nubHalfHeight, nubRight, centerY + nubHalfHeight);
            canvas.drawRoundRect(this.tempRect, corner * 0.6f, corner * 0.6f, this.iconPaint);

            // The level fill is inset 2.5dp on every side and covers 70% of the inner width. For
            // example, with 27dp = 81px, 2.5dp = 7.5px and scale 1/3, the inner width is (27 − 5)
            // × 0.7 = 15.4px.
            float fillInset = AppUtils5.dipToPx(2.5f) * this.scale;
            float fillRight = batteryLeft + fillInset;
            float fillTop = batteryTop + fillInset;
            float fillWidth = (batteryWidth - fillInset * 2.0f) * 0.7f;
            float fillBottom = batteryTop + batteryHeight - fillInset;
            this.tempRect.set(fillRight, fillTop, fillRight + fillWidth, fillBottom);
            canvas.drawRoundRect(this.tempRect, corner * 0.55f, corner * 0.55f, this.iconPaint);

            // The Wi-Fi mark is centred 40dp (scaled) left of the battery's right edge.
            float wifiCenterX = previewRect.right - horizontalInset - AppUtils5.dipToPx(40f) * this.scale;
            this.iconPaint.setStyle(Paint.Style.STROKE);
            this.iconPaint.setStrokeCap(Paint.Cap.ROUND);
            this.iconPaint.setStrokeWidth(Math.max(1.0f, AppUtils5.dipToPx(2f) * this.scale));
            this.iconPaint.setColor(ProviderUtils.applyAlpha(-1, 0.92f));
            // There are three concentric arcs, each spanning 100° from 220°, which covers the top
            // of the oval because drawArc angles run clockwise from three o'clock. Each arc is
            // narrower by 28% of the first width. At 3x density and scale 1/3, the widths are 22,
            // 15.84 and 9.68px.
            for (int i = 0; i < 3; i++) {
                float arcWidth = AppUtils5.dipToPx(22f) * this.scale - (float) i * AppUtils5.dipToPx(22f) * this.scale * 0.28f;
                this.tempRect.set(
                        wifiCenterX - arcWidth / 2.0f,
                        centerY - arcWidth / 2.2f,
                        wifiCenterX + arcWidth / 2.0f,
                        centerY + arcWidth / 1.8f);
                canvas.drawArc(this.tempRect, 220.0f, 100.0f, false, this.iconPaint);
            }
            this.iconPaint.setStyle(Paint.Style.FILL);
            // The dot sits below the arcs, offset by the same 28% step, with a radius of at least
            // 1px.
            canvas.drawCircle(
                    wifiCenterX,
                    centerY + AppUtils5.dipToPx(22f) * this.scale * 0.28f,
                    Math.max(1.0f, AppUtils5.dipToPx(2f) * this.scale),
                    this.iconPaint);
        }

        int navigationBarHeight = this.getNavigationBarHeight();
        if (navigationBarHeight > 0) {
            // The navigation strip covers the bottom of the frame with the real bar height
            // multiplied by scale. It is darker than the status strip: 18% black against 10%.
            float navTop = previewRect.bottom - (float) navigationBarHeight * this.scale;
            this.barPaint.setStyle(Paint.Style.FILL);
            this.barPaint.setColor(ProviderUtils.applyAlpha(-16777216, 0.18f));
            canvas.drawRect(previewRect.left, navTop, previewRect.right, previewRect.bottom, this.barPaint);

            // The gesture handle width is the smaller of 36% of the frame width and 128dp scaled.
            // At 3x density with a 360px-wide frame, 129.6 against 128 gives 128. It sits 10dp
            // (scaled) above the bottom edge and has fully rounded ends.
            float handleWidth = Math.min(
                    previewRect.width() * 0.36f,
                    AppUtils5.dipToPx(128.0f) * this.scale);
            float handleHeight = Math.max(1.0f, AppUtils5.dipToPx(4.0f) * this.scale);
            float handleBottomOffset = AppUtils5.dipToPx(10f) * this.scale;
            float handleLeft = previewRect.centerX() - handleWidth / 2.0f;
            float handleTop = previewRect.bottom - handleBottomOffset - handleHeight;
            this.iconPaint.setStyle(Paint.Style.FILL);
            this.iconPaint.setColor(ProviderUtils.applyAlpha(-1, 0.78f));
            this.tempRect.set(handleLeft, handleTop, handleLeft + handleWidth, handleTop + handleHeight);
            canvas.drawRoundRect(this.tempRect, handleHeight / 2.0f, handleHeight / 2.0f, this.iconPaint);
        }
        canvas.restoreToCount(saveCount);
    }

    public final void scheduleLoad() {
        if (this.dataReady || this.loadRequested) return;
        this.loadRequested = true;
        // The posted ActionHandlerHost holds this view. loadRequested was set first, so calls made
        // before it runs do not queue a second one.
        LauncherDatabase.runOnBackground(new ActionHandlerHost(17, this));
    }

    public final void initialize() {
        this.setClipToPadding(false);
        // Children are laid out larger than this view and scaled down, so the view does its own
        // clipping through clipPath in dispatchDraw rather than relying on child clipping.
        this.setClipChildren(false);
        // Drawing must stay enabled, because onDraw paints the frame even though the view sets no
        // background of its own.
        this.setWillNotDraw(false);
        this.setClickable(true);
        this.setFocusable(false);
        // The mock-up and its copied widgets are hidden from accessibility services.
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

        ServiceRegistry2 registry = (ServiceRegistry2) AppContainer.instance;
        // This lookup is not guarded; unlike the theme and icon-pack lookups below, it has no
        // catch.
        this.drawerConfig = registry.get(AppDrawerSettings.class);

        this.preferenceKeys.add(this.drawerConfig.columnCount.key);
        this.preferenceKeys.add(this.drawerConfig.categoryTabsEnabled.key);
        this.preferenceKeys.add(this.drawerConfig.categoryTabsPosition.key);
        this.preferenceKeys.add(this.drawerConfig.categoryTabsItemStyle.key);
        this.preferenceKeys.add(this.drawerConfig.categoryTabsIconLabelLayout.key);
        this.preferenceKeys.add(this.drawerConfig.categoryTabsBarStyle.key);
        this.preferenceKeys.add(this.drawerConfig.recentInstalledEnabled.key);
        this.preferenceKeys.add(this.drawerConfig.sideSliderStyle.key);
        this.preferenceKeys.add(this.drawerConfig.layoutForm.key);
        this.preferenceKeys.add(this.drawerConfig.listRowStyle.key);
        this.preferenceKeys.add(this.drawerConfig.searchBarPosition.key);

        try {
            ServiceRegistry2 appRegistry = ((ServiceRegistry2) AppContainer.instance);
            LauncherPrefs prefs = appRegistry.get(LauncherPrefs.class);
            // "theme_color" is added only when the LauncherPrefs lookup above does not throw.
            // Without that service, getThemeColor falls back to white anyway.
            this.preferenceKeys.add("theme_color");
            this.observedKeys.add("theme_color");
        } catch (RuntimeException ignored) {
        }

        // These keys are likewise added only when the IconPackManager service resolves.
        try {
            ServiceRegistry2 serviceRegistry = (ServiceRegistry2) AppContainer.instance;
            IconPackManager appQuery = serviceRegistry.get(IconPackManager.class);
            this.preferenceKeys.add(appQuery.appliedIconPackPkg.key);
            this.preferenceKeys.add(appQuery.appliedIconThemeName.key);
            this.preferenceKeys.add(appQuery.themedIcon.key);
            this.preferenceKeys.add(appQuery.iconShape.key);
            this.preferenceKeys.add(appQuery.customIconShapesJson.key);
            this.observedKeys.add(appQuery.appliedIconPackPkg.key);
            this.observedKeys.add(appQuery.appliedIconThemeName.key);
            this.observedKeys.add(appQuery.themedIcon.key);
            this.observedKeys.add(appQuery.iconShape.key);
            this.observedKeys.add(appQuery.customIconShapesJson.key);
        } catch (RuntimeException ignored) {
        }

        this.fillPaint.setStyle(Paint.Style.FILL);
        // The frame's fill is set from the theme once here. applyThemeColor updates it later.
        this.fillPaint.setColor(getBarColor(getThemeColor()));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(AppUtils5.dipToPx(1.0f));
        this.strokePaint.setColor(ProviderUtils.applyAlpha(-1, 0.22f));
        this.textPaint.setColor(ProviderUtils.applyAlpha(-1, 0.92f));
        this.textPaint.setFakeBoldText(true);
        this.setBackgroundColor(0);
        // A load is queued while the view is still being constructed, before it is attached. The
        // receiver is created afterwards, and onAttachedToWindow registers it.
        this.scheduleLoad();
        this.themeListener = new DispatchingReceiver(7, new ContactPhotoLoader(18, this));
    }

    public final void rebuildLayout() {
        // The layout can only be built once the container, page, slider controller and tabs view
        // all exist. Until then, this call does nothing.
        if (this.contentContainer == null || this.drawerPage == null || this.headerHolder == null || this.searchBar == null) {
            return;
        }
        this.contentContainer.removeAllViews();
        // The old references are dropped with the views they point to, so applyThemeColor cannot
        // tint views that are no longer shown. The branch taken below sets them again.
        this.handleContainer = null;
        this.searchBoxContainer = null;
        this.lastLayoutMode = this.drawerConfig == null ? UNSET_STATE : this.drawerConfig.getSearchBarPosition();
        this.handleAtBottom = this.lastLayoutMode == 1;
        AppsListController page = this.drawerPage;
        SliderOverlayController sliderOverlayController = page.scrollController;
        if (sliderOverlayController != null) {
            // With the search box at the bottom, the slider gets no height offset; otherwise it
            // uses the page's offset. Item decorations are invalidated so the list applies the new
            // offset again.
            sliderOverlayController.sliderHeightOffset = this.handleAtBottom ? UNSET_STATE : page.getSliderOffset();
            RecyclerView recyclerView = page.recyclerView;
            if (recyclerView != null) {
                recyclerView.invalidateItemDecorations();
            }
        }

        // The list and tabs views are reused across rebuilds and can have only one parent, so they
        // are removed from their old parent first. addView throws if a child is still attached
        // elsewhere.
        ViewGroup headerParent = (ViewGroup) this.headerHolder.recyclerView2.getParent();
        if (headerParent != null) {
            headerParent.removeView(this.headerHolder.recyclerView2);
        }
        ViewGroup searchParent = (ViewGroup) this.searchBar.getParent();
        if (searchParent != null) {
            searchParent.removeView(this.searchBar);
        }

        int sliderStyle = this.drawerPage.appSettings.getTabsPosition();
        boolean hasHandle = this.drawerPage.isUnavailable;

        LinearLayoutParams fillParams = new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, 0, 1.0f);
        int searchHeight = AppUtils5.dipToPx(56.0f);

        LinearLayoutParams searchBarParams = new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, searchHeight);
        // The tabs bar is 56dp high, with 15dp side margins when the category bar style is 1 and
        // 10dp otherwise.
        int sideMargin = this.drawerConfig != null && this.drawerConfig.getCategoryBarStyle() == 1 ? AppUtils5.dipToPx(15.0f) : AppUtils5.dipToPx(10.0f);

        int bottomMargin = 0;
        int inset = this.getNavigationBarHeight();
        // Tabs position 1 puts the bar below the list. When the search box is not there, the bar
        // gets a bottom margin of the navigation bar height, so it stays clear of the drawn bar.
        if (sliderStyle == 1 && !this.handleAtBottom) {
            bottomMargin = inset;
        }
        searchBarParams.setMargins(sideMargin, 0, sideMargin, bottomMargin);

        int searchBarWidth = AppUtils5.dipToPx(56.0f);
        LinearLayoutParams searchWidthParams = new LinearLayoutParams(searchBarWidth, LinearLayoutParams.MATCH_PARENT);

        int searchBottomMargin = 0;
        // The vertical side bar gets a bottom margin of the navigation bar height only for item
        // style 1 or 2 together with category bar style 1.
        if (this.drawerConfig != null && (this.drawerConfig.getItemStyle() == 2 || this.drawerConfig.getItemStyle() == 1) && this.drawerConfig.getCategoryBarStyle() == 1) {
            searchBottomMargin = this.getNavigationBarHeight();
        }
        searchWidthParams.setMargins(0, 0, 0, searchBottomMargin);
        if (this.searchBar.isCentered()) {
            searchWidthParams.gravity = Gravity.CENTER_VERTICAL;
        }

        // The branches are checked in order, so this grid case wins over the side-bar case below.
        // It builds a row of a column (handle, search box, list) and a 56dp tabs column. The tabs
        // column is on the left when the position is 2 and on the right otherwise.
        if (hasHandle && AppDrawerSettings.isGridLayout(sliderStyle) && this.drawerConfig != null && this.drawerConfig.getCategoryBarStyle() == 1) {
            LinearLayoutCompat horizontalContainer = new LinearLayoutCompat(this.getContext());
            horizontalContainer.setOrientation(LinearLayoutCompat.HORIZONTAL);
            horizontalContainer.setClipToPadding(false);
            horizontalContainer.setClipChildren(false);
            LinearLayoutCompat verticalContainer = new LinearLayoutCompat(this.getContext());
            verticalContainer.setOrientation(LinearLayoutCompat.VERTICAL);
            verticalContainer.setClipToPadding(false);
            verticalContainer.setClipChildren(false);
            verticalContainer.addView(View.inflate(this.getContext(), R.layout.handle_layout, null));
            if (!this.handleAtBottom) {
                this.addSearchBar(verticalContainer);
            }
            verticalContainer.addView(this.headerHolder.recyclerView2, new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, 0, 1.0f));
            if (this.handleAtBottom) {
                this.addSearchBar(verticalContainer);
            }

            LinearLayoutParams searchWidthSide = new LinearLayoutParams(AppUtils5.dipToPx(56.0f), LinearLayoutParams.MATCH_PARENT);
            LinearLayoutParams containerParams = new LinearLayoutParams(0, LinearLayoutParams.MATCH_PARENT, 1.0f);
            if (sliderStyle == 2) {
                horizontalContainer.addView(this.searchBar, searchWidthSide);
                horizontalContainer.addView(verticalContainer, containerParams);
            } else {
                horizontalContainer.addView(verticalContainer, containerParams);
                horizontalContainer.addView(this.searchBar, searchWidthSide);
            }
            this.contentContainer.addView(horizontalContainer, new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, LinearLayoutParams.MATCH_PARENT));
        } else if (hasHandle && sliderStyle == 0 && this.searchBar != null && this.searchBar.hasTabs()) {
            LinearLayoutCompat topContainer = new LinearLayoutCompat(this.getContext());
            topContainer.setOrientation(LinearLayoutCompat.VERTICAL);
            topContainer.setClipToPadding(false);
            topContainer.setClipChildren(false);
            int themeColor = getThemeColor();
            int handleBarColor = Color.alpha(themeColor) == 0 ? -1 : ColorTools.withAlpha(themeColor, 255);
            topContainer.setBackgroundColor(ColorTools.withAlpha(handleBarColor, Math.round(157.59f)));
            this.handleContainer = topContainer;
            topContainer.addView(View.inflate(this.getContext(), R.layout.handle_layout, null));
            if (!this.handleAtBottom) {
                this.addSearchBar(topContainer);
            }
            topContainer.addView(this.searchBar, searchBarParams);
            this.contentContainer.addView(topContainer, new LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, LinearLayoutParams.WRAP_CONTENT));
            this.contentContainer.addView(this.headerHolder.recyclerView2, fillParams);
            if (this.handleAtBottom) {
                this.addSearchBar(this.contentContainer);
            }
        } else if (hasHandle && sliderStyle != 0 && sliderStyle != 1) {
            this.contentContainer.addView(View.inflate(this.getContext(), R.layout.handle_layout, null));
            if (!this.handleAtBottom) {
                this.addSearchBar(this.contentContainer);
            }
            LinearLayoutCompat sideHandleContainer = new LinearLayoutCompat(this.getContext());
            sideHandleContainer.setOrientation(LinearLayoutCompat.HORIZONTAL);
            sideHandleContainer.setClipToPadding(false);
            sideHandleContainer.setClipChildren(false);
            if (sliderStyle == 2) {
                sideHandleContainer.addView(this.searchBar, searchWidthParams);
                sideHandleContainer.addView(this.headerHolder.recyclerView2, new LinearLayoutParams(0, LinearLayoutParams.MATCH_PARENT, 1.0f));
            } else {
                sideHandleContainer.addView(this.headerHolder.recyclerView2, new LinearLayoutParams(0, LinearLayoutParams.MATCH_PARENT, 1.0f));
                sideHandleContainer.addView(this.searchBar, searchWidthParams);
            }
            this.contentContainer.addView(sideHandleContainer, fillParams);
            if (this.handleAtBottom) {
                this.addSearchBar(this.contentContainer);
            }
        } else {
            this.contentContainer.addView(View.inflate(this.getContext(), R.layout.handle_layout, null));
            if (!this.handleAtBottom) {
                this.addSearchBar(this.contentContainer);
            }
            if (hasHandle && sliderStyle == 0) {
                this.contentContainer.addView(this.searchBar, searchBarParams);
            }
            this.contentContainer.addView(this.headerHolder.recyclerView2, fillParams);
            if (hasHandle && sliderStyle == 1) {
                this.contentContainer.addView(this.searchBar, searchBarParams);
            }
            if (this.handleAtBottom) {
                this.addSearchBar(this.contentContainer);
            }
        }
        // The follow-up task is posted so it runs on the UI thread after this rebuild returns, not
        // during it.
        this.post(new ObfuscatedTaskRunner(19, this));
    }

    /** The page exists: the theme colour is applied again and the tree rebuilt if the search bar moved. */
    public final void onPresenterReady() {
        this.applyThemeColor();
        int pendingMode = this.drawerConfig == null ? UNSET_STATE : this.drawerConfig.getSearchBarPosition();
        if (pendingMode != this.lastLayoutMode) this.rebuildLayout();
    }

    public final void refreshOnResume() {
        // Before the page exists there is nothing to refresh, so only the load is requested.
        if (this.drawerPage == null) {
            this.scheduleLoad();
            return;
        }
        this.applyThemeColor();
        int pendingMode = this.drawerConfig == null ? UNSET_STATE : this.drawerConfig.getSearchBarPosition();
        if (pendingMode != this.lastLayoutMode) this.rebuildLayout();
        // Recolouring and any rebuild happen before the page is told its settings changed, so the
        // page works with the final tree.
        this.drawerPage.onSettingsChanged();
        this.post(new ObfuscatedTaskRunner(19, this));
    }

    public final void notifySizeChanged() {
        // Column settings are pushed only once the page exists and the view has a real width.
        if (this.drawerPage == null || this.getWidth() <= 0) {
            return;
        }
        this.drawerPage.updateColumns(
                this.drawerConfig.getColumnCount(),
                this.drawerConfig.getLayoutForm(),
                this.drawerConfig.getListRowStyle());
    }

    public final void applyThemeColor() {
        int themeColor = getThemeColor();
        // Each target is checked for null because the parts are created at different times. This
        // method is safe to call before or after the first rebuild.
        AppsListController appsListController = this.drawerPage;
        if (appsListController != null) {
            appsListController.setThemeColor2(themeColor);
        }
        if (this.searchBar != null) {
            this.searchBar.setThemeColor(themeColor);
        }
        if (this.contentContainer != null) this.contentContainer.setBackgroundColor(getBarColor(themeColor));
        if (this.searchBoxContainer != null) {
            this.searchBoxContainer.setBackground(createRippleBackground(themeColor));
        }
        if (this.handleContainer != null) {
            int opaqueBase = Color.alpha(themeColor) == 0 ? -1 : ColorTools.withAlpha(themeColor, 255);
            // This uses the same alpha of 158 as the header built in rebuildLayout, so recolouring
            // keeps its translucency.
            this.handleContainer.setBackgroundColor(ColorTools.withAlpha(opaqueBase, Math.round(157.59f)));
        }
        this.fillPaint.setColor(getBarColor(themeColor));
        // The frame's fill colour just changed, so the view is redrawn on the next animation
        // frame.
        this.postInvalidateOnAnimation();
    }

    public final void refreshFull() {
        if (this.drawerPage == null) {
            this.scheduleLoad();
            return;
        }
        this.applyThemeColor();
        int pendingMode = this.drawerConfig == null ? UNSET_STATE : this.drawerConfig.getSearchBarPosition();
        if (pendingMode != this.lastLayoutMode) this.rebuildLayout();

        this.drawerPage.scheduleReload();
        // Unlike refreshOnResume, this asks the page to reload before notifying it of settings
        // changes.
        this.drawerPage.onSettingsChanged();
        this.post(new ObfuscatedTaskRunner(19, this));
    }

    public final DisplayMetrics getScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        Context context = this.getContext();
        Activity activity = null;
        Context current = context;
        // Walks the ContextWrapper chain to find the Activity. It stops when a wrapper returns
        // itself as its base, so a self-referencing wrapper cannot loop forever.
        while (activity == null && current instanceof ContextWrapper) {
            if (current instanceof Activity) activity = (Activity) current;
            else {
                Context base = ((ContextWrapper) current).getBaseContext();
                if (base == current) break;
                current = base;
            }
        }
        if (activity == null && current instanceof Activity) activity = (Activity) current;

        // Real metrics include the system bars, so the preview has the whole screen's proportions.
        // Without an Activity, the resource metrics are used instead.
        if (activity != null)
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        else
            metrics.setTo(this.getResources().getDisplayMetrics());
        // If the metrics are empty, width is set to at least 1 and height to at least the width.
        // Later divisions and the portrait shape then stay valid.
        if (metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
            metrics.widthPixels = Math.max(1, this.getResources().getDisplayMetrics().widthPixels);
            metrics.heightPixels = Math.max(metrics.widthPixels, this.getResources().getDisplayMetrics().heightPixels);
        }
        return metrics;
    }

    /**
     * Takes the larger of the status-bar inset (type 1) and the display-cutout top inset (type
     * 128), the latter read even when hidden. A cutout taller than the bar therefore sizes the
     * mock strip. It falls back to the platform "status_bar_height" dimension when both are 0.
     */
    public final int getStatusBarHeight() {
        int statusHeight = 0;
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(this);
        if (windowInsets != null) {
            WindowInsetsCompat insets = windowInsets;
            int topInset = Math.max(UNSET_STATE, insets.getInsets(1).top);
            int systemTop = insets.getInsetsIgnoringVisibility(128).top;
            statusHeight = topInset;
            if (systemTop > statusHeight) statusHeight = systemTop;
        }
        if (statusHeight <= 0) {
            int identifier = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier != 0) statusHeight = this.getResources().getDimensionPixelSize(identifier);
        }
        return Math.max(UNSET_STATE, statusHeight);
    }

    /**
     * n and n2 are this view's width and height. The frame is placed inside the padded area, with
     * the 24dp horizontal and 8dp vertical margins passed to the helpers. The clip path uses the
     * same 24dp corner radius as onDraw, so the clip and the painted frame line up.
     */
    public final void updateClipPath(int n, int n2) {
        float scaledWidth = (float) this.previewWidth * this.scale;
        float scaledHeight = (float) this.previewHeight * this.scale;
        int minMargin = AppUtils5.dipToPx(24f);
        int minVerticalMargin = AppUtils5.dipToPx(8f);
        float fitWidth = ServiceLocator2.remainingSpace(minMargin, 2.0f, n - this.getPaddingLeft() - this.getPaddingRight(), 0.0f);
        float fitHeight = ServiceLocator2.remainingSpace(minVerticalMargin, 2.0f, n2 - this.getPaddingTop() - this.getPaddingBottom(), 0.0f);
        float left = DrawHelper.mapValue(fitWidth, scaledWidth, 2.0f, (float) minMargin + this.getPaddingLeft());
        float top = DrawHelper.mapValue(fitHeight, scaledHeight, 2.0f, (float) minVerticalMargin + this.getPaddingTop());
        this.previewBounds.set(left, top, left + scaledWidth, top + scaledHeight);
        this.clipPath.reset();
        float corner = AppUtils5.dipToPx(24f);
        this.clipPath.addRoundRect(this.previewBounds, corner, corner, Path.Direction.CW);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is registered only once, and only if initialize created it.
        if (!this.attached && this.themeListener != null) {
            SettingsStore.register(this.getContext(), this.themeListener);
            this.attached = true;
        }
        // When data was loaded before, a full refresh catches settings changed while detached.
        // Otherwise a load is requested, which does nothing if one is already pending.
        if (this.dataReady) this.refreshFull();
        else this.scheduleLoad();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (this.attached && this.themeListener != null) {
            // The receiver is unregistered before super runs, and the flag is cleared so a later
            // attach registers it again.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(this.themeListener);
            this.attached = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float corner = AppUtils5.dipToPx(24f);
        // The frame is filled and then outlined with a 1dp, 22%-white stroke. onDraw runs before
        // dispatchDraw, so children paint over the fill and the bar overlays paint over the
        // children.
        canvas.drawRoundRect(this.previewBounds, corner, corner, this.fillPaint);
        canvas.drawRoundRect(this.previewBounds, corner, corner, this.strokePaint);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The frame is recomputed for the final size before children are placed inside it.
        this.updateClipPath(r - l, b - t);
        int left = Math.round(this.previewBounds.left);
        float boundsTop = this.previewBounds.top;
        int statusBar = this.getStatusBarHeight();
        // Children start below the real status bar height plus 5dp, scaled into frame coordinates,
        // so list content does not sit under the mock status strip.
        int top = DrawHelper.mapInt(statusBar + AppUtils5.dipToPx(5.0f), this.scale, Math.round(boundsTop));
        // This height must match the exact height given to the children in onMeasure: full screen
        // height minus the status bar and 5dp, at least 1.
        int preferredHeight = Math.max(1, this.previewHeight - (AppUtils5.dipToPx(5.0f) + this.getStatusBarHeight()));
        int index = 0;
        // Children are laid out at full screen size and scaled down into the preview frame
        while (index < this.getChildCount()) {
            View childAt = this.getChildAt(index);
            // Gone children are neither measured nor laid out.
            if (childAt.getVisibility() != View.GONE) {
                // With the pivot at the top-left corner, scaling shrinks each child toward its
                // layout origin, so it stays anchored at (left, top). For example, with a
                // 1080px-wide child and scale 1/3, the child covers 360px of the frame.
                childAt.setPivotX(0.0f);
                childAt.setPivotY(0.0f);
                childAt.setScaleX(this.scale);
                childAt.setScaleY(this.scale);
                childAt.layout(left, top, left + this.previewWidth, top + preferredHeight);
            }
            ++index;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Mode 0 is MeasureSpec.UNSPECIFIED. The width then becomes two 24dp margins plus a third
        // of the short screen side, plus padding. For example, at 3x density with a 1080px side:
        // 144 + 360 = 504px plus padding.
        if (widthMode == 0) {
            DisplayMetrics screenMetrics = this.getScreenMetrics();
            int previewBaseWidth = Math.max(1, Math.min(screenMetrics.widthPixels, screenMetrics.heightPixels));
            int previewOuterMargin = AppUtils5.dipToPx(24f);
            widthSize = previewOuterMargin * 2 + Math.round((float) previewBaseWidth * 0.33333334f) + this.getPaddingLeft() + this.getPaddingRight();
        }
        DisplayMetrics screenMetrics = this.getScreenMetrics();
        this.previewWidth = Math.max(1, Math.min(screenMetrics.widthPixels, screenMetrics.heightPixels));
        // The height is never less than the width, so the frame is always portrait.
        this.previewHeight = Math.max(this.previewWidth, Math.max(screenMetrics.widthPixels, screenMetrics.heightPixels));
        float desiredWidth = (float) this.previewWidth * 0.33333334f;
        float desiredHeight = (float) this.previewHeight * 0.33333334f;
        float marginBudget = ServiceLocator2.remainingSpace(AppUtils5.dipToPx(24f), 2.0f, widthSize - this.getPaddingLeft() - this.getPaddingRight(), 1.0f);
        // If a third of the screen does not fit the available width, width and height shrink by
        // the same factor, which keeps the aspect ratio. For example, a desired 360 against a
        // budget of 300 gives a factor of 0.833, a width of 300 and a scale of 300/1080 ≈ 0.278.
        if (desiredWidth > marginBudget && desiredWidth > 0.0f) {
            float scaleDown = marginBudget / desiredWidth;
            desiredWidth *= scaleDown;
            desiredHeight *= scaleDown;
        }
        this.scale = desiredWidth / Math.max(1.0f, (float) this.previewWidth);
        this.previewBounds.set(0.0f, 0.0f, desiredWidth, desiredHeight);
        // The requested height is the frame height plus vertical padding plus an 8dp margin above
        // and below. resolveSize then fits it to the parent's spec.
        int previewBottomChrome = Math.round(this.previewBounds.height())
                + this.getPaddingTop() + this.getPaddingBottom() + AppUtils5.dipToPx(8f) * 2;
        int resolvedHeight = View.resolveSize(previewBottomChrome, heightMeasureSpec);
        this.setMeasuredDimension(widthSize, resolvedHeight);
        this.updateClipPath(widthSize, resolvedHeight);
        // Children are measured EXACTLY at full screen width and the same reduced height onLayout
        // uses, so they lay out as if on a real screen before being scaled.
        int safeChildWidth = MeasureSpec.makeMeasureSpec(this.previewWidth, MeasureSpec.EXACTLY);
        int statusBar = this.getStatusBarHeight();
        int childHeight = MeasureSpec.makeMeasureSpec(Math.max(1, this.previewHeight - statusBar - AppUtils5.dipToPx(5.0f)), MeasureSpec.EXACTLY);
        int index = 0;
        while (index < this.getChildCount()) {
            View childAt = this.getChildAt(index);
            if (childAt.getVisibility() != View.GONE) {
                childAt.measure(safeChildWidth, childHeight);
            }
            ++index;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // A size change can change how many columns fit, so the drawer page is told again. This
        // does nothing before the page exists.
        this.notifySizeChanged();
    }


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Every touch is taken from the children, so the copied drawer widgets never react to
        // input.
        return true;
    }
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The event is consumed so touches stop at the preview and are not passed on to views
        // behind it.
        return true;
    }

}
