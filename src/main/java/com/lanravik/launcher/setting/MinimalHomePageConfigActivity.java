/*
 * Settings screen for the minimal home page that writes each control's value straight into the
 * shared settings singletons (UserSettings, AppSettings, AppLibraryPrefs) and then refreshes a
 * live AlphabeticalOs preview. bindViews looks up the views and the mini-host style. setupView
 * positions the preview and calls initControls, which loads stored values into the controls before
 * registering this activity as their listener. Seekbar moves are saved at once, but the preview
 * redraw is debounced through refreshTask on getHandler2(), while most switches redraw
 * immediately. The row spacing switch also decides whether the colour item and three of the other
 * switches can be used.
 */
package com.lanravik.launcher.setting;

import util.EventLogger;

import picker.ColorChangeListener;
import pickerdialog.ColorDialogBuilder;
import pickerdialog.ColorSelectListener;
import screen.ScreenMetrics;
import callback.ActionCallback;
import util.LayoutUtils;
import util.DensityUtils;
import librarystyle.AppLibraryStyle;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.DockSettings;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.i.AppHostType;
import com.lanravik.launcher.dna.style.base.ui.GridPreview;
import com.lanravik.launcher.dna.style.base.ui.OsRoot;
import com.lanravik.launcher.dna.style.type.alphabetical.AlphabeticalOs;
import com.lanravik.launcher.dna.style.type.alphabetical.view.AlphabetView;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithIconDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.flask.colorpicker.ColorPickerView;

public class MinimalHomePageConfigActivity extends TitledActivity implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    public AlphabeticalOs alphabeticalOs;
    public OsRoot osRoot;
    public View spacerView;
    /**
     * Counts progress events since the last immediate refresh; it is reset only when it passes
     * maxCount and the refresh is posted without delay.
     */
    public int count = 0;
    public final int maxCount = 10;
    /**
     * Redraws the preview; it is created in initControls, which has to run before any seekbar can
     * reach onProgressChanged, since that method passes it to removeCallbacks and post.
     */
    public Runnable refreshTask;
    public DnaSettingItemSingleViewWithIconDesc colorItem;
    public DnaSettingSeekbar backgroundSeekbar, iconSizeSeekbar, rowSpacingSeekbar;
    public DnaSettingSingleLineSwitch rowSwitch, alphabetSwitch, letterSwitch, minimalHostSwitch;
    public DnaSettingItemSingleView backgroundItem;
    public DnaSettingSwitch minimalModeSwitch;
    public DnaSettingItemSingleViewWithDesc layoutSummaryItem;
    public AppLibraryStyle miniHost;

    @Override
    public void bindViews() {
        super.bindViews();
        osRoot = findViewById(R.id.os_root);
        alphabeticalOs = findViewById(R.id.alphabetical_os);
        spacerView = findViewById(R.id.view_spacer);

        colorItem = findViewById(R.id.setting_item_duck_color);
        backgroundSeekbar = findViewById(R.id.setting_seekbar_drawer_background);
        iconSizeSeekbar = findViewById(R.id.setting_seekbar_icon_size);
        rowSpacingSeekbar = findViewById(R.id.setting_seekbar_row_spacing);
        rowSwitch = findViewById(R.id.setting_switch_row_setting);
        alphabetSwitch = findViewById(R.id.setting_switch_section_headers);
        letterSwitch = findViewById(R.id.setting_switch_alphabetical);
        minimalHostSwitch = findViewById(R.id.setting_switch_drawer_icon);
        backgroundItem = findViewById(R.id.setting_item_drawer_background);
        minimalModeSwitch = findViewById(R.id.setting_switch_minimal_mode);
        layoutSummaryItem = findViewById(R.id.layout_summary);

        miniHost = AppLibraryPrefs.getInstance().getStyle(AppHostType.TYPE_MINI_HOST);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_minimal_home_page_config;
    }

    @Override
    public void setupView() {
        super.setupView();
        // icon color
        colorItem.setOnClickListener(this);
        colorItem.getIconView().setImageResource(R.drawable.ic_duck_outline);
        // Tints the duck icon with the current accent colour, which is also the colour the picker
        // starts from.
        colorItem.getIconView().setColorFilter(UserSettings.getInstance().resolveAccentColor(getContext()));

        // Runs on every layout pass, not only the first, so the preview is re-anchored whenever
        // the padding view changes size.
        paddingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // pivot at the top centre, placed just below the padding view
                osRoot.setPivotX(paddingView.getWidth() / 2f);
                osRoot.setPivotY(0f);
                // Y is the padding view height plus 6dp plus 2.5% of the screen height; for
                // example, a 200 px padding view on a 2000 px tall screen gives 200 + 50 = 250 px
                // plus the 6dp gap.
                osRoot.setY(paddingView.getHeight() + DensityUtils.dpToPx(6f) + ScreenMetrics.getInstance().getScreenHeight() * 0.05f / 2f);
            }
        });

        // spacer
        ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
        // The spacer takes 40% of the screen height, for example 800 px on a 2000 px tall screen.
        layoutParams.height = (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.4f);
        spacerView.setLayoutParams(layoutParams);

        // alphabeticalOs setup
        alphabeticalOs.setDockEnable(DockSettings.getInstance().isDockEnabled());
        alphabeticalOs.setScrollBarEnable(true);

        // layout summary
        layoutSummaryItem.setOnClickListener(this);
        updateSummary();

        // controls
        initControls();

        // Runs after initControls and gives the root view the preview's blur info.
        osRoot.setBlurInfo(alphabeticalOs.getBlurInfo());
    }

    @Override
    public int getTitleId() {
        return R.string.title_minimal_home_page;
    }

    @Override
    public void onClick(View v) {
        if (v == colorItem) {
            showColorPicker();
            return;
        }

        if (v == layoutSummaryItem) {
            new MaterialAlertDialogBuilder(getContext(), R.style.MyDialog)
                    .setTitle(R.string.title_item_view_grid_column_num_sec_title)
                    .setView(new GridPreview(getContext()))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            alphabeticalOs.onSettingsChanged();
                            updateSummary();
                        }
                    }).create().show();
            return;
        }

        if (v == backgroundItem) {
            // Opens the style picker for the mini host type inside the home_os container and
            // refreshes alphabeticalOs once a style is chosen.
            showHostPicker(findViewById(R.id.home_os), alphabeticalOs, AppHostType.TYPE_MINI_HOST);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only icon size and row spacing use this mapped value; background alpha instead treats
        // progress as a percentage, so progress 75 is stored as 0.75.
        float value = LayoutUtils.progressToValue(progress, 60);
        if (seekBar == iconSizeSeekbar.getSeekBar()) {
            UserSettings.getInstance().setIconSize(value);
        } else if (seekBar == rowSpacingSeekbar.getSeekBar()) {
            UserSettings.getInstance().setRowSpacing(value);
        } else if (seekBar == backgroundSeekbar.getSeekBar()) {
            AppLibraryPrefs.getInstance().setBackgroundAlpha((float) progress / 100f);
        }

        // refresh right away after several changes, otherwise debounce
        count++;
        getHandler2().removeCallbacks(refreshTask);
        if (count > maxCount) {
            count = 0;
            getHandler2().post(refreshTask);
        } else getHandler2().postDelayed(refreshTask, 300);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        // Row spacing switch: saves the flag, enables or disables its seekbar, schedules the same
        // 300 ms debounced redraw and dims the dependent views to match.
        if (view == rowSwitch.getSwitchView()) {
            UserSettings.getInstance().setRowSpacingEnabled(checked);
            rowSpacingSeekbar.getSeekBar().setEnabled(checked);
            getHandler2().removeCallbacks(refreshTask);
            getHandler2().postDelayed(refreshTask, 300);
            setDependentViewsEnabled(checked);
        } else if (view == alphabetSwitch.getSwitchView()) {
            UserSettings.getInstance().setSectionHeaderEnabled(checked);
            alphabeticalOs.onScrollBarUpdate(); // refresh
        } else if (view == letterSwitch.getSwitchView()) {
            UserSettings.getInstance().setBigLetterEnabled(checked);
            alphabeticalOs.onScrollBarUpdate(); // refresh
        } else if (view == minimalHostSwitch.getSwitchView()) {
            AppSettings.getInstance().setDrawerIconShown(checked);
            AlphabetView alphabetView = alphabeticalOs.findViewById(R.id.alphabetical_os_view);
            // The drawer icon change is animated only when the preview is in minimal mode: turning
            // the icon off runs animateDrawX and turning it on runs startHideAnimation. Otherwise
            // only the setting is saved.
            if (alphabetView.isMinimalMode()) {
                if (!checked) {
                    alphabetView.animateDrawX();
                } else {
                    alphabetView.startHideAnimation();
                }
            }
        } else if (view == minimalModeSwitch.getSwitchView()) {
            AlphabetView alphabetView = findViewById(R.id.alphabetical_os_view);
            // Passes the new state to the view's minimal host as the second argument, with false
            // and null for the others; this branch saves nothing itself.
            alphabetView.getMinimalHost().onSyncSettingsChanged(false, checked, null);
        }
    }

    private void showColorPicker() {
        // Live changes while the wheel is dragged are ignored. Only the positive button saves the
        // accent colour, retints the item's icon and redraws the preview, and cancel leaves
        // everything unchanged.
        ColorDialogBuilder.with(getContext()).setTitle(R.string.txt_font_color).setColorEditEnabled(false).setInitialColor(UserSettings.getInstance().resolveAccentColor(getContext())).setWheelType(ColorPickerView.WHEEL_TYPE.CIRCLE).setDensity(12).setOnColorChangedListener(new ColorChangeListener() {
            @Override
            public void onColorChanged(int selectedColor) {
            }
        }).setPositiveButton(R.string.btn_okay, new ColorSelectListener() {
            @Override
            public void onColorSelected(DialogInterface d, int color, Integer[] allColors) {
                UserSettings.getInstance().setAccentColor(color);
                colorItem.getIconView().setColorFilter(color);
                alphabeticalOs.onPauseAnimation(); // refresh
            }
        }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).build().show();
    }

    private void updateSummary() {
        // Shows the grid as columns ✕ rows; for example, 4 columns and 6 rows read "4 ✕ 6".
        layoutSummaryItem.getDescriptionView().setText(AppSettings.getInstance().getColumnCount() + " ✕ " + AppSettings.getInstance().getRowCount());
    }

    private void updateIconSize() {
        // Inverse of the progressToValue call in onProgressChanged, with the same 60 argument, so
        // the thumb lands where the stored size came from.
        iconSizeSeekbar.getSeekBar().setProgress(LayoutUtils.valueToProgress(UserSettings.getInstance().getIconSize(), 60));
    }

    private void updateRowSpacing() {
        // The enabled state follows the stored flag, matching what the row switch handler sets
        // when it is toggled.
        rowSpacingSeekbar.getSeekBar().setEnabled(UserSettings.getInstance().isRowSpacingEnabled());
        rowSpacingSeekbar.getSeekBar().setProgress(LayoutUtils.valueToProgress(UserSettings.getInstance().getRowSpacing(), 60));
    }

    private void initControls() {
        refreshTask = new Runnable() {
            @Override
            public void run() {
                alphabeticalOs.onPauseAnimation(); // refresh
            }
        };
        // Stored alpha is a fraction, so 0.75 becomes progress 75, the inverse of the mapping in
        // onProgressChanged.
        backgroundSeekbar.setProgress((int) (AppLibraryPrefs.getInstance().getBackgroundAlpha() * 100));

        // Icon size and row spacing progress are loaded before their listeners are attached, so
        // loading them does not call onProgressChanged, write the value back or schedule a
        // refresh.
        updateIconSize(); // icon size

        backgroundSeekbar.setOnSeekBarChangeListener(this);
        iconSizeSeekbar.getSeekBar().setOnSeekBarChangeListener(this);

        // Each switch is set from storage before this activity becomes its listener, so loading
        // the state does not re-save it or start a redraw.
        rowSwitch.getSwitchView().setChecked(UserSettings.getInstance().isRowSpacingEnabled()); // row spacing
        rowSwitch.getSwitchView().setOnCheckedChangeListener(this);
        updateRowSpacing();
        rowSpacingSeekbar.getSeekBar().setOnSeekBarChangeListener(this);

        alphabetSwitch.getSwitchView().setChecked(UserSettings.getInstance().isSectionHeaderEnabled()); // alphabet
        alphabetSwitch.getSwitchView().setOnCheckedChangeListener(this);

        letterSwitch.getSwitchView().setChecked(UserSettings.getInstance().isBigLetterEnabled()); //big letter
        letterSwitch.getSwitchView().setOnCheckedChangeListener(this);

        // The minimal mode switch reflects the sync flag from UserSettings.
        minimalModeSwitch.setChecked(UserSettings.getInstance().isSyncEnabled());
        minimalModeSwitch.setOnCheckedChangeListener(this);

        // show/hide app drawer icon
        minimalHostSwitch.getSwitchView().setChecked(AppSettings.getInstance().isDrawerIconShown());
        minimalHostSwitch.getSwitchView().setOnCheckedChangeListener(this);

        // runs after all the switches have been loaded
        setDependentViewsEnabled(rowSwitch.getSwitchView().isChecked());

        backgroundItem.setOnClickListener(this);
    }

    private void setDependentViewsEnabled(boolean enabled) {
        // Disables and dims the colour item and the three switches, both each row and its inner
        // switch view, so none of them can be tapped.
        applyEnabledAlpha(enabled, colorItem, alphabetSwitch, alphabetSwitch.getSwitchView(), letterSwitch, letterSwitch.getSwitchView(), minimalHostSwitch, minimalHostSwitch.getSwitchView());
    }

    private void applyEnabledAlpha(boolean enabled, View... views) {
        for (View view : views) {
            view.setEnabled(enabled);
            // Enabled views get full opacity and disabled ones half.
            view.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    public final void showHostPicker(ViewGroup parent, BaseOs baseOs, AppHostType appLibType) {
        EventLogger.showHostStylePicker(parent, appLibType, false, new ActionCallback() {
            @Override
            public void onAction() {
                // Once a style is picked, the scroll bar is updated first and then the layout is
                // refreshed on the given OS view.
                baseOs.onScrollBarUpdate();
                baseOs.onLayoutRefresh();
            }
        });
    }
}
