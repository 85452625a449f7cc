/*
 * Panel listing overflow items under a header. The header holds the title and a 48dp manage button
 * with a pencil icon, and a click on the button goes to ToolbarActionListener with the controller.
 * setItems rebuilds one clickable row per item below the header and records the rows in rowViews.
 * setPalette recolors the title, the pencil, the optional hint and those rows. setItems builds
 * each row with the icon as child 0 and the label as child 1, and setPalette reads the rows in
 * that order.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeskOverflowView extends DeskPanelView {
    public final DeskView controller;
    public final FrameLayout manageButton;
    public final TextView titleView;
    /**
     * Only the item rows go here, not the header, so a refresh removes rows and leaves the header
     * in place.
     */
    public final ArrayList rowViews = new ArrayList();
    /**
     * Can be null; setPalette checks before recoloring it.
     */
    public TextView hintView;
    public long lastUpdateTime = 0L;
    public long lastClickTime = 0L;
    public int selectedIndex;
    public final ArrayList listeners = new ArrayList();
    public final ArrayList pendingViews = new ArrayList();

    public DeskOverflowView(Context context, DeskView controller) {
        super(context);
        this.controller = controller;
        this.setContentDescription(context.getString(R.string.desk_overflow_title));
        this.titleView = this.createTitle(R.string.desk_overflow_title);
        LinearLayout llHeader = new LinearLayout(context);
        // The title lines up with the button's center.
        llHeader.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets the title take all the space the fixed-size button leaves,
        // which pushes the button to the end.
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        titleLp.leftMargin = UiUtils.dpToPx(context, 8.0f);
        llHeader.addView(this.titleView, titleLp);
        FrameLayout manageBtn = new FrameLayout(context);
        this.manageButton = manageBtn;
        manageBtn.setContentDescription(context.getString(R.string.desk_overflow_manage));
        manageBtn.setFocusable(true);
        manageBtn.setBackground(
                UiUtils.createStateDrawable(6.0f, 0, context));
        manageBtn.setOnClickListener(new ToolbarActionListener(controller, 6));
        ImageView pencil = new ImageView(context);
        pencil.setImageResource(R.drawable.ic_pencil);
        pencil.setImageTintList(ColorStateList.valueOf(palette.textPrimary));
        // The enclosing button already carries the description.
        pencil.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        manageBtn.addView(
                pencil,
                new FrameLayout.LayoutParams(
                        UiUtils.dpToPx(context, 18.0f),
                        UiUtils.dpToPx(context, 18.0f),
                        17));
        llHeader.addView(
                manageBtn,
                new LinearLayout.LayoutParams(
                        UiUtils.dpToPx(context, 48.0f), UiUtils.dpToPx(context, 48.0f)));
        // The header goes into content first, so rows added later always sit below it.
        this.content.addView(llHeader);
    }

    /** One row per item (TaskbarView.getOverflowItems): icon and label; a click is ClickDispatcher3 kind 11. */
    public void setItems(ArrayList items) {
        // Removes only the previous rows, so calling this again never duplicates rows or touches
        // the header.
        for (Object row : this.rowViews) {
            this.content.removeView((View) row);
        }
        this.rowViews.clear();
        Context context = getContext();
        // The 32dp icon size is converted to pixels once and used for every row.
        int icon = UiUtils.dpToPx(context, 32.0f);
        for (Object o : items) {
            ItemInfo item = (ItemInfo) o;
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackground(UiUtils.createStateDrawable(6.0f, 0, context));
            ImageView iconView = new ImageView(context);
            TextView label = new TextView(context);
            // Only the search tile gets an image tint. setPalette relies on that to tell it apart
            // from app icons.
            if (item.itemType == 5) {
                // The taskbar's search tile (the click focuses the search box).
                iconView.setImageResource(R.drawable.ic_search);
                iconView.setImageTintList(ColorStateList.valueOf(palette.iconColor));
                label.setText(R.string.desk_taskbar_search);
            } else {
                // App icons come from the controller by item title and keep their own colors, with
                // no tint.
                iconView.setImageDrawable(this.controller.getAppIcon(item.title));
                label.setText(this.controller.labelFor(item));
            }
            label.setTextColor(palette.textPrimary);
            label.setSingleLine(true);
            label.setPadding(UiUtils.dpToPx(context, 8.0f), 0, 0, 0);
            row.addView(iconView, new LinearLayout.LayoutParams(icon, icon));
            row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            // Each row carries its own item, so the click handler knows which entry was chosen.
            row.setOnClickListener(new ClickDispatcher3(11, this, item));
            this.content.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 48.0f)));
            this.rowViews.add(row);
        }
    }

    @Override
    public void setPalette(ColorScheme ac) {
        super.setPalette(ac);
        this.titleView.setTextColor(ac.textPrimary);
        ((ImageView) this.manageButton.getChildAt(0))
                .setImageTintList(ColorStateList.valueOf(ac.textPrimary));
        if (this.hintView != null) {
            this.hintView.setTextColor(ac.textSecondary);
        }
        // Reads children by index and assumes the icon-then-label order that setItems uses.
        Iterator rows = this.rowViews.iterator();
        while (rows.hasNext()) {
            LinearLayout row = (LinearLayout) rows.next();
            ((TextView) row.getChildAt(1)).setTextColor(ac.textPrimary);
            ImageView iconView = (ImageView) row.getChildAt(0);
            // Only icons with a tint list, which means the search tile, are retinted; app icons
            // stay as drawn.
            if (iconView.getImageTintList() != null) {
                iconView.setImageTintList(ColorStateList.valueOf(ac.iconColor));
            }
        }
    }
}
