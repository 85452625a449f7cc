/*
 * Restyles the pro badge of a setting row each time the base class refreshes its icon. The badge
 * becomes a pill filled with the current accent color, and its text color is blended from that
 * same accent. A test accessor reads the badge text back.
 */
package com.lanravik.launcher.one.settings.wrapper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

import unnamed.AccentColorUtils;
import unnamed.ColorUtils;
import unnamed.AppUtils5;
import unnamed.DnaSettingItemHolder;
import unnamed.DrawableUtils;

public class LauncherPremiumItemView extends DnaSettingItemView {

    public LauncherPremiumItemView(Context context) {
        super(context);
    }

    public LauncherPremiumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LauncherPremiumItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LauncherPremiumItemView(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void updateIcon() {
        super.updateIcon();
        // Returns early when no holder is bound or the holder has no badge view, so rows without a
        // badge keep the styling the base class gave them.
        if (this.holder == null || ((DnaSettingItemHolder) this.holder).proBadgeView == null) {
            return;
        }
        int colorAccent = AccentColorUtils.getAccentColor(getContext());
        // 胶囊形状的强调色背景
        GradientDrawable background = DrawableUtils.createGradientDrawable(0, colorAccent);
        // A 99 dp radius is larger than half the height of a normal badge, and GradientDrawable
        // clamps it, so both ends round fully.
        background.setCornerRadius(AppUtils5.dpToPx(99.0F));
        ((DnaSettingItemHolder) this.holder).proBadgeView.setBackground(background);
        ((DnaSettingItemHolder) this.holder)
                .proBadgeView.setTextColor(ColorUtils.blend(colorAccent, 0.86F, -1));
    }

    /**
     * Returns the badge text, or an empty string when the holder, the badge or its text is null,
     * so callers never receive null.
     */
    public String getBadgeTextForTest() {
        if (this.holder != null
                && ((DnaSettingItemHolder) this.holder).proBadgeView != null
                && ((DnaSettingItemHolder) this.holder).proBadgeView.getText() != null) {
            return ((DnaSettingItemHolder) this.holder).proBadgeView.getText().toString();
        }
        return "";
    }
}
