/*
 * Binds the dock settings pop-up's switches, radio groups, number pickers and seek bars to the
 * DockSettings, AppSettings and UserSettings singletons, writing each change as it happens.
 * onFrameReady looks the views up into fields, and onFrameCreated needs those fields: it seeds
 * every control from its stored value and only then attaches a listener. Switches and radio groups
 * post their events at once. Seek bar moves go through scheduleRefresh, which merges them into
 * delayed dock_attr_updated events. Touch tracking on a bar toasts and shakes the blocking control
 * when the dock is off or has no background.
 */
package com.lanravik.launcher.dna.ui;

import com.lanravik.core.utils.KeyboardUtils;
import card.BackgroundType;
import card.DockShape;
import card.Orientation;

import util.DensityUtils;
import util.EventLogger;
import util.LayoutUtils;
import util.PermissionUtils;


import picker.ColorChangeListener;
import pickerdialog.ColorDialogBuilder;
import pickerdialog.ColorSelectListener;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.lanravik.launcher.R;
import com.lanravik.launcher.blur.BlurTarget;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.dna.user.DockSettings;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.shawnlin.numberpicker.NumberPicker;

import touch.SeekBarTouchTracker;

/**
 * Bottom pop-up for dock settings. Every control writes straight to UserSettings, AppSettings or
 * UserSettings as it changes; there is no apply step.
 */
public class DockSettingView extends BottomPopLayout implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    // debounce
    public int pendingUpdateCount = 0;
    /**
     * With 10, the 11th progress change since the counter was last reset posts the refresh at once
     * instead of waiting 300 ms.
     */
    public final int maxPendingUpdates = 10;

    public NumberPicker columnPicker;
    public NumberPicker rowPicker;
    /**
     * Width of the scale span around 1.0: with 0.5, progress 0, 50 and 100 map to scales 0.75, 1.0
     * and 1.25. It is 0 until prepareFrame sets it, and syncScaleProgress divides by it.
     */
    public float scaleRange;
    public SwitchMaterial enableSwitch;
    public SwitchMaterial labelSwitch;
    public SwitchMaterial dockPageSwitch;
    public RadioGroup effectGroup;
    public RadioGroup shapeGroup;
    public TextView storageText;
    public View colorView;
    public View colorPreview;
    public AppCompatSeekBar heightSeekBar;
    public AppCompatSeekBar iconSizeSeekBar;
    public AppCompatSeekBar scaleSeekBar;
    public AppCompatSeekBar blurSeekBar;
    public AppCompatSeekBar opacitySeekBar;
    public AppCompatSeekBar shadowSeekBar;
    /**
     * Built at the end of onFrameCreated; scheduleRefresh cancels and reposts this one instance,
     * so pending refreshes collapse into one.
     */
    public Runnable refreshRunnable;
    /**
     * Created on the first touch that finds no renderingListener, then reused.
     */
    public SeekBarTouchTracker trackingHelper;

    public DockSettingView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dock_setting_view;
    }

    @Override
    public void onFrameReady() {
        enableSwitch = findViewById(R.id.switch_enable);
        labelSwitch = findViewById(R.id.switch_label);
        effectGroup = findViewById(R.id.radio_group_2);
        shapeGroup = findViewById(R.id.radio_group_3);
        storageText = findViewById(R.id.tv_allow);
        colorView = findViewById(R.id.bg_color);
        colorPreview = findViewById(R.id.view_color_preview);
        dockPageSwitch = findViewById(R.id.switch_dock_page);
        heightSeekBar = findViewById(R.id.seek_bar_height);
        iconSizeSeekBar = findViewById(R.id.seek_bar_icon_size);
        columnPicker = findViewById(R.id.column_picker);
        rowPicker = findViewById(R.id.row_picker);
        scaleSeekBar = findViewById(R.id.seek_bar_scale);
        blurSeekBar = findViewById(R.id.seek_bar_estimate);
        opacitySeekBar = findViewById(R.id.seek_bar_opacity);
        shadowSeekBar = findViewById(R.id.seek_bar_shadow);
    }

    @Override
    public void prepareFrame() {
        super.prepareFrame();
        // Must be set before syncScaleProgress runs, or that method divides by zero.
        scaleRange = 0.5F;
    }

    @Override
    public void onFrameCreated() {
        // Each control gets its stored value before this view becomes its listener. Seeding
        // therefore writes nothing back and cannot reach scheduleRefresh before refreshRunnable
        // exists.
        enableSwitch.setChecked(DockSettings.getInstance().isDockEnabled());
        enableSwitch.setOnCheckedChangeListener(this);

        // label
        labelSwitch.setChecked(DockSettings.getInstance().isLabelVisible());
        labelSwitch.setOnCheckedChangeListener(this);

        // effect group
        effectGroup.check(getEffectId());
        effectGroup.setOnCheckedChangeListener(this);

        // shape group
        shapeGroup.check(getShapeId());
        shapeGroup.setOnCheckedChangeListener(this);

        // storage text
        updateStorageVisibility();
        storageText.setOnClickListener(this);

        // color
        colorView.setOnClickListener(this);
        updateColorVisibility();

        // dock page switch
        dockPageSwitch.setChecked(AppSettings.getInstance().isPageEnabled(PageType.DOCK));
        // Enables or dims the size controls to match the stored page flag before the user can
        // toggle it.
        updateDockEnabledState();
        dockPageSwitch.setOnCheckedChangeListener(this);

        // height
        syncHeightProgress();
        heightSeekBar.setOnSeekBarChangeListener(this);

        // icon size
        syncIconSizeProgress();
        iconSizeSeekBar.setOnSeekBarChangeListener(this);

        // number picker
        columnPicker.setValue(AppSettings.getInstance().getColumnCount(PageType.DOCK));
        // Column changes go straight to AppSettings with no event and no debounce.
        columnPicker.setOnValueChangedListener((picker, oldVal, newVal) -> AppSettings.getInstance().setColumns(PageType.DOCK, newVal));
        rowPicker.setValue(AppSettings.getInstance().getRowCount(PageType.DOCK));
        rowPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            AppSettings.getInstance().setRows(PageType.DOCK, newVal);
            // Re-reads the blur alpha into the blur bar. Its listener is already attached, so a
            // changed progress runs through onProgressChanged and schedules a refresh.
            syncBlurProgress();
        });

        // scale
        syncScaleProgress();
        scaleSeekBar.setOnSeekBarChangeListener(this);

        // blur
        syncBlurProgress();
        blurSeekBar.setOnSeekBarChangeListener(this);

        // opacity
        opacitySeekBar.setProgress((int) (UserSettings.getInstance().getOpacity() * 100));
        opacitySeekBar.setOnSeekBarChangeListener(this);

        // shadow
        shadowSeekBar.setProgress((int) (DockSettings.getInstance().getShadow() * 100));
        shadowSeekBar.setOnSeekBarChangeListener(this);

        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.postEvent(getContext(), "dock_attr_updated", null);
            }
        };
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == enableSwitch) {
            DockSettings.getInstance().setDockEnabled(isChecked);
            // Only this switch toasts; the label switch posts its own event, and the page switch
            // posts none and just re-evaluates the enabled state.
            KeyboardUtils.postEvent(getContext(), "dock_enable", null);
            if (isChecked) {
                Toast.makeText(getContext(), R.string.enabled, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), R.string.disabled, Toast.LENGTH_LONG).show();
            }
        } else if (buttonView == labelSwitch) { // label switch
            DockSettings.getInstance().setLabelVisible(isChecked);
            KeyboardUtils.postEvent(getContext(), "dock_label_enable", null);
        } else if (buttonView == dockPageSwitch) {
            AppSettings.getInstance().setPageEnabled(PageType.DOCK, isChecked);
            updateDockEnabledState();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == effectGroup) {
            // Writes the type first, because both visibility updates read it back from
            // DockSettings.
            setBackgroundEffect(checkedId); // update UserSetting background effect
            updateStorageVisibility();
            updateColorVisibility();
        } else if (group == shapeGroup) {
            setBackgroundShape(checkedId);

            // The blur refresh is skipped when no BaseOs is found or it has no blur info.
            BaseOs baseOs = EventLogger.findBaseOs(this);
            if (baseOs != null && baseOs.getBlurInfo() != null) {
                baseOs.getBlurInfo().refresh();
            }
        }

        // Radio changes post dock_attr_updated immediately, bypassing the seek bar debounce.
        KeyboardUtils.postEvent(getContext(), "dock_attr_updated", null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == storageText) {
            // Tapping the storage hint only posts sys_per_storage; the hint is rechecked when
            // window focus returns.
            KeyboardUtils.postEvent(getContext(), "sys_per_storage", null);
        } else if (v == colorView) {
            showColorPicker();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every bar treats progress as hundredths, e.g. 35 becomes 0.35. Height and icon size use
        // the raw progress instead.
        float rawProgress = progress / 100.0F;

        if (blurSeekBar == seekBar) {
            UserSettings.getInstance().setBlurAlpha(rawProgress);
        } else if (opacitySeekBar == seekBar) {
            UserSettings.getInstance().setOpacity(rawProgress);
        } else if (shadowSeekBar == seekBar) {
            DockSettings.getInstance().setShadow(rawProgress);
        } else if (heightSeekBar == seekBar) {
            // Height and icon size pass 60 to LayoutUtils.progressToValue; syncHeightProgress and
            // syncIconSizeProgress pass the same 60 to valueToProgress, so change them together.
            UserSettings.getInstance().setSize(Orientation.VERTICAL, LayoutUtils.progressToValue(progress, 60));
        } else if (iconSizeSeekBar == seekBar) {
            UserSettings.getInstance().setIconSize(PageType.DOCK, LayoutUtils.progressToValue(progress, 60));
        } else if (scaleSeekBar == seekBar) {
            float newScale = rawProgress;
            // Centers the span on 1.0, e.g. progress 70 gives (0.7 - 0.5) * 0.5 + 1 = 1.1.
            newScale = (newScale - 0.5F) * scaleRange + 1.0F;
            UserSettings.getInstance().setScale(newScale);
        }
        // Every progress change reaches the debounce, including changes made in code while a
        // listener is attached.
        scheduleRefresh();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A renderingListener, when present, takes over tracking; otherwise the lazily built
        // SeekBarTouchTracker does.
        if (renderingListener != null) {
            renderingListener.onTrackingStart();
        } else {
            if (trackingHelper == null) {
                trackingHelper = new SeekBarTouchTracker();
            }
            trackingHelper.begin(this);
        }

        // Warns that moving the bar has no visible effect while the dock is off or has no
        // background. Dock-off is checked first.
        if (!DockSettings.getInstance().isDockEnabled()) {
            Toast.makeText(getContext(), R.string.dock_not_enabled, Toast.LENGTH_LONG).show();
        } else if (DockSettings.getInstance().getBackgroundType() == BackgroundType.NONE) {
            Toast.makeText(getContext(), R.string.dock_no_background, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (renderingListener != null) {
            renderingListener.onTrackingStop();
        } else {
            // trackingHelper is only created in onStartTrackingTouch. Start and stop must
            // therefore see the same renderingListener state.
            trackingHelper.end(this);
        }

        // Same priority as the toast: the enable switch wins over the effect group.
        View target = null;

        if (!DockSettings.getInstance().isDockEnabled()) {
            target = enableSwitch;
        } else if (DockSettings.getInstance().getBackgroundType() == BackgroundType.NONE) {
            target = effectGroup;
        }

        if (target != null) {
            // Shifts the control 10 dp right and back in 500 ms; repeat count 1 plays it twice,
            // about one second in all.
            ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0.0F, DensityUtils.dpToPx(10.0F), 0.0F);
            animator.setDuration(500);
            animator.setRepeatCount(1);
            animator.start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Permission state can change while the window lacks focus, so the storage hint is
        // re-evaluated each time focus returns.
        if (hasWindowFocus) {
            updateStorageVisibility();
        }
    }

    public void setBackgroundEffect(int checkedId) {
        // Ids are matched with an if chain; an unknown id falls back to NONE.
        @IdRes int radioNone = R.id.radio_none;
        @IdRes int radioColor = R.id.radio_color;
        @IdRes int radioBlur = R.id.radio_blur;
        if (checkedId == radioNone) {
            DockSettings.getInstance().setBackgroundType(BackgroundType.NONE);
        } else if (checkedId == radioColor) {
            DockSettings.getInstance().setBackgroundType(BackgroundType.COLOR);
        } else if (checkedId == radioBlur) {
            DockSettings.getInstance().setBackgroundType(BackgroundType.BLUR);
            // BLUR is stored even without storage access; the missing access only triggers an
            // ask_per_storage event.
            if (!PermissionUtils.hasStorageAccess()) {
                KeyboardUtils.postEvent(getContext(), "ask_per_storage", null);
            }
        } else {
            DockSettings.getInstance().setBackgroundType(BackgroundType.NONE);
        }
    }

    public void setBackgroundShape(int checkedId) {
        @IdRes int radioRoundRect = R.id.radio_roundRect;
        @IdRes int radioRoundExtend = R.id.radio_extend;
        // Any id other than the two shapes stores ROUND.
        if (checkedId == radioRoundRect) {
            DockSettings.getInstance().setShape(DockShape.ROUND);
        } else if (checkedId == radioRoundExtend) {
            DockSettings.getInstance().setShape(DockShape.EXTEND);
        } else {
            DockSettings.getInstance().setShape(DockShape.ROUND);
        }
    }

    private void showColorPicker() {
        ColorDialogBuilder
                .create(getContext())
                .setTitle(R.string.choose_color)
                .setInitialColor(UserSettings.getInstance().getBackgroundColor())
                .setShape(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .setDensity(12)
                .setOnColorChanged(new ColorChangeListener() {
                    // Live wheel changes are ignored; only the OK button writes a color, and
                    // cancel changes nothing.
                    @Override
                    public void onColorChanged(int selectColor) {
                    }
                })
                .setPositiveButton(R.string.ok, new ColorSelectListener() {
                    @Override
                    public void onColorSelected(DialogInterface dialog, int selectColor, Integer[] allColors) {
                        // Stores the color, refreshes the preview swatch, then refreshes the blur
                        // info through BaseOs, if one is found.
                        UserSettings.getInstance().setBackgroundColor(selectColor);
                        updateColorVisibility();
                        BaseOs baseOs = EventLogger.findBaseOs(DockSettingView.this);
                        if (baseOs != null) {
                            baseOs.consumeBlurInfo(new BlurTarget.BlurAction() {
                                @Override
                                public void apply(BlurTarget blurInfo) {
                                    blurInfo.refresh();
                                }
                            });
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build().show();

    }

    public final void updateStorageVisibility() {
        if (DockSettings.getInstance().getBackgroundType() == BackgroundType.BLUR) { // blur
            // The hint shows only with BLUR selected and full storage access missing; every other
            // case hides it.
            if (!PermissionUtils.hasFullStorageAccess()) {
                storageText.setVisibility(View.VISIBLE);
            } else {
                storageText.setVisibility(View.GONE);
            }
        } else { // other
            storageText.setVisibility(View.GONE);
        }
    }

    private int getEffectId() {
        // Inverse of setBackgroundEffect; an unmatched type selects the none button.
        BackgroundType type = DockSettings.getInstance().getBackgroundType();
        if (type == BackgroundType.NONE) {
            return R.id.radio_none;
        } else if (type == BackgroundType.COLOR) {
            return R.id.radio_color;
        } else if (type == BackgroundType.BLUR) {
            return R.id.radio_blur;
        } else {
            return R.id.radio_none;
        }
    }

    private int getShapeId() {
        // Inverse of setBackgroundShape; an unmatched shape selects the round-rect button.
        DockShape shape = DockSettings.getInstance().getShape();
        if (shape == DockShape.ROUND) {
            return R.id.radio_roundRect;
        } else if (shape == DockShape.EXTEND) {
            return R.id.radio_extend;
        } else {
            return R.id.radio_roundRect;
        }
    }

    private void updateDockEnabledState() {
        // With the dock page on, the height, scale and icon size bars and the column picker are
        // disabled at 40% alpha with a grey divider. Otherwise they are enabled at full alpha with
        // a purple divider. The row picker is not touched.
        if (AppSettings.getInstance().isPageEnabled(PageType.DOCK)) {
            setViewsEnabled(false, 0.4F, heightSeekBar, scaleSeekBar, iconSizeSeekBar, columnPicker);
            columnPicker.setDividerColor(getResources().getColor(R.color.gray_alpha20));
        } else {
            setViewsEnabled(true, 1F, heightSeekBar, scaleSeekBar, iconSizeSeekBar, columnPicker);
            columnPicker.setDividerColor(getResources().getColor(R.color.purple_alpha10));
        }
    }

    private void updateColorVisibility() {
        // The color row appears only for COLOR, but the preview is recolored either way so it is
        // current when shown.
        if (DockSettings.getInstance().getBackgroundType() == BackgroundType.COLOR) {
            colorView.setVisibility(VISIBLE);
        } else {
            colorView.setVisibility(GONE);
        }
        colorPreview.setBackgroundColor(UserSettings.getInstance().getBackgroundColor());
    }

    public final void setViewsEnabled(boolean enabled, float alpha, View... views) {
        for (View view : views) {
            view.setEnabled(enabled);
            view.setAlpha(alpha);
        }
    }

    private void scheduleRefresh() {
        // Each call cancels the pending refresh. For example, ten quick changes end in one event
        // 300 ms after the last one, while the 11th change posts at once and resets the count. The
        // counter is reset only on that immediate path, so it carries over between separate drags.
        pendingUpdateCount++;
        removeCallbacks(refreshRunnable);
        if (pendingUpdateCount > maxPendingUpdates) { // do right now
            pendingUpdateCount = 0;
            post(refreshRunnable);
        } else { // do later
            postDelayed(refreshRunnable, 300);
        }
    }

    private void syncBlurProgress() {
        blurSeekBar.setProgress((int) (UserSettings.getInstance().getBlurAlpha() * 100));
    }

    private void syncHeightProgress() {
        heightSeekBar.setProgress(LayoutUtils.valueToProgress(UserSettings.getInstance().getSize(Orientation.VERTICAL), 60));
    }

    public final void syncIconSizeProgress() {
        iconSizeSeekBar.setProgress(LayoutUtils.valueToProgress(UserSettings.getInstance().getIconSize(PageType.DOCK), 60));
    }

    private void syncScaleProgress() {
        // Inverse of the scale mapping, e.g. scale 1.1 gives ((0.1 / 0.5) + 0.5) * 100 = 70, and
        // 0.75 gives 0.
        scaleSeekBar.setProgress((int) (((UserSettings.getInstance().getScale() - 1F) / scaleRange + 0.5F) * 100));
    }
}
