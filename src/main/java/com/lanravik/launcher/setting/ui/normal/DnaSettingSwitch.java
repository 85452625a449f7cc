/*
 * A settings row that adds a SwitchWrapperView from its own layout to the inherited item view.
 * initViews finds the switch, ties it to the row's SwitchSetting key and default value, sends
 * clicks on the whole row to toggle, and tints the switch from the theme color. Most other methods
 * pass straight through to switchWrapper, so they must not run before initViews has set it.
 */
package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.lanravik.adapter.ui.wrapper.impl.SwitchWrapperView;
import com.lanravik.launcher.R;

import unnamed.ClampMath;
import unnamed.ColorMath;
import unnamed.GridUtils;
import unnamed.SwitchSetting;
import unnamed.ThemeUtil;
import unnamed.WrapKey;
import unnamed.WrapKeySetter;

public class DnaSettingSwitch extends DnaSettingItemView implements WrapKeySetter {
    public SwitchWrapperView switchWrapper;

    public DnaSettingSwitch(Context context) {
        super(context);
    }

    public DnaSettingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DnaSettingSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SwitchWrapperView getSwitchView() {
        return switchWrapper;
    }

    public final void toggleSwitch() {
        switchWrapper.toggle();
    }

    public final void reloadSwitch() {
        switchWrapper.loadStoredState();
    }

    @Override
    public final void initViews() {
        super.initViews();

        // switchWrapper stays null until this lookup, so the call order inside initViews matters.
        switchWrapper = findViewById(R.id.dna_switch);

        // Android's parent-driven save and restore of instance state skips the switch, so
        // restoring the hierarchy does not set its checked state.
        switchWrapper.setSaveFromParentEnabled(false);
        // Tinting must come after the lookup; applyThemeTint simply returns while switchWrapper is
        // still null.
        applyThemeTint();

        /**
         * 注意，这里禁用了SwitchWrapperView的setClickable，因为答应父布局的点击事件，间接触发SwitchWrapperView的toggle
         */
        switchWrapper.setClickable(false);
        setOnClickListener(li -> this.switchWrapper.toggle());
        // The cast needs the inherited setting to be a SwitchSetting; any other type throws
        // ClassCastException here.
        switchWrapper.setDefaultChecked(((SwitchSetting) setting).defaultChecked);
        switchWrapper.setKey(((SwitchSetting) setting).key);
    }

    /**
     * alpha is used only when disabling; enabling always resets to fully opaque. For example,
     * (0.4f, false) leaves the row 40% opaque and unclickable, and the switch disabled.
     */
    public final void applyEnabledState(float alpha, boolean enabled) {
        setEnabled(enabled);
        setClickable(enabled);
        switchWrapper.setEnabled(enabled);
        setAlpha(enabled ? 1.0f : alpha);
    }

    public final void applyThemeTint() {
        SwitchWrapperView switchView = switchWrapper;
        if (switchView == null)
            return;

        Context context = switchView.getContext();
        int primaryColor = ClampMath.getThemeColor(context);
        float[] hsv = new float[3];
        Color.colorToHSV(ColorMath.withAlpha(primaryColor, 0xFF), hsv);
        // Saturation is cut to 36% with a floor of 0.08, giving a pale variant of the primary
        // color: 0.8 becomes 0.288, while 0.1 would become 0.036 and is raised to 0.08.
        hsv[1] = Math.max(0.08f, hsv[1] * 0.36f);
        // Brightness is raised to at least 0.86 in night mode and 0.92 otherwise, then capped at
        // 1, so the pale color always stays light.
        hsv[2] = Math.max(hsv[2], ThemeUtil.isNightMode(context) ? 0.86f : 0.92f);
        hsv[2] = Math.min(1f, hsv[2]);
        int foldedPrimary = Color.HSVToColor(hsv);

        int subtitleColor = context.getColor(R.color.panel_subtitle_color);
        // Each color array is paired index by index with GridUtils.buttonTintStates(), so all
        // three arrays here must keep four entries in that same order.
        switchView.setThumbTintList(new ColorStateList(
                GridUtils.buttonTintStates(),
                new int[]{
                        primaryColor,
                        ColorMath.withAlpha(primaryColor, 118),
                        ColorMath.withAlpha(foldedPrimary, 220),
                        ColorMath.withAlpha(subtitleColor, 88)
                }
        ));
        switchView.setTrackTintList(new ColorStateList(
                GridUtils.buttonTintStates(),
                new int[]{
                        foldedPrimary,
                        ColorMath.withAlpha(primaryColor, 58),
                        ColorMath.withAlpha(primaryColor, 34),
                        ColorMath.withAlpha(subtitleColor, 22)
                }
        ));
        switchView.setTrackDecorationTintList(new ColorStateList(
                GridUtils.buttonTintStates(),
                new int[]{
                        Color.TRANSPARENT,
                        ColorMath.withAlpha(primaryColor, 52),
                        ColorMath.withAlpha(foldedPrimary, 210),
                        ColorMath.withAlpha(subtitleColor, 58)
                }
        ));
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_item_view_with_switch;
    }

    public void setChecked(boolean checked) {
        switchWrapper.setChecked(checked);
    }

    public void setIgnoreNotify(boolean ignoreNotify) {
        switchWrapper.setIgnoreNotify(ignoreNotify);
    }

    public void setIgnoreStore(boolean ignoreStore) {
        switchWrapper.setIgnoreStore(ignoreStore);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        switchWrapper.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Selecting the row also checks the switch, and deselecting unchecks it.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        switchWrapper.setChecked(selected);
    }

    @Override
    public void setWrapKey(WrapKey wrapKey) {
        switchWrapper.setWrapKey(wrapKey);
    }
}
