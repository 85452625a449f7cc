/*
 * A checkable list item built on AttributeBoundView. createHolder gathers the child views of
 * setting_checkable_item_view into a CheckableItemHolder, and readAttributes turns the
 * Styleable.ATTRS values into a PageState. Each refresh runs the base refresh and then recolors
 * the icon and select icon with the theme color.
 */
package com.lanravik.launcher.setting.ui.normal.checkable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.lanravik.launcher.R;

import unnamed.AttributeBoundView;
import unnamed.CheckableItemHolder;
import unnamed.ClampMath;
import unnamed.ImageViewTint;
import unnamed.PageState;
import unnamed.PrimaryItemHolder;
import unnamed.Styleable;
import unnamed.ToggleBase;

public class DnaSettingCheckableItemView extends AttributeBoundView {
    public DnaSettingCheckableItemView(Context context) {
        super(context);
    }

    public DnaSettingCheckableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DnaSettingCheckableItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingCheckableItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Does nothing until a holder exists, and tints each icon only if the layout supplied it.
     * SRC_ATOP draws the tint over the icon's opaque pixels only, so the icon keeps its shape but
     * takes the theme color.
     */
    public final void updateIconTint() {
        if (this.holder == null)
            return;
        ColorStateList colorStateList = ColorStateList.valueOf(ClampMath.getThemeColor(getContext()));
        if (((CheckableItemHolder) holder).icon != null) {
            ((CheckableItemHolder) holder).icon.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
            ImageViewTint.setTintList(((CheckableItemHolder) holder).icon, colorStateList);
        }
        if (((CheckableItemHolder) holder).selectIcon != null) {
            ((CheckableItemHolder) holder).selectIcon.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
            ImageViewTint.setTintList(((CheckableItemHolder) holder).selectIcon, colorStateList);
        }
    }

    @Override
    public final PrimaryItemHolder createHolder() {
        // A view id missing from the layout leaves its field null; updateIconTint checks icon and
        // selectIcon for that.
        CheckableItemHolder holder = new CheckableItemHolder(this);
        holder.iconLayout = findViewById(R.id.icon_layout);

        holder.icon = findViewById(R.id.icon);

        holder.nameLayout = findViewById(R.id.item_name_layout);
        holder.name = findViewById(R.id.item_name);
        holder.subName = findViewById(R.id.item_sub_name);

        holder.selectIcon = findViewById(R.id.select_icon);

        return holder;
    }

    @Override
    public final ToggleBase readAttributes(TypedArray typedArray) {
        PageState state = new PageState();
        // Indices refer to Styleable.ATTRS: 0 name, 1 icon, 2 default-checked flag, 3 selected
        // icon, 4 index. Reordering that array would change which attribute lands in which field.
        boolean checkedByDefault = typedArray.getBoolean(2, false);
        int iconResId = typedArray.getResourceId(1, 0);
        int selectedIconResId = typedArray.getResourceId(3, 0);
        int nameResId = typedArray.getResourceId(0, 0);
        int index = typedArray.getInteger(4, -1);

        // The boolean at index 2 goes into enabled, while selected and checked always start false.
        // Missing resources become 0 and a missing index becomes -1.
        state.enabled = checkedByDefault;
        state.iconRes = iconResId;
        state.iconTintRes = 0;
        state.selectIconResId = selectedIconResId;
        state.titleRes = nameResId;
        state.subTextRes = 0;
        state.selected = false;
        state.subName = "";
        state.checked = false;
        state.order = 0;
        state.index = index;

        return state;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.setting_checkable_item_view;
    }

    @Override
    public final int[] getStyleable() {
        return Styleable.ATTRS;
    }

    @Override
    public final void refresh() {
        super.refresh();
        // The icon tint is applied again after every base refresh.
        updateIconTint();
    }
}
