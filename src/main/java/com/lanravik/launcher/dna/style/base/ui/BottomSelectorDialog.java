/*
 * Builds a list of tappable menu rows on top of BottomPopLayout. onFrameReady looks up the title
 * and row container from view_dialog_bottom_selector, setTitle and addOptions fill them, and show
 * or showWithSystemUi attach the view to a parent. Each row gets an icon, a label and a click
 * handler that hides the dialog and then runs the item's listener, either directly or through the
 * end callback. The notifySysUi flag recorded at show time decides whether showing and hide() send
 * the update_sys_ui command.
 */
package com.lanravik.launcher.dna.style.base.ui;

import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;
import util.DensityUtils;
import util.IconTintUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import screen.ScreenMetrics;
import callback.ActionCallback;
import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.ui.BottomPopLayout;
import com.lanravik.launcher.setting.MenuItems;

import java.util.List;

public class BottomSelectorDialog extends BottomPopLayout {

    public TextView titleView;
    public LinearLayoutCompat itemContainer;

    public boolean notifySysUi = true;
    /**
     * Fallback background tints for resource icons; addOptions spreads rows across these seven
     * entries, so reordering or resizing the array changes which colors the rows get.
     */
    public int[] tintColors = new int[]{
            R.color.cat_warm,
            R.color.cat_purple,
            R.color.cat_pink,
            R.color.cat_brown,
            R.color.cat_sky,
            R.color.cat_grass,
            R.color.cat_winter,
    };

    public BottomSelectorDialog(Context context) {
        super(context);
    }

    @Override
    public void onFrameReady() {
        titleView = findViewById(R.id.dialog_title);
        itemContainer = findViewById(R.id.ll_items);
    }

    @Override
    public void onFrameCreated() {
    }

    @Override
    public void hide() {
        super.hide();
        // Reads the flag stored by showWithSystemUi, so a dialog opened without the system UI
        // update also closes without one.
        if (notifySysUi) KeyboardUtils.sendCommand(getContext(), "update_sys_ui");
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_dialog_bottom_selector;
    }

    @Override
    public void onHide() {

    }

    @Override
    public int[] getPaddings() {
        return new int[]{0, DensityUtils.getDimen(R.dimen.gap_2), 0, DensityUtils.getDimen(R.dimen.gap_2) + ScreenMetrics.getInstance().getInset(4)};
    }

    /**
     * Requires onFrameReady to have run first, since titleView is assigned only there.
     */
    public void setTitle(int res) {
        titleView.setText(res);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void addOptions(List<MenuItems> menuItems) {
        // The list must not be empty, because its size is a divisor. With seven colors and three
        // items, offsetGap is 7/3 = 2 and offset is clamp(7 - (2*3 - 1), 0, 6) = 2, so the rows
        // use colors 2, 4 and 6. With ten items, offsetGap is 1 and offset clamps to 0, so the
        // rows use colors 0 to 6 and then wrap to 0, 1 and 2.
        int offsetGap = Math.max(tintColors.length / menuItems.size(), 1);
        int offset = LayoutUtils.clamp(tintColors.length - (offsetGap * menuItems.size() - 1), 0, tintColors.length - 1);
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItems item = menuItems.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_bottom_selector, null);
            AppCompatImageView imageView = view.findViewById(R.id.iv_icon);
            TextView textView = view.findViewById(R.id.tv_title);
            // An explicit drawable wins over iconRes and clears the background. A resource icon
            // instead gets a tinted background, from the item's backgroundColor or else a spread
            // default. With neither, the icon view is hidden.
            if (item.iconRes != 0 || item.icon != null) {
                if (item.icon != null) {
                    imageView.setImageDrawable(item.icon);
                    imageView.setBackground(null);
                } else {
                    imageView.setImageResource(item.iconRes);
                    Integer color = item.backgroundColor;
                    if (color == null) {
                        // spread the default colors evenly over the items
                        color = tintColors[(i * offsetGap + offset) % tintColors.length];
                    }
                    imageView.setBackgroundTintList(ColorStateList.valueOf(App.o().getColor(color)));
                }
            } else {
                imageView.setVisibility(View.GONE);
            }

            // Tinting runs even when the icon view was hidden above; items without their own
            // tintColor use universal_text_primary_in_daymode.
            if (!item.keepOriginalColor) {
                if (item.tintColor != null) {
                    IconTintUtils.applyTint(getContext(), imageView, item.tintColor);
                } else {
                    IconTintUtils.applyTint(getContext(), imageView, R.color.universal_text_primary_in_daymode);
                }
            }
            textView.setText(item.label);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The end callback is set before hide(), so the listener is passed through
                    // setEndCallback instead of being called here. In the other branch the
                    // listener runs right after hide() is called.
                    if (item.clickAfterHide) {
                        setEndCallback(new ActionCallback() {
                            @Override
                            public void onAction() {
                                if (item.onClickListener != null) {
                                    item.onClickListener.onClick(v);
                                }
                            }
                        });
                        hide();
                    } else {
                        hide();
                        if (item.onClickListener != null) {
                            item.onClickListener.onClick(v);
                        }
                    }
                }
            });
            // Rows are only appended, so calling addOptions twice adds a second set; each row
            // fills the width at a fixed item_menu_items_height.
            itemContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getDimen(R.dimen.item_menu_items_height)));
        }
    }

    public void show(ViewGroup root) {
        showWithSystemUi(root, true);
    }

    public void showWithSystemUi(ViewGroup root, boolean updateSysUi) {
        // Stored first so that the matching hide() makes the same choice.
        this.notifySysUi = updateSysUi;
        close();
        setElevation(DensityUtils.dpToPx(20f));
        attachToParent(root);
        super.initPosition();
        if (updateSysUi) KeyboardUtils.sendCommand(getContext(), "update_sys_ui");
    }
}
