/*
 * Gathers, in its constructor, the views and preallocated geometry linking a row view's current
 * theme card to a panel of five rail items. It finds five source icons in the row and five frame
 * and icon targets in the panel through ThemeRailTransition's id tables. It records the panel's
 * children, background, outline provider and elevation as they are at construction, and builds an
 * overlay drawable and a clickable overlay view. Scroll, translation, clone and version fields
 * start at their defaults, except appliedLayoutVersion.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

public final class ThemeCardLayout {
    /**
     * The panel's background exactly as found at construction.
     */
    public final Drawable originalBackground;
    /**
     * 8 dp converted to pixels.
     */
    public final float targetElevation;
    /**
     * The panel's current_theme_body view, looked up by id; null if the panel has none.
     */
    public final View offsetView;
    /**
     * Allocated once and reused, so callers write into it instead of replacing it.
     */
    public final RectF animatedBounds;
    public final float cornerRadius;
    public final RectF panelBounds;
    public final View panel;
    /**
     * Starts at 0, like appliedScrollY and appliedTranslationY.
     */
    public int appliedScrollX;
    public final View sourceCard;
    public final View sourceContent;
    public final float originalElevation;
    public final Runnable onFinished;
    public final ViewOutlineProvider originalOutlineProvider;
    public int appliedScrollY;

    /**
     * Five slots, all null after construction.
     */
    public final ImageHaloView[] iconOverlays;
    public final int[] iconTints;
    /**
     * Null until assigned, as is targetTitleClone.
     */
    public TextView titleClone;

    /**
     * Five RectF objects, each allocated once in the constructor.
     */
    public final RectF[] iconFrameBounds;

    public final Matrix railMatrix;

    public final TextView sourceTitle;

    public final RectF[] iconTargetBounds;

    public final RoundedOverlayDrawable overlayDrawable;

    public final View clickOverlay;

    public float appliedTranslationY;
    public final View railRow;

    /**
     * Starts at 0 while appliedLayoutVersion starts at -1, so the two differ from the start.
     */
    public int layoutVersion;

    public int appliedLayoutVersion;

    /**
     * Null after construction.
     */
    public OneShotPreDraw themeSwatch;

    /**
     * Snapshot of the panel's children at construction; children added later are not in it.
     */
    public final View[] panelItems;

    public final TextView targetTitle;

    public final View[] iconTargets;

    /**
     * The panel's direct child that contains the first rail frame.
     */
    public final View scrollContainer;

    public final View[] iconFrames;
    public final CharSequence railText;

    public int accentColor;
    public final ImageView[] sourceIcons;
    /**
     * Bound to this layout with kind 1.
     */
    public final GlobalLayoutAction layoutListener;
    public TextView targetTitleClone;

    public ThemeCardLayout(ThemeRailTransition rail, View view, View container, Matrix matrix, CharSequence title, DispatchRunnable10 callback) {
        // Each per-item array has five slots to match the five-step lookup loop below.
        sourceIcons = new ImageView[5];
        iconFrames = new View[5];
        iconTargets = new View[5];
        animatedBounds = new RectF();
        iconOverlays = new ImageHaloView[5];
        iconTints = new int[5];
        panelBounds = new RectF();
        // Every slot gets its own RectF so bounds can be updated in place without allocating.
        RectF[] starts = new RectF[5];
        for (int i = 0; i < 5; i++) {
            starts[i] = new RectF();
        }
        iconFrameBounds = starts;
        RectF[] ends = new RectF[5];
        for (int i = 0; i < 5; i++) {
            ends[i] = new RectF();
        }
        iconTargetBounds = ends;
        // -1 so it cannot equal layoutVersion's initial 0.
        appliedLayoutVersion = -1;
        layoutListener = new GlobalLayoutAction(1, this);
        Context context = rail.rootView.getContext();
        onFinished = callback;
        railMatrix = matrix;
        railText = title;
        panel = container;
        railRow = view;
        sourceCard = view.findViewById(R.id.current_theme_card);
        sourceContent = view.findViewById(R.id.current_theme_card_content);
        sourceTitle = (TextView) view.findViewById(R.id.current_theme_section);
        // Picked once from the card view's visibility at construction: visible selects titleView,
        // otherwise subtitleView. Later visibility changes do not change it.
        TextView textView = rail.cardView.getVisibility() == View.VISIBLE ? rail.titleView : rail.subtitleView;
        targetTitle = textView;
        int index = 0;
        while (index < 5) {
            // Each row entry must be a DnaSettingItemView whose holder is a DnaSettingItemHolder,
            // or the casts throw ClassCastException.
            DnaSettingItemView itemView = (DnaSettingItemView) view.findViewById(ThemeRailTransition.ROW_IDS[index]);
            sourceIcons[index] = ((DnaSettingItemHolder) itemView.holder).icon;
            iconFrames[index] = this.panel.findViewById(ThemeRailTransition.RAIL_IDS[index]);
            iconTargets[index] = this.panel.findViewById(ThemeRailTransition.RAIL_ICON_IDS[index]);
            index++;
        }
        // The panel must be a ViewGroup.
        ViewGroup viewGroup = (ViewGroup) this.panel;
        // The array length is fixed at the child count seen now; children are copied in index
        // order.
        View[] children = new View[viewGroup.getChildCount()];
        int childIndex = 0;
        while (true) {
            if (childIndex >= children.length) {
                break;
            }
            children[childIndex] = viewGroup.getChildAt(childIndex);
            childIndex++;
        }
        panelItems = children;

        // Walk up from the first rail item to the child directly under the container.
        View animatedView = iconFrames[0];
        // If the first frame is already a direct child of the panel, the loop stops at once and
        // scrollContainer is the frame itself.
        while (true) {
            ViewParent parent = animatedView.getParent();
            View root = panel;
            if (parent == root) {
                break;
            }
            animatedView = (View) animatedView.getParent();
        }
        scrollContainer = animatedView;
        offsetView = panel.findViewById(R.id.current_theme_body);
        // Read from the panel before this class changes anything on it.
        originalBackground = panel.getBackground();
        originalOutlineProvider = panel.getOutlineProvider();
        originalElevation = panel.getElevation();
        // Filled with the background colour taken from the rail root's context.
        overlayDrawable = new RoundedOverlayDrawable(LauncherUtils5.getBackgroundColor(context));
        // Being clickable, it consumes touches that reach it. It sits at 16 dp elevation and is
        // excluded from accessibility.
        clickOverlay = new View(context);
        clickOverlay.setClickable(true);
        clickOverlay.setElevation(AppUtils5.dipToPx(16.0f));
        clickOverlay.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Card corner radius, read from a dimension resource in pixels.
        cornerRadius = context.getResources().getDimension(R.dimen.settings_main_group_card_radius);
        targetElevation = AppUtils5.dipToPx(8.0f);
    }


    /**
     * Slots 0 and 1 hold the two titles, 2 to 6 the source icons, and 7 to 11 the icon frames. The
     * fixed 7 equals 2 plus the five source icons, so all 12 slots fill. Entries are null wherever
     * a lookup found no view.
     */
    public final View[] hiddenViews() {
        View[] viewArr = new View[7 + this.iconFrames.length];
        viewArr[0] = this.sourceTitle;
        viewArr[1] = this.targetTitle;
        System.arraycopy(this.sourceIcons, 0, viewArr, 2, this.sourceIcons.length);
        System.arraycopy(this.iconFrames, 0, viewArr, 2 + this.sourceIcons.length, this.iconFrames.length);
        return viewArr;
    }

}
