/*
 * Shows a settings tip that can be hidden. The AttributeBoundView base supplies its layout,
 * attributes and theme. readAttributes turns the styled attributes into a PositionState2 kept as
 * setting, and createHolder binds the tip text and close button into a TipsViewHolder kept as
 * holder. initViews and applyTint both read those two objects. initViews hides the view when the
 * cached flag for the attribute key is false; otherwise it wires the close button and hands an
 * ActionTask3 to AnimUtils.runOnLayout. applyTheme runs the tint again after the base theme pass.
 */
package com.lanravik.launcher.setting.ui.tips;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanravik.launcher.R;

import unnamed.AddCustomClickListener;
import unnamed.AnimUtils;
import unnamed.ActionTask3;
import unnamed.AttributeBoundView;
import unnamed.CacheStore;
import unnamed.ColorUtils3;
import unnamed.ImageViewTint;
import unnamed.PositionState2;
import unnamed.PrimaryItemHolder;
import unnamed.StyledView;
import unnamed.Styleable;
import unnamed.ToggleBase;
import unnamed.TipsViewHolder;

public class DnaTipsView extends AttributeBoundView implements StyledView {
    public static final int DEFAULT_STYLE_ID = 0;

    @Override
    public final int[] getStyleable() {
        return Styleable.attrs;
    }

    public DnaTipsView(Context context) {
        super(context);
    }

    public DnaTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DnaTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaTipsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final PrimaryItemHolder createHolder() {
        TipsViewHolder tr = new TipsViewHolder(this);
        tr.tipsText = findViewById(R.id.tips);
        tr.closeButton = findViewById(R.id.close);
        return tr;
    }

    @Override
    public final ToggleBase readAttributes(TypedArray ta) {
        PositionState2 cfg = new PositionState2();
        String key = ta.getString(3);
        int iconRes = ta.getResourceId(1, 0);
        int colorRes = ta.getResourceId(2, 0);
        int textRes = ta.getResourceId(0, 0);
        cfg.label = key;
        cfg.start = iconRes;
        cfg.end = colorRes;
        cfg.index = textRes;
        return cfg;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.setting_tips_view;
    }

    @Override
    public final void initViews() {
        setClickable(false);
        String key = ((PositionState2) setting).label;
        // Boolean.TRUE is passed together with the key. A false result hides the tip and skips the
        // close-button and layout wiring below.
        Boolean visible = (Boolean) CacheStore.getInstance().peek(Boolean.TRUE, key);
        if (!visible) {
            setVisibility(GONE);
            return;
        }
        ((TipsViewHolder) holder).closeButton.setOnClickListener(new AddCustomClickListener(16, this));
        AnimUtils.runOnLayout(this, false, new ActionTask3(22, this));
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        applyTint();
    }

    public final void applyTint() {
        if (holder == null || ((TipsViewHolder) holder).tipsText == null || setting == null) return;
        int bgRes = R.drawable.setting_tips_bg;
        // mutate() gives this view its own drawable state, so setting the fill color below does
        // not recolor other users of the same background resource.
        Drawable bg = getContext().getDrawable(bgRes).mutate();
        // The custom fill is used only when a color resource (attribute 2) was given and the
        // background is a GradientDrawable; otherwise the resource's own color stays.
        if (((PositionState2) setting).end != 0 && bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setColor(getContext().getColor(((PositionState2) setting).end));
        }
        ((TipsViewHolder) holder).tipsText.setBackground(bg);
        // A non-zero index (attribute 0) returns here, so the theme accent is applied only when
        // that attribute is absent. The accent then colors both the text and the close button.
        if (holder == null || ((TipsViewHolder) holder).tipsText == null || setting == null
                || ((PositionState2) setting).index != 0)
            return;
        int accent = ColorUtils3.getThemeColor(getContext());
        ((TipsViewHolder) holder).tipsText.setTextColor(accent);
        final ImageView searchIcon = ((TipsViewHolder) holder).closeButton;
        if (searchIcon != null) {
            ImageViewTint.setTintList(searchIcon, ColorStateList.valueOf(accent));
        }
    }
}
