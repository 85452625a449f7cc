/*
 * Settings screen for home page icons and grid. It restores the stored icon color, icon size,
 * spacing and several switches from UserSettings and AppSettings into the controls, writes each
 * user change straight back, and refreshes a live ClassicOs preview embedded in the screen. Seek
 * bar moves and the custom spacing toggle share one runnable. That runnable is posted to
 * getHandler2 with a 300 ms delay and removed on each new change, so a burst of changes collapses
 * into one preview refresh. The custom spacing switch also decides which other rows are enabled.
 * setupView and initSettings use the fields that bindViews fills, so bindViews must run first.
 */
package com.lanravik.launcher.setting;

import picker.ColorChangeListener;
import pickerdialog.ColorDialogBuilder;
import pickerdialog.ColorSelectListener;
import util.DensityUtils;
import util.LayoutUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import screen.ScreenMetrics;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.style.base.ui.GridPreview;
import com.lanravik.launcher.dna.style.base.ui.OsRoot;
import com.lanravik.launcher.dna.style.type.classical.ClassicOs;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.DockSettings;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithIconDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.flask.colorpicker.ColorPickerView;

public class HomePageConfigActivity extends TitledActivity implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    public OsRoot osRoot;
    public ClassicOs classicOs;
    public View contentContainer;
    public DnaSettingItemSingleViewWithIconDesc iconColorItem;
    public DnaSettingSeekbar iconSizeSeekBar;
    public DnaSettingSeekbar spacingSeekBar;
    public DnaSettingSingleLineSwitch customSpacingSwitch;
    public DnaSettingSingleLineSwitch autoFitSwitch;
    public DnaSettingSingleLineSwitch hideLabelSwitch;
    public DnaSettingItemSingleViewWithDesc gridPreviewItem;
    public DnaSettingItemView sortItem;
    public DnaSettingItemView pageScrollItem;
    public DnaSettingSwitch optionSwitch;

    /**
     * A single shared instance, so removeCallbacks can cancel a pending refresh posted by either
     * seek bar or by the custom spacing switch. It is created in initSettings and is null before
     * that runs.
     */
    public Runnable applyChangesRunnable;

    /**
     * Counts seek bar changes since the last immediate refresh. It is reset only when the limit is
     * passed, so it carries over between separate drags.
     */
    public int progressChangeCount = 0;
    /**
     * Once more than this many changes pile up, the next change refreshes the preview at once
     * instead of waiting, so a long drag still updates the preview.
     */
    public final int maxProgressUpdates = 10;

    /**
     * Opens a color dialog seeded with the stored icon color. The dialog is not cancelable, so
     * only its buttons close it. The change listener is empty, so there is no live preview. Only
     * the positive button saves the color, tints the row icon and refreshes the preview; cancel
     * leaves the stored color untouched.
     */
    private void showIconColorPicker() {
        ColorDialogBuilder
                .of(getContext())
                .setTitle(R.string.choose_color)
                .setCancelable(false)
                .setInitialColor(UserSettings.getInstance().getIconColor())
                .setShape(ColorPickerView.c_2.CIRCLE)
                .setPickerSize(12)
                .setColorChangeListener(new ColorChangeListener() {
                    @Override
                    public void onColorChanged(int color) {
                    }
                })
                .setPositiveButton(R.string.doiic_ok, new ColorSelectListener() {
                    @Override
                    public void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        UserSettings.getInstance().setIconColor(selectedColor);
                        iconColorItem.getIconView().setColorFilter(selectedColor);
                        classicOs.onPauseAnimation();
                    }
                })
                .setNegativeButton(R.string.doiic_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }

    /**
     * Shows the grid size as columns, a cross sign, then rows, so 4 columns and 6 rows read as 4 ✕
     * 6. It is called at setup and again after the grid dialog closes.
     */
    private void updateSubtitle() {
        StringBuilder string = new StringBuilder();
        string.append(AppSettings.getInstance().getColumns())
                .append(" ").append("\u2715").append(" ")
                .append(AppSettings.getInstance().getRows());
        gridPreviewItem.getDescriptionView().setText(string.toString());
    }

    @Override
    public void bindViews() {
        super.bindViews();
        osRoot = findViewById(R.id.root);
        classicOs = findViewById(R.id.os_root);
        contentContainer = findViewById(R.id.content_container);
        iconColorItem = findViewById(R.id.icon_color_view);
        iconSizeSeekBar = findViewById(R.id.seekbar1);
        spacingSeekBar = findViewById(R.id.seekbar2);
        customSpacingSwitch = findViewById(R.id.custom_spacing);
        autoFitSwitch = findViewById(R.id.auto_fit);
        hideLabelSwitch = findViewById(R.id.hide_label);
        gridPreviewItem = findViewById(R.id.grid);
        sortItem = findViewById(R.id.title_sort);
        pageScrollItem = findViewById(R.id.title_page_scroll);
        optionSwitch = findViewById(R.id.option);
    }

    @Override
    public int getTitleId() {
        return R.string.title_home_page;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page_config;
    }

    @Override
    public void setupView() {
        super.setupView();

        // The activity itself handles clicks, and onClick tells the rows apart by identity.
        iconColorItem.setOnClickListener(this);
        iconColorItem.getIconView().setImageResource(R.drawable.bg_clock_hand);
        // Tints the row icon with the saved color so it matches the color the picker starts from.
        iconColorItem.getIconView().setColorFilter(UserSettings.getInstance().getIconColor());

        // show in middle
        paddingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is never removed, so this runs after every layout pass. The preview
                // scales from its top center and sits below paddingView by 6 dp plus 2.5% of the
                // screen height. On a 2000 px screen that extra share is 2000 × 0.05 / 2 = 50 px.
                osRoot.setPivotX(paddingView.getWidth() / 2f);
                osRoot.setPivotY(0);
                osRoot.setY(paddingView.getHeight()
                        + DensityUtils.dpToPx(6)
                        + ScreenMetrics.getInstance().getHeight() * 0.05f / 2);
            }
        });

        ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
        // The content area takes 40% of the screen height, for example 800 px on a 2000 px screen.
        // The cast drops any fraction.
        layoutParams.height = (int) (ScreenMetrics.getInstance().getHeight() * 0.4f);
        contentContainer.setLayoutParams(layoutParams);
        // The preview shows the dock only when the stored dock setting is on.
        classicOs.setDockEnable(DockSettings.getInstance().isDockEnabled());
        classicOs.setScrollBarEnable(true);

        gridPreviewItem.setOnClickListener(this);
        updateSubtitle();
        initSettings();
        osRoot.setBlurInfo(classicOs.getBlurInfo());

        sortItem.setOnClickListener(this);
        pageScrollItem.setOnClickListener(this);

        // The stored state is restored before the listener is attached, so restoring does not
        // write the value back.
        optionSwitch.getSwitchView().setChecked(AppSettings.getInstance().isOptionEnabled());
        optionSwitch.getSwitchView().setOnCheckedChangeListener(this);
    }

    /**
     * The icon color, auto fit and hide label rows follow the custom spacing switch. Both each
     * switch row and its inner switch are toggled, so the row and its control dim together.
     */
    public final void setDependentViewsEnabled(boolean isEnabled) {
        setViewsEnabled(
                isEnabled,
                iconColorItem,
                autoFitSwitch,
                autoFitSwitch.getSwitchView(),
                hideLabelSwitch,
                hideLabelSwitch.getSwitchView()
        );
    }

    /**
     * Enables or disables each given view and dims disabled ones to half opacity. With no views it
     * does nothing.
     */
    public final void setViewsEnabled(boolean enable, View... views) {
        for (View view : views) {
            view.setEnabled(enable);
            float alphaAnim = 0.5f, alphaNormal = 1.0f;
            view.setAlpha(enable ? alphaNormal : alphaAnim);
        }
    }

    public final void initSettings() {
        // The refresh calls onPauseAnimation on the preview. Posting this same instance every time
        // lets later changes cancel it.
        applyChangesRunnable = new Runnable() {
            @Override
            public void run() {
                classicOs.onPauseAnimation();
            }
        };

        // Progress is restored before this class starts listening, so setting it does not trigger
        // onProgressChanged and rewrite the stored size.
        initIconSizeSeekBar();
        iconSizeSeekBar.getSeekBar().setOnSeekBarChangeListener(this);

        // custom spacing
        customSpacingSwitch.getSwitchView().setChecked(UserSettings.getInstance().isCustomSpacingEnabled());
        customSpacingSwitch.getSwitchView().setOnCheckedChangeListener(this);

        // The spacing bar's enabled state and progress are set first; its listener is attached
        // afterwards for the same reason as the icon size bar.
        initSpacingSeekBar();
        spacingSeekBar.getSeekBar().setOnSeekBarChangeListener(this);

        autoFitSwitch.getSwitchView().setChecked(UserSettings.getInstance().isAutoFitEnabled());
        autoFitSwitch.getSwitchView().setOnCheckedChangeListener(this);

        hideLabelSwitch.getSwitchView().setChecked(UserSettings.getInstance().isHideLabelEnabled());
        hideLabelSwitch.getSwitchView().setOnCheckedChangeListener(this);

        // The dependent rows start in the enabled state that matches the stored custom spacing
        // flag.
        setDependentViewsEnabled(customSpacingSwitch.getSwitchView().isChecked());
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == customSpacingSwitch.getSwitchView()) {
            UserSettings.getInstance().setCustomSpacingEnabled(isChecked);
            // Toggling custom spacing enables or disables the spacing bar and the dependent rows.
            // It also schedules a debounced preview refresh 300 ms later, replacing any refresh
            // still pending.
            spacingSeekBar.getSeekBar().setEnabled(isChecked);
            getHandler2().removeCallbacks(applyChangesRunnable);
            getHandler2().postDelayed(applyChangesRunnable, 300);
            setDependentViewsEnabled(isChecked);
        } else if (buttonView == autoFitSwitch.getSwitchView()) {
            UserSettings.getInstance().setAutoFitEnabled(isChecked);
            // Auto fit and hide label refresh the preview at once rather than through the
            // debounced runnable.
            classicOs.onPauseAnimation();
        } else if (buttonView == hideLabelSwitch.getSwitchView()) {
            UserSettings.getInstance().setHideLabelEnabled(isChecked);
            classicOs.onPauseAnimation();
        } else if (buttonView == optionSwitch.getSwitchView()) {
            // The option flag is only stored; the preview is not refreshed.
            AppSettings.getInstance().setOptionEnabled(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by reference, and unmatched views are ignored.
        if (v == iconColorItem) {
            showIconColorPicker();
        } else if (v == gridPreviewItem) {
            new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme)
                    .setTitle(R.string.grid)
                    .setView(new GridPreview(getContext()))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Runs however the grid dialog closes, so the preview and subtitle
                            // always re-read the stored grid.
                            classicOs.onSettingsChanged();
                            updateSubtitle();
                        }
                    })
                    .create()
                    .show();
        } else if (v == sortItem) {
            launchActivity(SortByActivity.class);
        } else if (v == pageScrollItem) {
            launchActivity(PageScrollConfigActivity.class);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both seek bars share this callback. Progress is converted with the same argument 60 used
        // by the init methods, and the result goes to icon size or grid spacing depending on which
        // bar moved.
        float value = LayoutUtils.progressToValue(progress, 60);
        if (seekBar == iconSizeSeekBar.getSeekBar()) {
            UserSettings.getInstance()
                    .setIconSize(value);
        } else if (seekBar == spacingSeekBar.getSeekBar()) {
            UserSettings.getInstance()
                    .setGridSpacing(value);
        }
        // Each change cancels the pending refresh. With the limit of 10, changes one through ten
        // each push the refresh 300 ms later. The eleventh change runs it at once and resets the
        // count, so a 15-step drag refreshes at step 11 and again 300 ms after step 15.
        progressChangeCount++;
        getHandler2().removeCallbacks(applyChangesRunnable);
        if (progressChangeCount > maxProgressUpdates) {
            progressChangeCount = 0;
            getHandler2().post(applyChangesRunnable);
        } else {
            getHandler2().postDelayed(applyChangesRunnable, 300);
        }
    }

    /**
     * Touch start and stop are unused; all work happens on each progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public final void initIconSizeSeekBar() {
        // Converts the stored icon size to a progress value, using the same argument 60 that
        // onProgressChanged uses for the reverse conversion.
        float prof = UserSettings.getInstance().getIconSize();
        int progress = LayoutUtils.valueToProgress(prof, 60);
        iconSizeSeekBar.getSeekBar().setProgress(progress);
    }

    public final void initSpacingSeekBar() {
        // The spacing bar is usable only while custom spacing is on, which matches
        // onCheckedChanged.
        spacingSeekBar.getSeekBar().setEnabled(UserSettings.getInstance().isCustomSpacingEnabled());
        float spacing = UserSettings.getInstance().getGridSpacing();
        int progress = LayoutUtils.valueToProgress(spacing, 60);
        spacingSeekBar.getSeekBar().setProgress(progress);
    }
}
