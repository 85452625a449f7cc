/*
 * Custom ViewGroup with three children stacked in z-order: a full-size scrim, a vertical menu of
 * two clickable rows, and an explanation card holding a title, subtitle, hint and a row of two
 * buttons. onMeasure sizes the scrim to the whole panel, the menu to at most 222 dp wide, and the
 * card to the panel width minus a 10 dp margin on each side, capped in height by explainMaxHeight.
 * onLayout places the menu from the menuX/menuY anchor and the card so that its bottom edge sits
 * at explainBottom. Those public fields are read only during measure and layout. setPalette
 * recolors the backgrounds, icons and text for the current theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

// Overlay with the lock and power menu items plus an explanation card with two buttons.
// A full-size scrim behind them closes the panel when tapped.
public final class PowerMenuPanel extends ViewGroup {

    public final DeskView callbacks;
    public final View closeScrim;
    public final LinearLayout menuContainer;
    public final LinearLayout lockItem;
    public final LinearLayout powerItem;
    public final LinearLayout explainPanel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView hintView;
    public final TextView leftButton;
    public final TextView rightButton;
    public final GradientDrawable menuBackground;
    public final GradientDrawable explainBackground;

    public int layoutState;
    /**
     * Y position of the card's bottom edge; at its initial 0 the card's top clamps to 0, so it is
     * drawn at the top.
     */
    public int explainBottom;
    /**
     * Height cap for the card, passed as an AT_MOST spec; the initial 1073741823 (2^30 - 1) is the
     * largest size a MeasureSpec can hold, so it sets no real cap.
     */
    public int explainMaxHeight;
    /**
     * Anchor for the menu's bottom-right corner, in panel coordinates, with menuY.
     */
    public int menuX;
    public int menuY;

    public PowerMenuPanel(Context context, DeskView deskView) {
        super(context);
        ColorScheme.of(-16221044, "light", false);
        explainMaxHeight = 1073741823;
        layoutState = 1;
        this.callbacks = deskView;

        closeScrim = new View(context);
        closeScrim.setOnClickListener(new ToolbarActionListener(deskView, 7));
        closeScrim.setContentDescription(context.getString(R.string.desk_panel_close));
        addView(closeScrim);

        menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(LinearLayout.VERTICAL);
        // Clickable so taps on the menu's padding are consumed here rather than falling through to
        // the scrim below, which would close the panel.
        menuContainer.setClickable(true);
        int menuPad = UiUtils.dpToPx(context, 5.0f);
        menuContainer.setPadding(menuPad, menuPad, menuPad, menuPad);
        menuBackground = UiUtils.createRoundedDrawable(8.0f, 0xFFF9FCFE, context);
        menuContainer.setBackground(menuBackground);
        menuContainer.setElevation(UiUtils.dpToPx(context, 12.0f));
        menuContainer.setContentDescription(context.getString(R.string.desk_start_power));
        // Action codes 1 and 2 identify the rows to MenuItemClickListener.
        lockItem = createMenuItem(context, R.drawable.ic_desk_lock, R.string.desk_power_lock, 1);
        powerItem = createMenuItem(context, R.drawable.ic_cat_tools_power, R.string.desk_power_dialog, 2);
        menuContainer.addView(lockItem);
        menuContainer.addView(powerItem);
        addView(menuContainer);

        explainPanel = new LinearLayout(context);
        explainPanel.setOrientation(LinearLayout.VERTICAL);
        // Clickable for the same reason as the menu: taps on the card must not reach the scrim.
        explainPanel.setClickable(true);
        // Only the card container is hidden from accessibility; its text views and buttons stay
        // reachable.
        explainPanel.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        int explainPad = UiUtils.dpToPx(context, 14.0f);
        explainPanel.setPadding(explainPad, explainPad, explainPad, explainPad);
        explainBackground = UiUtils.createRoundedDrawable(10.0f, 0xFFF7FBFD, context);
        explainPanel.setBackground(explainBackground);
        explainPanel.setElevation(UiUtils.dpToPx(context, 12.0f));

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        UiUtils.applyFontWeight(title, 700);
        titleView = title;
        explainPanel.addView(titleView);

        TextView subtitle = new TextView(context);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        UiUtils.applyFontWeight(subtitle, 400);
        subtitleView = subtitle;
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        subtitleParams.topMargin = UiUtils.dpToPx(context, 5.0f);
        subtitleParams.bottomMargin = UiUtils.dpToPx(context, 0.0f);
        explainPanel.addView(subtitleView, subtitleParams);

        TextView hint = new TextView(context);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        UiUtils.applyFontWeight(hint, 400);
        hintView = hint;
        hintView.setText(R.string.desk_power_hint);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = UiUtils.dpToPx(context, 4.0f);
        hintParams.bottomMargin = UiUtils.dpToPx(context, 12.0f);
        explainPanel.addView(hintView, hintParams);

        // The left button's listener gets both the panel and the desk view; the right one goes to
        // desk action 8.
        leftButton = createButton(context, new ClickDispatcher3(13, this, deskView));
        rightButton = createButton(context, new ToolbarActionListener(deskView, 8));
        rightButton.setText(R.string.desk_power_back_to_start);
        rightButton.setContentDescription(rightButton.getText());

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 gives both buttons equal shares of the row's width, after the
        // right button's 5 dp left margin.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        buttonRow.addView(leftButton, buttonParams);

        LinearLayout.LayoutParams rightButtonParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        rightButtonParams.leftMargin = UiUtils.dpToPx(context, 5.0f);
        buttonRow.addView(rightButton, rightButtonParams);
        explainPanel.addView(buttonRow);
        addView(explainPanel);
        // The panel starts hidden.
        setVisibility(GONE);
    }

    /**
     * Static factory for the card's outlined buttons: centered text up to two lines, a 48 dp
     * minimum height, and a rounded background with color argument 0 plus an outline.
     */
    public static TextView createButton(Context context, OnClickListener onClickListener) {
        TextView button = new TextView(context);
        UiUtils.applyFontWeight(button, 400);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        button.setGravity(Gravity.CENTER);
        button.setMaxLines(2);
        button.setMinimumHeight(UiUtils.dpToPx(context, 48.0f));
        button.setPadding(UiUtils.dpToPx(context, 12.0f),
                UiUtils.dpToPx(context, 8.0f),
                UiUtils.dpToPx(context, 12.0f),
                UiUtils.dpToPx(context, 8.0f));
        GradientDrawable drawable = UiUtils.createRoundedDrawable(7.0f, 0, context);
        // At least 1 px, so the outline stays visible where 1 dp rounds down to 0.
        drawable.setStroke(Math.max(1, UiUtils.dpToPx(context, 1.0f)), 0x404B6577);
        button.setBackground(drawable);
        button.setOnClickListener(onClickListener);
        return button;
    }

    /**
     * Builds one menu row with the icon at child index 0 and a single-line, ellipsized label at
     * index 1 that takes the remaining width; setPalette relies on that child order, and the
     * action code goes to the row's click listener.
     */
    public final LinearLayout createMenuItem(Context context, int iconRes, int labelRes, int action) {
        LinearLayout item = ServiceLocator2.createLinearLayout(context, LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);
        item.setMinimumHeight(UiUtils.dpToPx(context, 48.0f));
        item.setPadding(UiUtils.dpToPx(context, 10.0f),
                UiUtils.dpToPx(context, 7.0f),
                UiUtils.dpToPx(context, 10.0f),
                UiUtils.dpToPx(context, 7.0f));
        item.setBackground(UiUtils.createStateDrawable(5.0f, 0, context));
        item.setContentDescription(context.getString(labelRes));

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        icon.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                UiUtils.dpToPx(context, 20.0f),
                UiUtils.dpToPx(context, 20.0f));
        item.addView(icon, iconParams);

        TextView label = new TextView(context);
        UiUtils.applyFontWeight(label, 400);
        label.setText(labelRes);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        labelParams.leftMargin = UiUtils.dpToPx(context, 9.0f);
        item.addView(label, labelParams);
        item.setOnClickListener(new MenuItemClickListener(this, action, 3));
        return item;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever the mode, so the panel fills the space its parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        closeScrim.measure(childWidthSpec, childHeightSpec);

        // On a wide panel the menu is exactly 222 dp; on a narrower one it takes the full width.
        int menuWidth = Math.min(width, UiUtils.dpToPx(getContext(), 222.0f));
        menuContainer.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        int explainMargin = UiUtils.dpToPx(getContext(), 10.0f);
        // If the margin comes to 30 px, a 1080 px panel gives a 1020 px card; max(0, …) keeps tiny
        // panels from producing a negative width.
        int explainWidth = Math.max(0, width - explainMargin * 2);
        explainPanel.measure(MeasureSpec.makeMeasureSpec(explainWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, explainMaxHeight), MeasureSpec.AT_MOST));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        closeScrim.layout(0, 0, width, height);

        // The menu sits above and to the left of its anchor point, clamped to the panel.
        int menuWidth = menuContainer.getMeasuredWidth();
        int menuHeight = menuContainer.getMeasuredHeight();
        // Clamps the menu into the panel: with width 1000 and menuWidth 600, menuX 900 gives left
        // 300 (right edge at the anchor), while menuX 400 gives -200, which is clamped to 0.
        int menuLeft = Math.max(0, Math.min(width - menuWidth, menuX - menuWidth));
        // Vertical placement follows the same pattern: the bottom edge goes at menuY unless that
        // would push the menu past the top or bottom.
        int menuTop = Math.max(0, Math.min(height - menuHeight, menuY - menuHeight));
        menuContainer.layout(menuLeft, menuTop, menuLeft + menuWidth, menuTop + menuHeight);

        int explainMargin = UiUtils.dpToPx(getContext(), 10.0f);
        // If the card is taller than explainBottom, its top clamps to 0 and it extends below that
        // point; the left edge uses the same margin as onMeasure, so the card is centered
        // horizontally.
        int explainTop = Math.max(0, explainBottom - explainPanel.getMeasuredHeight());
        explainPanel.layout(explainMargin, explainTop, explainMargin + explainPanel.getMeasuredWidth(),
                explainTop + explainPanel.getMeasuredHeight());
    }

    /**
     * The new cap applies at the next measure pass; this setter does not request a layout itself.
     */
    public void setExplainMaxHeight(int maxHeight) {
        explainMaxHeight = maxHeight;
    }

    /**
     * The menu background uses a fixed color per theme with alpha 0xFC; the card, icons and text
     * take their colors from the palette. Row labels, the title and both buttons use scrimColor,
     * the subtitle and hint use iconColor, and the icons are tinted with seedColor.
     */
    public void setPalette(ColorScheme palette) {
        boolean darkTheme = palette.isDark;
        int placeholderColor = palette.iconColor;
        int mutedColor = palette.scrimColor;
        int menuColor = darkTheme ? 0xFC19232C : 0xFCF9FCFE;
        menuBackground.setColor(menuColor);
        menuBackground.setStroke(Math.max(1, UiUtils.dpToPx(getContext(), 1.0f)), 0x404B6577);
        explainBackground.setColor(palette.borderColor);
        explainBackground.setStroke(Math.max(1, UiUtils.dpToPx(getContext(), 1.0f)), palette.shadowColor);

        LinearLayout[] items = {lockItem, powerItem};
        // Both menu rows get the same icon tint and label color.
        for (int index = 0; index < 2; index++) {
            LinearLayout item = items[index];
            ((ImageView) item.getChildAt(0)).setImageTintList(ColorStateList.valueOf(palette.seedColor));
            ((TextView) item.getChildAt(1)).setTextColor(mutedColor);
        }

        titleView.setTextColor(mutedColor);
        subtitleView.setTextColor(placeholderColor);
        hintView.setTextColor(placeholderColor);
        leftButton.setTextColor(mutedColor);
        rightButton.setTextColor(mutedColor);
    }
}
