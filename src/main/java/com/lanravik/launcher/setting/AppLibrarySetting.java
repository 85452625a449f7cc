/*
 * Settings screen for the app library, with a size step from 2 to 5 on a seek bar, switches for
 * categories and hidden apps, and a dialog that edits the search hint; every change is written
 * straight to the AppLibraryPrefs singleton. setupView loads the stored values into the widgets
 * and then attaches the listeners. The seek bar callbacks convert between the 0..100 position and
 * a size step, and each step is saved through applySizeValue. Toggling a switch or pressing back
 * posts "category_updated", and a saved hint posts "app_lib_search_hint", both through
 * KeyboardUtils.postEvent.
 */
package com.lanravik.launcher.setting;

import util.DensityUtils;
import util.EventLogger;
import com.lanravik.core.utils.KeyboardUtils;
import tools.InsetsHelper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import screen.ScreenMetrics;

import screen.ScreenSize;

import callback.ActionCallback;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;

public class AppLibrarySetting extends TitledActivity implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Copies of the stored switch states, read once in setupView; the toggle handler writes prefs
     * directly and does not update these fields.
     */
    public boolean showCategories;
    public boolean showHiddenApps;
    public DnaSettingSeekbar sizeSeekbar;
    public DnaSettingSingleLineSwitch categorySwitch, hiddenAppsSwitch;
    public DnaSettingItemView searchItem;
    public DnaSettingItemSingleViewWithDesc searchHintView;

    @Override
    public void bindViews() {
        super.bindViews();
        searchHintView = findViewById(R.id.search_hint);
        sizeSeekbar = findViewById(R.id.size_seekbar);
        searchItem = findViewById(R.id.search);
        categorySwitch = findViewById(R.id.category_switch);
        hiddenAppsSwitch = findViewById(R.id.hidden_apps_switch);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_lib_setting;
    }

    @Override
    public void setupView() {
        super.setupView();
        InsetsHelper.applyWindowInsets(this, findViewById(R.id.layout));
        // Fills the description from the stored size before any seek bar callback is attached;
        // applySizeValue also writes the same value back to prefs.
        applySizeValue(AppLibraryPrefs.getInstance().getSizeValue());
        sizeSeekbar.setOnSeekBarChangeListener(this);
        // Puts the thumb at the stored step's position, e.g. a stored 4 gives progress 66.
        sizeSeekbar.setProgress(valueToProgress(AppLibraryPrefs.getInstance().getSizeValue()));

        updateSearchHint();

        showCategories = AppLibraryPrefs.getInstance().isShowCategories();
        showHiddenApps = AppLibraryPrefs.getInstance().isShowHiddenApps();
        categorySwitch.setChecked(showCategories);
        hiddenAppsSwitch.setChecked(showHiddenApps);
        categorySwitch.setOnCheckedChangeListener(this);
        hiddenAppsSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public int getTitleId() {
        return R.string.manage_app_library;
    }

    // Maps a size value in the range 2..5 onto the 0..100 seek bar.
    public final int valueToProgress(int value) {
        // Truncation gives 2→0, 3→33, 4→66 and 5→100, and onProgressChanged maps each of these
        // back to the same step.
        return (int) ((value - 2) * 100.0f / 3.0f);
    }

    /**
     * On phones the number shown is the step scaled by the ratio of the screen's long side to its
     * short side, e.g. 1080x2340 has a ratio of about 2.17, so step 4 shows 8. When
     * DensityUtils.isTablet is true the raw step is shown. The step itself, unscaled, is what gets
     * stored.
     */
    public final void applySizeValue(int value) {
        ScreenSize screenSize = ScreenMetrics.getInstance().getScreenSize();
        float minSide = Math.min(screenSize.width, screenSize.height);
        int scaledValue = (int) (Math.max(screenSize.width, screenSize.height) / minSide * value);
        searchHintView.getDescriptionView().setText(String.valueOf(DensityUtils.isTablet(this) ? value : scaledValue));
        AppLibraryPrefs.getInstance().setSizeValue(value);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts "category_updated" on every back press, whether or not any setting changed.
        KeyboardUtils.postEvent(getContext(), "category_updated", null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The reported button is matched against each row's inner switch view; a button that
        // matches neither writes no pref but still reaches the postEvent below.
        if (buttonView == categorySwitch.getSwitchView()) {
            AppLibraryPrefs.getInstance().setShowCategories(isChecked);
        } else if (buttonView == hiddenAppsSwitch.getSwitchView()) {
            AppLibraryPrefs.getInstance().setShowHiddenApps(isChecked);
        }
        KeyboardUtils.postEvent(getContext(), "category_updated", null);
    }

    @Override
    public void onClick(View v) {
        // The edit button opens the category screen, and the search row opens a dialog for
        // changing the search hint.
        if (v.getId() == R.id.edit) {
            launchActivity(AppCategorySetting.class);
        } else if (v.getId() == R.id.search) {
            AlertDialog dialog = new MaterialAlertDialogBuilder(this, R.style.AlertDialog_Rounded)
                    .setTitle(R.string.search)
                    .setView(R.layout.dialog_app_lib_search_hint)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A null or empty input returns early, so the stored hint cannot be
                            // cleared to an empty string from here; the dialog closes in either
                            // case.
                            EditText editText = ((AlertDialog) dialog).findViewById(R.id.input_et);
                            if (editText.getText() == null) {
                                return;
                            }
                            String hint = editText.getText().toString();
                            if (TextUtils.isEmpty(hint)) {
                                return;
                            }
                            AppLibraryPrefs.getInstance().setSearchHint(hint);
                            // Refreshes the row's subtext before posting the new-hint event.
                            updateSearchHint();
                            KeyboardUtils.postEvent(getContext(), "app_lib_search_hint", null);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            dialog.show();

            // Looked up only after show(), because the dialog inflates its content view from the
            // layout id when it is first shown; before that, findViewById finds nothing.
            EditText editText = dialog.findViewById(R.id.input_et);
            // Pre-fills the current hint, focuses the field and puts the cursor at the end of the
            // text.
            editText.setText(AppLibraryPrefs.getInstance().getSearchHint());
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            EventLogger.whenShown(editText, new ActionCallback() {
                @Override
                public void onAction() {
                    // Asks for the keyboard 200 ms after the callback registered with
                    // EventLogger.whenShown runs.
                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showKeyboard(editText);
                        }
                    }, 200);
                }
            });
        }
    }

    private void updateSearchHint() {
        // Shows the stored hint as the search row's subtext; it runs at setup and again after each
        // saved edit.
        searchItem.setSubText(AppLibraryPrefs.getInstance().getSearchHint(), null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Snaps the seek bar position to one of the size steps above the minimum of 2.
        int level = (int) Math.ceil((progress - 16) * 1.0f / 32);
        // Trace: progress 0..16 gives a ceiling of at most 0, so level 0 and size 2; 17..48 gives
        // 3; 49..80 gives 4; 81..100 gives 5. For example, progress 40 gives ceil(24/32) = 1, so
        // size 3.
        applySizeValue(level + 2);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release the thumb moves from where it was dropped to the exact position of the stored
        // step, e.g. dropped at 40 gives step 3 and progress 33.
        sizeSeekbar.setProgress(valueToProgress(AppLibraryPrefs.getInstance().getSizeValue()));
    }
}
