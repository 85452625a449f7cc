/*
 * The base setting row. readAttributes turns the styled layout attributes into a SwitchSetting,
 * createHolder gathers the row's icon, title, sub text, badge and chevron views into a
 * DnaSettingItemHolder, and the setters here fill those views. Every sub-text setter returns
 * quietly when the holder or its sub text view is missing. The icon is tinted from the setting's
 * tint resource, else the theme color, unless iconTintDisabled is set; refresh and
 * setIconTintEnabled both reapply the tint. Subclasses change the look through getLayoutId, and
 * some extend initViews.
 */
package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lanravik.launcher.R;

import unnamed.AppUtils5;
import unnamed.AttributeBoundView;
import unnamed.ColorUtils3;
import unnamed.ContextChecks;
import unnamed.DnaSettingItemHolder;
import unnamed.ImageViewTint;
import unnamed.PrimaryItemHolder;
import unnamed.Styleable;
import unnamed.SwitchSetting;
import unnamed.ToggleBase;

public class DnaSettingItemView extends AttributeBoundView {

    /**
     * When true, updateIcon clears the icon tint instead of applying one; setIconTintEnabled
     * stores the inverse of its argument here.
     */
    public boolean iconTintDisabled;

    public DnaSettingItemView(Context context) {
        super(context);
    }

    public DnaSettingItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DnaSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateIcon() {
        if (holder == null) {
            return;
        }
        DnaSettingItemHolder holder = (DnaSettingItemHolder) this.holder;

        // No icon view in the layout, or no setting yet, leaves nothing to tint.
        if (holder.icon == null || setting == null) {
            return;
        }

        if (iconTintDisabled) {
            ImageViewTint.setTintList(holder.icon, null);
        } else {
            // A nonzero tint resource from the layout attributes takes precedence over the theme
            // color.
            int tintRes = ((SwitchSetting) setting).iconTintRes;
            if (tintRes != 0) {
                ContextChecks.applyTint(
                        getContext(),
                        holder.icon,
                        tintRes
                );
            } else {
                // SRC_ATOP paints the theme color only over the icon's opaque pixels, so the icon
                // keeps its shape.
                holder.icon.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
                ImageViewTint.setTintList(
                        holder.icon,
                        ColorStateList.valueOf(ColorUtils3.getThemeColor(getContext()))
                );
            }
        }
    }

    public final void setSubTextRes(@StringRes int subText) {
        if (holder == null) {
            return;
        }
        DnaSettingItemHolder holder = (DnaSettingItemHolder) this.holder;

        if (holder.subTextView != null) {
            // Removes any start drawable left by setSubText or setSubTextWithBadge, since a
            // resource text here carries no badge.
            holder.subTextView.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            return;
        }

        if (holder.subTextView != null) {
            // Always shows the line; setSubTextResOrHide is the variant that hides it for id 0.
            holder.subTextView.setText(subText);
            holder.subTextView.setVisibility(View.VISIBLE);
        }
    }

    public final void setSubText(@Nullable CharSequence subText, @Nullable Drawable startDrawable) {
        if (holder == null) {
            return;
        }
        DnaSettingItemHolder holder = (DnaSettingItemHolder) this.holder;

        if (holder.subTextView == null) {
            return;
        }

        // setCompoundDrawablesRelative uses the drawable's existing bounds, so empty bounds are
        // replaced with a square. The side is the intrinsic width, or 8dp when that is 0 or
        // negative, as for a shape drawable with no size. For example, an intrinsic width of 24
        // gives bounds 0, 0, 24, 24.
        if (startDrawable != null && startDrawable.getBounds().isEmpty()) {
            int size = startDrawable.getIntrinsicWidth();
            if (size <= 0) {
                size = AppUtils5.dipToPx(8.0F);
            }
            startDrawable.setBounds(0, 0, size, size);
        }

        // Puts a 6dp gap between the drawable and the text, and resets the gap to 0 without a
        // drawable so an earlier gap does not linger.
        holder.subTextView.setCompoundDrawablePadding(
                startDrawable == null ? 0 : AppUtils5.dipToPx(6.0F)
        );

        // Passing null removes any earlier start drawable before the text is bound.
        holder.subTextView.setCompoundDrawablesRelative(startDrawable, null, null, null);
        bindText(holder.subTextView, subText);
    }

    public final void setSubTextResOrHide(@StringRes int subText) {
        if (holder == null) {
            return;
        }
        DnaSettingItemHolder holder = (DnaSettingItemHolder) this.holder;

        if (holder.subTextView != null) {
            holder.subTextView.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            return;
        }

        if (holder.subTextView != null) {
            // Id 0 means no text: the old text is cleared and the line is set GONE, so it takes no
            // space.
            if (subText == 0) {
                holder.subTextView.setText("");
                holder.subTextView.setVisibility(View.GONE);
            } else {
                holder.subTextView.setText(subText);
                holder.subTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setSubTextWithBadge(@Nullable String subText, @Nullable GradientDrawable startIcon) {
        if (holder == null) {
            return;
        }
        DnaSettingItemHolder holder = (DnaSettingItemHolder) this.holder;

        if (holder.subTextView == null) {
            return;
        }

        // Uses the same sizing as setSubText: empty bounds become a square of the intrinsic width,
        // or 8dp for a drawable with no size.
        if (startIcon != null && startIcon.getBounds().isEmpty()) {
            int size = startIcon.getIntrinsicWidth();
            if (size <= 0) {
                size = AppUtils5.dipToPx(8.0F);
            }
            startIcon.setBounds(0, 0, size, size);
        }

        holder.subTextView.setCompoundDrawablePadding(startIcon == null ? 0 : AppUtils5.dipToPx(6.0F));
        holder.subTextView.setCompoundDrawablesRelative(startIcon, null, null, null);

        if (holder.subTextView != null) {
            // Null or empty text hides the whole line, badge included, so a badge never shows
            // without text.
            if (TextUtils.isEmpty(subText)) {
                if (!TextUtils.isEmpty(holder.subTextView.getText())) {
                    holder.subTextView.setText("");
                }
                holder.subTextView.setVisibility(GONE);
            } else {
                bindText(holder.subTextView, subText);
            }
        }
    }

    /** A second summary line under the sub text: a duration in milliseconds. */
    public final void setSubSummary(int millis) {
        if (holder == null || ((DnaSettingItemHolder) holder).subTextView == null) {
            return;
        }
        TextView subTextView = ((DnaSettingItemHolder) holder).subTextView;
        // Appends rather than replaces, so each call adds one more line. For example, with sub
        // text "Fast" and 250, the view shows "Fast" followed by setting_duration_ms formatted
        // with 250.
        subTextView.append("\n" + getContext().getString(R.string.setting_duration_ms, millis));
        subTextView.setVisibility(View.VISIBLE);
    }

    public final void setTitleText(CharSequence title) {
        // Casts holder without a null check, so the holder must already be created.
        bindText(((DnaSettingItemHolder) holder).titleView, title);
    }

    public TextView getTitleView() {
        // Has the same precondition as setTitleText: the holder must already exist.
        return ((DnaSettingItemHolder) holder).titleView;
    }

    @Override
    public final PrimaryItemHolder createHolder() {
        // Any id missing from the current layout leaves that holder field null; the setters above
        // tolerate a null subTextView, and updateIcon tolerates a null icon.
        DnaSettingItemHolder holder = new DnaSettingItemHolder(this);
        holder.icon = findViewById(R.id.icon);
        holder.nameLayout = findViewById(R.id.item_name_layout);
        holder.titleView = findViewById(R.id.item_name);
        holder.subTextView = findViewById(R.id.item_sub_name);
        holder.proBadgeView = findViewById(R.id.pro_badge);
        holder.chevronView = findViewById(R.id.item_chevron);
        return holder;
    }

    @Override
    public final ToggleBase readAttributes(TypedArray a) {
        // Each value is read by index from the TypedArray, falling back to false, 0 or, for the
        // string key, null when the attribute is absent. All of them go into a fresh
        // SwitchSetting.
        SwitchSetting setting = new SwitchSetting();

        boolean iconOnLeft = a.getBoolean(5, false);
        boolean isIconHidden = a.getBoolean(4, false);
        int iconRes = a.getResourceId(2, 0);
        int iconTintRes = a.getResourceId(3, 0);
        int subTextRes = a.getResourceId(8, 0);
        int titleRes = a.getResourceId(1, 0);
        int entriesRes = a.getResourceId(7, 0);
        boolean showProBadge = a.getBoolean(6, false);
        String key = a.getString(11);
        boolean defaultChecked = a.getBoolean(10, false);
        // Defaults to 0 (the first entry) when absent; DnaSettingSpinner still checks it against
        // its entry count before using it.
        int defaultValPos = a.getInt(0, 0);

        setting.iconOnLeft = iconOnLeft;
        setting.isIconHidden = isIconHidden;
        setting.iconRes = iconRes;
        setting.iconTintRes = iconTintRes;
        setting.subTextRes = subTextRes;
        setting.titleRes = titleRes;
        setting.entriesRes = entriesRes;
        setting.showProBadge = showProBadge;
        setting.key = key;
        setting.defaultChecked = defaultChecked;
        setting.defaultPosition = defaultValPos;

        return setting;
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    /**
     * On: the theme's selectable (ripple) background, when the attribute resolves to a resource.
     * Off: no background, so a disabled row shows no press feedback.
     */
    public void setSelectableItemBackgroundEnabled(boolean enabled) {
        if (!enabled) {
            setBackground(null);
            return;
        }
        android.util.TypedValue ripple = new android.util.TypedValue();
        // With resolveRefs set to true, the attribute is followed to a resource id. If the theme
        // lacks the attribute or the id is 0, the current background is left unchanged.
        if (getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)
                && ripple.resourceId != 0) {
            setBackground(getContext().getDrawable(ripple.resourceId));
        }
    }

    public void setIconTintEnabled(boolean enabled) {
        // Stored inverted so the field's default of false means tinting is on; the icon is
        // repainted at once.
        iconTintDisabled = !enabled;
        updateIcon();
    }

    @Override
    public final int[] getStyleable() {
        return Styleable.settingItemView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_item_view;
    }

    @Override
    public void refresh() {
        // The icon tint is recomputed on every refresh, after the base class has refreshed.
        super.refresh();
        updateIcon();
    }
}
