/*
 * Edits the dock's look and layout while showing a live, scaled preview of the dock. setupData
 * fixes the icon-scale range first. setupView then sizes the preview, positions it after each
 * layout pass, and calls initSettings, which restores every control from DockSettings and
 * AppSettings before attaching its listener. Switch and slider changes are saved at once, and
 * slider changes then go through scheduleDockRefresh, which debounces redraws of classicOs. The
 * effect and shape editors open through editorLauncher and refresh the preview and subtitles on
 * return; the grid dialog does the same when dismissed.
 */
package com.lanravik.launcher.setting;

import card.BackgroundType;
import card.DockShape;
import card.Orientation;

import util.DensityUtils;
import util.LayoutUtils;
import util.ViewHitUtil;

import anim.Interpolators;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import screen.ScreenMetrics;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.base.ui.DockGridPreview;
import com.lanravik.launcher.dna.style.base.ui.OsRoot;
import com.lanravik.launcher.dna.style.type.alphabetical.view.DnaScrollView;
import com.lanravik.launcher.dna.style.type.classical.ClassicOs;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.DockSettings;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.DnaSwitch;

public class DockConfigActivity extends TitledActivity implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    public DnaSettingItemView effectItem;
    public DnaSettingItemView shapeItem;
    public OsRoot dockPreview;
    public ClassicOs classicOs;
    public View previewContainer;
    public DnaSwitch enableDockSwitch;
    public DnaSettingSingleLineSwitch dockLabelSwitch;
    public DnaSettingSeekbar backgroundAlphaSeekbar;
    public DnaSettingSeekbar blurRadiusSeekbar;
    public DnaSettingSeekbar shadowSeekbar;
    public DnaSettingSeekbar rowSpacingSeekbar;
    public DnaSettingSeekbar iconScaleSeekbar;
    public DnaSettingSwitch dockEnabledSwitch;
    public DnaSettingItemSingleViewWithDesc gridSizeItem;

    public ActivityResultLauncher<Intent> editorLauncher;

    public DnaScrollView previewScrollView;

    /**
     * The total icon-scale span the slider covers, centred on 1: at 0.5, progress 0 to 100 maps to
     * scales 0.75 to 1.25. It must be set before restoreScaleProgress, which divides by it.
     */
    public float scaleRange;
    /**
     * Counts calls to scheduleDockRefresh since the last immediate refresh; it is reset only when
     * it passes maxUpdateCount, not when a delayed refresh runs.
     */
    public int updateCount = 0;
    /**
     * Created at the end of setupView; scheduleDockRefresh removes and reposts this same instance,
     * which is what lets a newer change cancel a pending refresh.
     */
    public Runnable refreshRunnable;
    public final int maxUpdateCount = 10;

    @Override
    public int getTitleId() {
        return R.string.activity_title_dock_setting;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dock_config;
    }

    @Override
    public void setupData() {
        super.setupData();

        // 缩放范围
        scaleRange = 0.5F;
    }

    @Override
    public void bindViews() {
        super.bindViews();

        effectItem = findViewById(R.id.dockEffectItem);
        shapeItem = findViewById(R.id.dockShapeItem);
        dockPreview = findViewById(R.id.dockPreviewContainer);
        classicOs = findViewById(R.id.classicDnaOs);
        previewContainer = findViewById(R.id.dockPreviewParent);
        enableDockSwitch = findViewById(R.id.dockEnableSwitch);
        dockLabelSwitch = findViewById(R.id.dockLabelSwitch);
        backgroundAlphaSeekbar = findViewById(R.id.dockAlphaInput);
        blurRadiusSeekbar = findViewById(R.id.dockBlurInput);
        shadowSeekbar = findViewById(R.id.dockShadowInput);
        dockEnabledSwitch = findViewById(R.id.dockPageEnableSwitch);
        rowSpacingSeekbar = findViewById(R.id.dockVerticalPaddingInput);
        iconScaleSeekbar = findViewById(R.id.dockWidgetSizeInput);
        gridSizeItem = findViewById(R.id.dockGridLayoutItem);
        previewScrollView = findViewById(R.id.gridParentLayout);

        editorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Runs for any result code, so backing out of an editor still redraws the preview
                // and re-reads both subtitle labels from DockSettings.
                classicOs.onWidgetsChanged();
                effectItem.setSubTextRes(getBackgroundTitleResId());
                shapeItem.setSubTextRes(getCornerTitleResId());
            }
        });
    }

    @Override
    public void setupView() {
        super.setupView();

        effectItem.setOnClickListener(this);
        effectItem.setSubTextRes(getBackgroundTitleResId());

        shapeItem.setOnClickListener(this);
        shapeItem.setSubTextRes(getCornerTitleResId());

        // 占位高度
        int previewHeight = (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.4F);
        // The preview container gets 40% of the screen height, for example 800 px on a 2000 px
        // screen.
        ViewGroup.LayoutParams layoutParams = previewContainer.getLayoutParams();
        layoutParams.height = previewHeight;
        previewContainer.setLayoutParams(layoutParams);

        // The listener is never removed, so it runs on every global layout pass and the pivot and
        // offset follow paddingView's current size.
        paddingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 实际的缩略图需要缩放，缩放是放心 Y 轴进行的
                dockPreview.setPivotX(paddingView.getWidth() / 2f);
                // With the pivot at top-centre, scaling keeps the preview's top edge fixed. The Y
                // offset set next is paddingView's height plus 6 dp plus 2.5% of screen height,
                // which adds 50 px on a 2000 px screen.
                dockPreview.setPivotY(0);

                // 缩略图需要根据 padding 重新进行 y 轴位移，以便精确在 y 轴上的画面截取
                dockPreview.setY(paddingView.getHeight() + DensityUtils.dpToPx(6f)
                        + ScreenMetrics.getInstance().getScreenHeight() * 0.05F / 2);
            }
        });

        // The preview follows the saved dock state and shares classicOs's blur info with the
        // container that draws it.
        classicOs.setDockEnable(DockSettings.getInstance().isDockEnabled());
        classicOs.setScrollBarEnable(true);
        dockPreview.setBlurInfo(classicOs.getBlurInfo());

        // Checked before the listener is attached, so the restore does not run onCheckedChanged.
        enableDockSwitch.setChecked(DockSettings.getInstance().isDockEnabled());
        enableDockSwitch.setOnCheckedChangeListener(this);

        initSettings();

        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                classicOs.onWidgetsChanged();
            }
        };
    }

    /**
     * Maps the saved background type to its subtitle; NONE and any type not listed both fall back
     * to the "none" label.
     */
    public final int getBackgroundTitleResId() {
        BackgroundType type = DockSettings.getInstance().getBackgroundType();
        if (type == BackgroundType.NONE) {
            return R.string.item_title_dock_background_none;
        } else if (type == BackgroundType.COLOR) {
            return R.string.item_title_dock_background_color;
        } else if (type == BackgroundType.BLUR) {
            return R.string.item_title_dock_background_blur;
        } else {
            return R.string.item_title_dock_background_none;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // enableDockSwitch is itself the CompoundButton, while the two setting items are matched
        // through their inner switch views.
        if (compoundButton == enableDockSwitch) {
            DockSettings.getInstance().setDockEnabled(b);
            classicOs.setDockVisible(b);
        } else if (compoundButton == dockLabelSwitch.getSwitchView()) {
            DockSettings.getInstance().setLabelVisible(b);
            classicOs.setWidgetsVisible(b);
        } else if (compoundButton == dockEnabledSwitch.getSwitchView()) {
            // This switch stores auto layout for the dock page. The new state then enables or
            // greys out the spacing and scale sliders, redraws the grid label and refreshes the
            // preview.
            AppSettings.getInstance().setAutoLayout(PageType.DOCK, b);
            applyDockEnabledState();
            updateGridLabel();
            classicOs.onWidgetsChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == effectItem) {
            editorLauncher.launch(new Intent(this, DockEffectActivity.class));
        } else if (view == shapeItem) {
            editorLauncher.launch(new Intent(this, DockShapeActivity.class));
        } else if (view == gridSizeItem) {
            // The grid is edited inside the dialog's own view. Only on dismiss does the preview
            // reload settings and the "columns ✕ rows" label get redrawn.
            DockGridPreview widgetPreview = new DockGridPreview(getContext());
            new MaterialAlertDialogBuilder(getContext(), R.style.dg_alert_dialog_no_header)
                    .setTitle(R.string.dock_layout)
                    .setView(widgetPreview).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            classicOs.onSettingsChanged();
                            updateGridLabel();
                        }
                    }).create().show();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress 0 to 100 becomes 0.0 to 1.0. Alpha, blur and shadow store this value directly,
        // so progress 35 stores 0.35.
        float value = i / 100f;
        if (backgroundAlphaSeekbar.getSeekBar() == seekBar) {
            DockSettings.getInstance().setBackgroundAlpha(value);
        } else if (blurRadiusSeekbar.getSeekBar() == seekBar) {
            DockSettings.getInstance().setBlurRadius(value);
        } else if (shadowSeekbar.getSeekBar() == seekBar) {
            DockSettings.getInstance().setShadow(value);
        } else if (rowSpacingSeekbar.getSeekBar() == seekBar) {
            // Mapped with a maximum of 60, the same bound restoreRowProgress uses to turn the
            // saved spacing back into progress.
            DockSettings.getInstance().setPadding(Orientation.VERTICAL, LayoutUtils.progressToValue(i,
                    60));
        }

        // Checked outside the chain above. Progress 80 gives 1 + 0.3 × 0.5 = 1.15, and progress 0
        // gives 0.75.
        if (iconScaleSeekbar.getSeekBar() == seekBar) {
            float scale = value - 0.5f;
            DockSettings.getInstance().setIconScale(1f + scale * scaleRange);
        }

        // Every slider change goes through the debounce rather than redrawing the preview at once.
        scheduleDockRefresh();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While a slider is dragged, the preview grows to 0.8 and the grid scroll view fades out;
        // releasing returns the preview to 0.35 and full opacity.
        dockPreview.animate().scaleX(0.8f).scaleY(0.8f)
                .setDuration(250).setInterpolator(Interpolators.STANDARD)
                .start();
        previewScrollView.animate().alpha(0f).setDuration(250)
                .setInterpolator(Interpolators.STANDARD).start();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dockPreview.animate().scaleX(0.35f)
                .scaleY(0.35f)
                .setDuration(250).setInterpolator(Interpolators.STANDARD)
                .start();
        previewScrollView.animate().alpha(1f).setDuration(250)
                .setInterpolator(Interpolators.STANDARD).start();
    }

    /**
     * EXTEND shows the square-corner label; ROUND and any other shape show the round label.
     */
    @SuppressWarnings("DuplicatedCode")
    public final int getCornerTitleResId() {
        DockShape shape = DockSettings.getInstance().getShape();
        if (shape == DockShape.ROUND) {
            return R.string.item_title_dock_corner_round;
        } else if (shape == DockShape.EXTEND) {
            return R.string.item_title_dock_corner_square;
        } else {
            return R.string.item_title_dock_corner_round;
        }
    }

    public final void applyDockEnabledState() {
        // With auto layout on, the spacing and scale sliders are disabled and drawn at 0.4 alpha;
        // with it off they are enabled at full alpha.
        if (!AppSettings.getInstance().isAutoLayout(PageType.DOCK)) {
            ViewHitUtil.setEnabledAlpha(true, 1f,
                    rowSpacingSeekbar, iconScaleSeekbar);
        } else {
            ViewHitUtil.setEnabledAlpha(false, 0.4f,
                    rowSpacingSeekbar, iconScaleSeekbar);
        }
    }

    public final void initSettings() {
        // 是否显示标签
        dockLabelSwitch.getSwitchView().setChecked(DockSettings.getInstance().isLabelVisible());
        // Each control in this method is restored before its listener is attached, so the restore
        // does not write settings back or schedule a refresh.
        dockLabelSwitch.getSwitchView().setOnCheckedChangeListener(this);

        // 背景透明度
        restoreOpacityProgress();
        backgroundAlphaSeekbar.setOnSeekBarChangeListener(this);

        // 背景模糊
        blurRadiusSeekbar.setProgress((int) (DockSettings.getInstance().getBlurRadius() * 100));
        blurRadiusSeekbar.setOnSeekBarChangeListener(this);

        // 阴影
        shadowSeekbar.setProgress((int) (DockSettings.getInstance().getShadow() * 100));
        shadowSeekbar.setOnSeekBarChangeListener(this);

        // Restored and applied before the listener is attached, so the sliders start in the
        // matching enabled or disabled state.
        dockEnabledSwitch.getSwitchView().setChecked(AppSettings.getInstance().isAutoLayout(PageType.DOCK));
        applyDockEnabledState();
        dockEnabledSwitch.getSwitchView().setOnCheckedChangeListener(this);

        // 网格大小
        gridSizeItem.setOnClickListener(this);
        updateGridLabel();

        // 间距
        restoreRowProgress();
        rowSpacingSeekbar.setOnSeekBarChangeListener(this);

        // Icon 缩放
        restoreScaleProgress();
        iconScaleSeekbar.setOnSeekBarChangeListener(this);
    }

    public final void updateGridLabel() {
        // Shows the dock page's grid as columns by rows, for example "5 ✕ 1".
        TextView tv = gridSizeItem.getDescriptionView();
        tv.setText(AppSettings.getInstance().getColumnCount(PageType.DOCK) +
                " ✕ " + AppSettings.getInstance().getRowCount(PageType.DOCK));
    }

    public final void restoreScaleProgress() {
        // Reverses the scale mapping in onProgressChanged: scale 1.15 gives ((0.15 / 0.5) + 0.5) ×
        // 100 = 80, and the int cast drops any fraction.
        int progress = (int) (((DockSettings.getInstance().getIconScale() - 1f) / scaleRange + 0.5f) * 100);
        iconScaleSeekbar.setProgress(progress);
    }

    public final void restoreRowProgress() {
        // Uses the same maximum of 60 as onProgressChanged, so the saved spacing round-trips to
        // the slider position.
        int spacing = DockSettings.getInstance().getPadding(Orientation.VERTICAL);
        rowSpacingSeekbar.setProgress(LayoutUtils.valueToProgress(spacing,
                60));
    }

    public final void restoreOpacityProgress() {
        // Alpha 0.35 becomes progress 35; the cast drops any fraction below a hundredth.
        int alphaProgress = (int) (DockSettings.getInstance().getBackgroundAlpha() * 100);
        backgroundAlphaSeekbar.setProgress(alphaProgress);
    }

    public final void scheduleDockRefresh() {
        // Each call cancels any pending refresh before deciding how to post the next one, so at
        // most one refresh is queued.
        updateCount++;
        getHandler2().removeCallbacks(refreshRunnable);
        // On the eleventh call since the last reset the refresh is posted at once, so a long drag
        // still redraws now and then instead of waiting for a pause.
        if (updateCount > maxUpdateCount) {
            updateCount = 0;
            getHandler2().post(refreshRunnable);
        } else {
            // Otherwise the refresh waits 300 ms, and any further call within that time cancels
            // and restarts the wait.
            getHandler2().postDelayed(refreshRunnable, 300);
        }
    }
}
