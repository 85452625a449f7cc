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
    public final Drawable background;
    public final float bodyPadding;
    public final View bodyView;
    public final RectF cardBounds;
    public final float cardRadius;
    public final RectF contentBounds;
    public final View containerView;
    public int currentIndex;
    public final View currentCard;
    public final View currentCardContent;
    public final float elevation;
    public final Runnable onDismiss;
    public final ViewOutlineProvider outlineProvider;
    public int pendingIndex;

    public final ImageHaloView[] swatchDrawables;
    public final int[] swatchColors;
    public TextView titleView;

    public final RectF[] startBounds;

    public final Matrix transformMatrix;

    public final TextView sectionTitle;

    public final RectF[] endBounds;

    public final RoundedOverlayDrawable shadowHelper;

    public final View clickOverlay;

    public float cardRadiusPx;
    public final View themeRootView;

    public int visibleCount;

    public int selectedPosition;

    public OneShotPreDraw themeSwatch;

    public final View[] childViews;

    public final TextView sectionHost;

    public final View[] themeLabels;

    public final View topChild;

    public final View[] themeItemViews;
    public final CharSequence titleText;

    public int expandedIndex;
    public final ImageView[] themeIcons;
    public final GlobalLayoutAction touchHelper;
    public TextView subtitleView;

    public ThemeCardLayout(ThemeRailTransition rail, View view, View container, Matrix matrix, CharSequence title, DispatchRunnable10 callback) {
        themeIcons = new ImageView[5];
        themeItemViews = new View[5];
        themeLabels = new View[5];
        cardBounds = new RectF();
        swatchDrawables = new ImageHaloView[5];
        swatchColors = new int[5];
        contentBounds = new RectF();
        RectF[] starts = new RectF[5];
        for (int i = 0; i < 5; i++) {
            starts[i] = new RectF();
        }
        startBounds = starts;
        RectF[] ends = new RectF[5];
        for (int i = 0; i < 5; i++) {
            ends[i] = new RectF();
        }
        endBounds = ends;
        selectedPosition = -1;
        touchHelper = new GlobalLayoutAction(1, this);
        Context context = rail.rootView.getContext();
        onDismiss = callback;
        transformMatrix = matrix;
        titleText = title;
        containerView = container;
        themeRootView = view;
        currentCard = view.findViewById(R.id.current_theme_card);
        currentCardContent = view.findViewById(R.id.current_theme_card_content);
        sectionTitle = (TextView) view.findViewById(R.id.current_theme_section);
        TextView textView = rail.cardView.getVisibility() == 0 ? rail.titleView : rail.subtitleView;
        sectionHost = textView;
        int index = 0;
        while (index < 5) {
            DnaSettingItemView itemView = (DnaSettingItemView) view.findViewById(ThemeRailTransition.ROW_IDS[index]);
            themeIcons[index] = ((DnaSettingItemHolder) itemView.holder).icon;
            themeItemViews[index] = this.containerView.findViewById(ThemeRailTransition.RAIL_IDS[index]);
            themeLabels[index] = this.containerView.findViewById(ThemeRailTransition.RAIL_ICON_IDS[index]);
            index++;
        }
        ViewGroup viewGroup = (ViewGroup) this.containerView;
        View[] children = new View[viewGroup.getChildCount()];
        int childIndex = 0;
        while (true) {
            if (childIndex >= children.length) {
                break;
            }
            children[childIndex] = viewGroup.getChildAt(childIndex);
            childIndex++;
        }
        childViews = children;

        // Walk up from the first rail item to the child directly under the container.
        View animatedView = themeItemViews[0];
        while (true) {
            ViewParent parent = animatedView.getParent();
            View root = containerView;
            if (parent == root) {
                break;
            }
            animatedView = (View) animatedView.getParent();
        }
        topChild = animatedView;
        bodyView = containerView.findViewById(R.id.current_theme_body);
        background = containerView.getBackground();
        outlineProvider = containerView.getOutlineProvider();
        elevation = containerView.getElevation();
        shadowHelper = new RoundedOverlayDrawable(LauncherUtils5.getBackgroundColor(context));
        clickOverlay = new View(context);
        clickOverlay.setClickable(true);
        clickOverlay.setElevation(AppUtils5.dipToPx(16.0f));
        clickOverlay.setImportantForAccessibility(2);
        cardRadius = context.getResources().getDimension(R.dimen.settings_main_group_card_radius);
        bodyPadding = AppUtils5.dipToPx(8.0f);
    }


    public final View[] collectViews() {
        View[] viewArr = new View[7 + this.themeItemViews.length];
        viewArr[0] = this.sectionTitle;
        viewArr[1] = this.sectionHost;
        System.arraycopy(this.themeIcons, 0, viewArr, 2, this.themeIcons.length);
        System.arraycopy(this.themeItemViews, 0, viewArr, 2 + this.themeIcons.length, this.themeItemViews.length);
        return viewArr;
    }

}
