/*
 * Folder window item view that draws an icon above a label of up to two lines, both centered
 * horizontally. The constructor picks the icon view type, adds both children and binds data.
 * applyTheme sets the label color and a pressed or selected background. onMeasure and onLayout
 * share the same dp spacing: 7 on top, a 38 icon, a 5 gap and 6 at the bottom, so changing one
 * method needs the same change in the other.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class IconLabelView2 extends ViewGroup {
    public final FolderWindow adapter;
    public final ItemInfo itemModel;
    public final TextView labelView;
    public final View iconView;

    public final void applyTheme(final ColorScheme colorScheme) {
        this.labelView.setTextColor(colorScheme.scrimColor);
        final GradientDrawable background = new GradientDrawable();
        final int seedColor = colorScheme.seedColor;
        // The fill is the seed color at alpha 56 of 255; the stroke is the opaque seed color at
        // the adapter's border width.
        background.setColor(ColorUtils.withAlpha(seedColor, 56));
        background.setCornerRadius(UiUtils.dpToPx(this.getContext(), 4.0f));
        background.setStroke(this.adapter.borderWidth, seedColor);
        final StateListDrawable backgroundDrawable = new StateListDrawable();
        // The first two state sets share the tinted rounded background.
        backgroundDrawable.addState(new int[]{16842919}, background);
        backgroundDrawable.addState(new int[]{16842913}, background);
        // The empty state set matches every state, so it must be added last; otherwise it would
        // hide the tinted states. It gives a transparent background.
        backgroundDrawable.addState(new int[0], new ColorDrawable(0));
        this.setBackground(backgroundDrawable);
    }

    @Override
    public final void onMeasure(final int n, final int n2) {
        // The width is taken from the spec size whatever its mode.
        final int size = MeasureSpec.getSize(n);
        final int n3 = 38;
        this.iconView.measure(MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(this.getContext(), n3), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(this.getContext(), n3), MeasureSpec.EXACTLY));
        // The label is exactly the width minus 2 dp per side, clamped at 0. For example, at
        // density 2 a width of 80 px leaves 72 px.
        final int makeMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, size - UiUtils.dpToPx(this.getContext(), 2.0f) * 2), MeasureSpec.EXACTLY);
        // With an unspecified height the label reports its natural height for up to two lines.
        final int makeMeasureSpec2 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final TextView labelView = this.labelView;
        labelView.measure(makeMeasureSpec, makeMeasureSpec2);
        final Paint.FontMetricsInt fontMetricsInt = labelView.getPaint().getFontMetricsInt();
        // An EXACTLY height is used as given. Otherwise the height is 7 + 38 + 5 + 6 dp plus the
        // larger of the label's measured height and the font-metric floor (descent − top) +
        // (bottom − ascent). At density 2 the fixed part is 112 px.
        this.setMeasuredDimension(size, MeasureSpec.getMode(n2) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(n2) : UiUtils.dpToPx(this.getContext(), 7.0f) + UiUtils.dpToPx(this.getContext(), 38.0f) + UiUtils.dpToPx(this.getContext(), 5.0f) + Math.max(labelView.getMeasuredHeight(), fontMetricsInt.descent - fontMetricsInt.top + (fontMetricsInt.bottom - fontMetricsInt.ascent)) + UiUtils.dpToPx(this.getContext(), 6.0f));
    }

    @Override
    public final void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        // Children are placed in this view's own coordinates, so only the width matters for
        // centering.
        final int n5 = n3 - n;
        final int dpToPx = UiUtils.dpToPx(this.getContext(), 7.0f);
        final View iconView = this.iconView;
        // Integer halving centers the icon; a 81 px width with a 76 px icon gives left 2.
        final int n6 = (n5 - iconView.getMeasuredWidth()) / 2;
        iconView.layout(n6, dpToPx, iconView.getMeasuredWidth() + n6, iconView.getMeasuredHeight() + dpToPx);
        // The label starts 5 dp below the icon's bottom edge, matching the gap reserved in
        // onMeasure.
        final int n7 = iconView.getBottom() + UiUtils.dpToPx(this.getContext(), 5.0f);
        final TextView labelView = this.labelView;
        final int n8 = (n5 - labelView.getMeasuredWidth()) / 2;
        labelView.layout(n8, n7, labelView.getMeasuredWidth() + n8, labelView.getMeasuredHeight() + n7);
    }

    public IconLabelView2(final FolderWindow adapter, final Context context, final ItemInfo itemModel) {
        super(context);
        this.adapter = adapter;
        this.itemModel = itemModel;
        // Items of type 2 get an AsyncIconView bound to a loader in bindData; all other items get
        // a FIT_CENTER ImageView.
        if (itemModel.itemType == 2) {
            this.iconView = new AsyncIconView(context);
        } else {
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.iconView = imageView;
        }
        // Both children are hidden from accessibility, so the group's content description set in
        // bindData is what gets announced.
        this.iconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.addView(this.iconView);
        this.labelView = new TextView(context);
        UiUtils.applyFontWeight(this.labelView, 400);
        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f);
        this.labelView.setMaxLines(2);
        this.labelView.setEllipsize(TextUtils.TruncateAt.END);
        this.labelView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.labelView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.addView(this.labelView);
        this.bindData();
    }

    public final void bindData() {
        final FolderWindow adapter = this.adapter;
        final ItemInfo itemModel = this.itemModel;
        // The adapter's label serves as both the visible text and the content description.
        final String labelFor = adapter.labelFor(itemModel);
        final DeskView controller = adapter.controller;
        this.labelView.setText(labelFor);
        this.setContentDescription(labelFor);
        final View iconView = this.iconView;
        if (iconView instanceof ImageView) {
            final ImageView imageView = (ImageView)iconView;
            Drawable appIcon;
            // An icon found by iconPath in pagesView takes priority; when it is null, the app icon
            // looked up by title is used.
            if ((appIcon = controller.pagesView.getIconDrawable(itemModel.iconPath)) == null) {
                appIcon = controller.getAppIcon(itemModel.title);
            }
            imageView.setImageDrawable(appIcon);
        }
        else if (iconView instanceof AsyncIconView) {
            final AsyncIconView asyncIconView = (AsyncIconView)iconView;
            asyncIconView.bind(AsyncIconView.createLoader(itemModel, new FilterPredicate(3, adapter), new FolderOpener(controller, 1)));
        }
    }
}
