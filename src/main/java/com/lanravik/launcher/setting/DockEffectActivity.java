/*
 * Settings screen for the dock background: a radio group chooses none, color or blur, and each
 * choice is stored as a BackgroundType in DockSettings. Choosing blur without the permission
 * checked by PermissionUtils requests storage access, and results that carry the same request code
 * refresh the blur icon. Tapping the color row's detail area, or tapping the color option when it
 * is already checked, opens a bottom sheet. The sheet edits the custom-color switch, the blur
 * radius and the background color in UserSettings and DockSettings. The icons on the color and
 * blur rows are redrawn from those stored settings after changes.
 */
package com.lanravik.launcher.setting;

import card.BackgroundType;
import picker.ColorChangeListener;

import util.DensityUtils;
import util.IconTintUtils;
import util.PermissionUtils;
import util.ViewHitUtil;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.style.base.ui.CommonBottomContainer;
import com.lanravik.launcher.dna.user.DockSettings;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.flask.colorpicker.ColorPickerView;

public class DockEffectActivity extends TitledActivity {
    /**
     * Radio group holding the none, color and blur options; its two listeners drive
     * onEffectSelected and the color dialog.
     */
    public DnaSettingRadioGroup effectGroup;
    public DnaSettingRadioButton colorRadioButton;

    /**
     * Detail area inside the color option row, assigned in setupView rather than bindViews;
     * onClick compares against it and updateColorIcon looks up its icon inside it, so both rely on
     * setupView having run.
     */
    public View colorItemView;
    /**
     * Icon inside the blur option row whose image and tint show whether the permission is granted.
     */
    public DnaIcon blurIcon;

    @Override
    public void bindViews() {
        super.bindViews();
        // The blur row itself is only looked up locally here; just its icon is kept as a field.
        effectGroup = findViewById(R.id.dock_effect);
        colorRadioButton = findViewById(R.id.color_option);
        View blurRadioButton = findViewById(R.id.blur_option);
        blurIcon = blurRadioButton.findViewById(R.id.item_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dock_effect;
    }

    @Override
    public void setupView() {
        super.setupView();

        // Fires on a click on an option that is already checked: color reopens the dialog, and
        // blur runs onEffectSelected again so a still-missing permission is requested once more.
        effectGroup.setOnItemRepeatClickedListener(new DnaSettingRadioGroup.OnItemRepeatClickListener() {
            @Override
            public void onItemRepeatClick(View v) {
                if (v.getId() == R.id.color_option) {
                    showColorDialog();
                } else if (v.getId() == R.id.blur_option) {
                    onEffectSelected(v.getId());
                }
            }
        });
        effectGroup.setOnItemSelectedListener(new DnaSettingRadioGroup.ItemSelectedListener() {
            @Override
            public void onItemSelected(View v) {
                if (v.getId() != R.id.none_option && v.getId() != R.id.color_option) {
                    v.getId();
                }
                // Stores the newly checked option as the dock background type.
                onEffectSelected(v.getId());
            }
        });
        // Checks the radio that matches the stored background type.
        effectGroup.setCheck(getSelectedEffectId());

        colorItemView = colorRadioButton.findViewById(R.id.item_detail);
        // Clicks on the detail area reach onClick, which opens the color dialog.
        colorItemView.setOnClickListener(this);

        // Both row icons are drawn from the current settings on setup.
        updateColorIcon();
        updateBlurIcon();
    }

    @Override
    public int getTitleId() {
        return R.string.settingsDockEffect;
    }

    /**
     * Maps the stored BackgroundType to its radio id; any other value, including null, falls back
     * to the none option.
     */
    public final int getSelectedEffectId() {
        BackgroundType type = DockSettings.getInstance().getBackgroundType();
        if (type == BackgroundType.NONE) return R.id.none_option;
        if (type == BackgroundType.COLOR) return R.id.color_option;
        if (type == BackgroundType.BLUR) return R.id.blur_option;
        return R.id.none_option;
    }

    /**
     * Granted shows the blur icon tinted grey, not granted shows a lock icon tinted red; the
     * permission state is read on every call, so calling this after a permission result updates
     * the row.
     */
    public final void updateBlurIcon() {
        blurIcon.setImageResource(PermissionUtils.isGranted()
                ? R.drawable.ic_blur_on
                : R.drawable.ic_start_podcast_locked);
        IconTintUtils.setTint(getContext(), blurIcon, PermissionUtils.isGranted()
                ? R.color.grey_400
                : R.color.red_400
        );
    }

    /**
     * With wallpaper color matching off, the icon is a cloud on a fixed dark grey; with it on, the
     * image is cleared and the background shows the stored background color.
     */
    public final void updateColorIcon() {
        DnaIcon colorIcon = colorItemView.findViewById(R.id.item_icon);
        if (!UserSettings.getInstance().isWallpaperColorMatched()) {
            colorIcon.setImageResource(R.drawable.ic_cloud);
            colorIcon.setBackgroundColor(getColor(R.color.grey_850));
        } else {
            colorIcon.setImageDrawable(null);
            colorIcon.setBackgroundColor(UserSettings.getInstance().getBackgroundColor());
        }
    }

    /**
     * Writes the type immediately, so BLUR is stored even while the permission is still missing;
     * ids other than the three options store NONE.
     */
    public void onEffectSelected(int effectId) {
        if (effectId == R.id.none_option) {
            DockSettings.getInstance().setBackgroundType(BackgroundType.NONE);
        } else if (effectId == R.id.color_option) {
            DockSettings.getInstance().setBackgroundType(BackgroundType.COLOR);
        } else if (effectId == R.id.blur_option) {
            DockSettings.getInstance().setBackgroundType(BackgroundType.BLUR);
            // check blur option, permission required
            if (!PermissionUtils.isGranted()) {
                // The request code 77785 is the one both result handlers below check before
                // refreshing the blur icon.
                PermissionUtils.requestStorage(this, 77785);
            }
        } else {
            DockSettings.getInstance().setBackgroundType(BackgroundType.NONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the storage request refresh the blur icon.
        if (requestCode == 77785) {
            updateBlurIcon();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the color detail area reacts; other views that send clicks to this activity are
        // ignored.
        if (view == colorItemView) {
            showColorDialog();
        }
    }

    /**
     * Builds a new bottom sheet from the dock_color_picker layout on each call; every control
     * writes its setting directly from its own listener, not when the sheet closes.
     */
    private void showColorDialog() {
        CommonBottomContainer container = new CommonBottomContainer(getContext());

        View contentView = View.inflate(getContext(), R.layout.dock_color_picker, null);
        DnaSettingSwitch customColorSwitch = contentView.findViewById(R.id.custom_color);

        View blurTitle = contentView.findViewById(R.id.blur_amount);
        DnaSettingSeekbar blurSeekbar = contentView.findViewById(R.id.blur_seekbar);

        ColorPickerView colorPickerView = contentView.findViewById(R.id.picker_color);
        View showSamples = contentView.findViewById(R.id.show_samples);
        View lightBackpack = contentView.findViewById(R.id.sample_light_backpack);
        View lightWeb = contentView.findViewById(R.id.sample_light_web);
        View darkBackpack = contentView.findViewById(R.id.sample_dark_backpack);
        View darkWeb = contentView.findViewById(R.id.sample_dark_web);

        // overlay
        View overlay = contentView.findViewById(R.id.overlay_view);
        // Consuming every touch keeps the dimmed controls beneath the overlay from receiving input
        // while it is visible.
        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        /* enable / disable views */
        Runnable showOverlayRunnable = new Runnable() {
            @Override
            public void run() {
                // Custom color on (matching off) enables the blur controls and dims the color
                // controls to 0.3 alpha under a visible overlay; custom color off reverses this,
                // hides the overlay and registers the picker and two sample views with the
                // container by id.
                if (!UserSettings.getInstance().isWallpaperColorMatched()) {
                    ViewHitUtil.setEnabledAlpha(true, 1f, blurSeekbar, blurTitle);
                    ViewHitUtil.setEnabledAlpha(false, 0.3f,
                            showSamples, colorPickerView,
                            lightBackpack, lightWeb,
                            darkBackpack, darkWeb
                    );
                    overlay.setVisibility(View.VISIBLE);
                } else {
                    ViewHitUtil.setEnabledAlpha(false, 0.3f, blurSeekbar, blurTitle);
                    ViewHitUtil.setEnabledAlpha(true, 1f,
                            showSamples, colorPickerView,
                            lightBackpack, lightWeb,
                            darkBackpack, darkWeb
                    );
                    overlay.setVisibility(View.GONE);
                    container.addTrackedViewsById(contentView,
                            R.id.picker_color,
                            R.id.sample_light_web, R.id.sample_dark_web
                    );
                }
            }
        };
        // Runs once so the sheet opens in the state that matches the stored setting.
        showOverlayRunnable.run();

        /* custom color switch changed */
        customColorSwitch.setChecked(!UserSettings.getInstance().isWallpaperColorMatched());
        // The switch is set before this listener is attached, so the initial value is not written
        // back; checked means custom color, stored as the inverse of wallpaper matching.
        customColorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSettings.getInstance().setWallpaperColorMatched(!isChecked);
                // refresh views
                showOverlayRunnable.run();
                // refresh icon
                refreshColorIconStatic(DockEffectActivity.this);
            }
        });

        /* blur seekBar */
        int progress = (int) (DockSettings.getInstance().getBlurRadius() * 100);
        // The blur radius is stored as a fraction and shown as whole-number progress: 0.25 becomes
        // 25, and the cast truncates, so 0.257 also becomes 25.
        blurSeekbar.setProgress(progress);
        blurSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes on every change whatever fromUser is; progress 40 is stored as 0.4f.
                DockSettings.getInstance().setBlurRadius(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        /* color picker view */
        colorPickerView.a(new ColorChangeListener() {
            // Stores each picked color and redraws the color row icon.
            @Override
            public void onColorChanged(int color) {
                UserSettings.getInstance().setBackgroundColor(color);
                // refresh icon
                refreshColorIconStatic(DockEffectActivity.this);
            }
        });

        /* custom view */
        container.addCustomViewWithMargin(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, true,
                new CommonBottomContainer.CanCloseCheck() {
                    @Override
                    public boolean canClose() {
                        // The sheet can always be closed.
                        return true;
                    }
                });
        // 20 dp converted to pixels for the current screen density.
        container.setElevation(DensityUtils.dpToPx(20f));
        container.showWithSystemUi(rootLayout, false);
    }

    /**
     * Static entry point that shows the color dialog for the given activity.
     */
    public static void openColorDialog(DockEffectActivity activity) {
        activity.showColorDialog();
    }

    /**
     * Static route to updateColorIcon, used by the dialog's listeners.
     */
    public static void refreshColorIconStatic(DockEffectActivity activity) {
        activity.updateColorIcon();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same handling as onActivityResult: only the storage request refreshes the blur icon.
        if (requestCode == 77785) {
            updateBlurIcon();
        }
    }

    @Override
    public void finish() {
        // Set before super.finish so the calling screen receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    public void onDestroy() {
        setResult(Activity.RESULT_OK);
        super.onDestroy();
    }
}
