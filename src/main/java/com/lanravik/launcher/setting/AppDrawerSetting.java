/*
 * Settings screen for the app library that binds switches, seek bars, spinners and a color button
 * to stored preferences and mirrors each change on an embedded AlphabetView preview. setupView and
 * setupData use views that bindViews looks up, so bindViews must run before them. readExtras picks
 * the host type, and setupData loads preview data off the main thread and records the style
 * currently in use. Each listener writes its value to AppSettings or AppLibraryPrefs first, then
 * asks the preview to redraw, animate or scroll. The wallpaper preview is refreshed when a
 * permission or activity result comes back for this screen's request codes.
 */
package com.lanravik.launcher.setting;

import callback.ActionCallback;

import util.EventLogger;
import util.PermissionUtils;

import picker.ColorChangeListener;
import pickerdialog.ColorDialogBuilder;
import pickerdialog.ColorSelectListener;

import librarystyle.AppLibraryStyle;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.i.AppHostType;
import com.lanravik.launcher.dna.style.type.alphabetical.view.AlphabetView;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserSettings;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class AppDrawerSetting
        extends TitledActivity
        implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    public NestedScrollView scrollView;
    public AlphabetView alphabetView;
    public AppCompatSpinner styleSpinner;
    public AppCompatSpinner sizeSpinner;

    @Override
    public void bindViews() {
        super.bindViews();
        // Used as the log tag by the debug logging in dispatchTouchEvent and onTouchEvent.
        activityName = getClass().getSimpleName();

        scrollView = findViewById(R.id.scroll_view);
        alphabetView = findViewById(R.id.alphabet_view);
        hostTypeView = findViewById(R.id.host_type);
        wallpaperHint = findViewById(R.id.wallpaper_hint);
        wallpaperHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 77781 is one that onActivityResult answers with refreshWallpaper; a
                // granted storage permission also triggers a refresh in
                // onRequestPermissionsResult.
                PermissionUtils.requestStorage(AppDrawerSetting.this, 77781);
            }
        });
        alphabetSwitch = findViewById(R.id.switch_alphabet);
        autoScrollSwitch = findViewById(R.id.switch_auto_scroll);
        opacitySeekBar = findViewById(R.id.seek_bar);
        strengthSwitch = findViewById(R.id.switch_strength);
        strengthSeekBar = findViewById(R.id.strength_seek_bar);
        shadowSwitch = findViewById(R.id.switch_shadow);
        colorButton = findViewById(R.id.color_button);
        colorPreview = findViewById(R.id.color_preview);
        hiddenAppsSwitch = findViewById(R.id.hidden_apps);
        styleSpinner = findViewById(R.id.spinner_style);
        // The stored style type is shown through its ordinal; onItemSelected maps the position back
        // with fromIndex, so spinner order must match those indexes.
        styleSpinner.setSelection(
                AppLibraryPrefs.getInstance()
                        .getStyleType(AppSettings.getInstance().getLauncherStyle())
                        .ordinal()
        );
        styleSpinner.setOnItemSelectedListener(this);
        sizeSpinner = findViewById(R.id.spinner_size);
        // Uses the same ordinal-to-fromIndex pairing as the style spinner, so this spinner's item
        // order must match the BoardAlign indexes.
        sizeSpinner.setSelection(AppLibraryPrefs.getInstance().getBoardAlign().ordinal());
        sizeSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_drawer_setting;
    }

    @Override
    public void readExtras(Bundle extras) {
        super.readExtras(extras);
        // The extra is keyed by the enum's simple class name; when it is absent the app drawer
        // type is used.
        hostType = AppHostType.convert(extras.getInt(AppHostType.class.getSimpleName(), AppHostType.TYPE_APP_DRAWER.type()));
    }

    @Override
    public void setupData() {
        super.setupData();
        // loadData runs on a background executor so that loading the preview does not block the UI
        // thread; currentConfig below is set right away, without waiting for it.
        executor.AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                alphabetView.loadData();
            }
        });

        // This is the baseline that applyHostType compares style ids against.
        currentConfig = AppLibraryPrefs.getInstance().getCurrentStyle();
    }

    @Override
    public void setupView() {
        super.setupView();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) alphabetView.getLayoutParams();
        // Gives the preview the screen's aspect ratio as a width/height string; for example, a
        // 1080x2400 screen yields "0.45".
        layoutParams.dimensionRatio = String.valueOf(1.0f * screen.ScreenMetrics.getInstance().getWidth() / screen.ScreenMetrics.getInstance().getHeight());
        alphabetView.setLayoutParams(layoutParams);
        refreshWallpaper();
        alphabetView.applyLibStyle(AppLibraryPrefs.getInstance().getCurrentStyle());
        alphabetView.setBoardTag(-3);
        alphabetView.hideMiniHost();
        alphabetView.setIsClickable(false);
        // Runs only once: the listener removes itself, then installs a 20dp rounded outline sized
        // from the measured view. Returning false cancels the current draw, so the next frame is
        // drawn already clipped.
        alphabetView.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        alphabetView.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        alphabetView.setClipToOutline(true);
                        alphabetView.setOutlineProvider(new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                outline.setRoundRect(0, 0, alphabetView.getWidth(), alphabetView.getHeight(), util.DensityUtils.dpToPx(20f));
                            }
                        });
                        return false;
                    }
                });
        alphabetView.setIsMakeEventHighPriority(true);

        alphabetSwitch.setChecked(AppSettings.getInstance().isAlphabetShown());
        alphabetSwitch.setOnCheckedChangeListener(this);
        hiddenAppsSwitch.setChecked(AppLibraryPrefs.getInstance().isShowHiddenApps());
        hiddenAppsSwitch.setOnCheckedChangeListener(this);

        autoScrollSwitch.setChecked(AppSettings.getInstance().isAutoScroll());
        autoScrollSwitch.setOnCheckedChangeListener(this);

        strengthSwitch.setChecked(AppSettings.getInstance().isStrengthEnabled());
        strengthSwitch.setOnCheckedChangeListener(this);
        // The seek bar's enabled state follows the switch here, and onCheckedChanged keeps the two
        // in step afterwards.
        strengthSeekBar.setEnabled(strengthSwitch.isChecked());
        // Strength is stored as a 0..1 fraction and the bar runs 0..100, so 0.4 becomes 40. The
        // progress is set before the listener is attached, so filling in the initial value neither
        // saves it again nor vibrates.
        strengthSeekBar.setProgress((int) (AppSettings.getInstance().getStrength() * 100));
        strengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 50 gives 0.5, alpha 127, amplitude 128; progress 100 gives
                // 255, capped at 255; progress 0 gives amplitude 1, so the amplitude stays in
                // 1..255.
                float a = 1.0f * progress / 100f;
                AppSettings.getInstance().setStrength(a);
                int alpha = (int) (a * 255);
                utils.HapticUtils.vibrate(10L, Math.min(alpha + 1, 255));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Set before the listener is attached for the same reason as the strength bar; 0.75
        // becomes 75.
        opacitySeekBar.setProgress((int) (AppSettings.getInstance().getOpacity() * 100));
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 75 stores an opacity of 0.75, and the visible items are redrawn
                // immediately.
                AppSettings.getInstance().setOpacity(1.0f * progress / 100f);
                alphabetView.refreshVisibleItems();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                alphabetView.scrollToTop();
            }
        });

        shadowSwitch.setChecked(AppLibraryPrefs.getInstance().isShadowEnabled());
        shadowSwitch.setOnCheckedChangeListener(this);

        // The activity itself is the click listener for both the color button and the host type
        // view; onClick tells them apart by identity.
        colorButton.setOnClickListener(this);
        colorPreview.setBackgroundColor(AppLibraryPrefs.getInstance().getBackgroundColor());

        colorPreview.setClipToOutline(true);
        // The corner radius is 15dp (half of 30dp), so a preview 30dp tall gets fully rounded
        // ends.
        colorPreview.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                outline.setRoundRect(rect, util.DensityUtils.dpToPx(30f) / 2f);
            }
        });

        hostTypeView.setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (debug.DebugConfig.DEBUG) {
            com.lanravik.core.utils.Logger.debug(activityName, "打印事件 - dispatchTouchEvent" + MotionEvent.actionToString(ev.getAction()));
        }
        // A press that lands outside the preview's visible rect ends the scroll view's nested
        // scroll of type 1, the non-touch type, that involves the preview.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            alphabetView.getGlobalVisibleRect(rect);
            if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
                scrollView.onStopNestedScroll(alphabetView, 1);
            }
        }
        // The event is always passed on, whether or not the nested scroll was stopped.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getTitleId() {
        return R.string.app_library_settings;
    }

    public AppHostType hostType;
    public View hostTypeView;

    /**
     * Looks up the stored style for the given host type. When its id matches currentConfig the
     * preview is left untouched; otherwise the style is applied and becomes the new baseline.
     */
    public final void applyHostType(AppHostType alphabetType) {
        AppLibraryStyle config = AppLibraryPrefs.getInstance().getStyle(alphabetType);
        if (config.id == currentConfig.id) return;
        alphabetView.applyLibStyle(config);
        currentConfig = config;
    }

    public AppLibraryStyle currentConfig;

    public View colorButton;
    public ImageView colorPreview;

    public final void showColorPicker() {
        // The dialog starts from the theme color. Only the positive button saves a color; live
        // changes and cancel leave the stored background untouched.
        ColorDialogBuilder.with(getContext())
                .setTitle(R.string.apps_background)
                .showAlphaSlider(false)
                .initialColor(UserSettings.getInstance()
                        .getThemeColor(getContext()))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorChangedListener(new ColorChangeListener() {
                    @Override
                    public void onColorChanged(int color) {
                    }
                })
                .setPositiveButton(R.string.ok, new ColorSelectListener() {
                    @Override
                    public void onColorSelected(DialogInterface dialog, int color, Integer[] allColors) {
                        // Saves the color, repaints the swatch, then invalidates the preview so it
                        // picks up the new background.
                        AppLibraryPrefs.getInstance().setBackgroundColor(color);
                        colorPreview.setBackgroundColor(color);
                        alphabetView.invalidateAll();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }

    public TextView wallpaperHint;

    /**
     * Does nothing once the activity is finishing. With no bitmap the old background stays and the
     * hint becomes visible, so a tap can request storage access.
     */
    public final void refreshWallpaper() {
        if (isFinishing()) return;
        Bitmap wallpaper =
                WallPagerHelper.getInstance().getWallpaperBitmap(getContext(), 77788);
        if (wallpaper != null) {
            alphabetView.setBackground(new BitmapDrawable(getResources(), wallpaper));
            wallpaperHint.setVisibility(View.GONE);
        } else {
            wallpaperHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to a wallpaper refresh; any other code is handled only by super.
        switch (requestCode) {
            case 77781:
            case 77788:
                refreshWallpaper();
                break;
            default:
                break;
        }
    }

    public SwitchMaterial alphabetSwitch;
    public SwitchMaterial hiddenAppsSwitch;
    public SwitchMaterial autoScrollSwitch;
    public SwitchMaterial strengthSwitch;
    public SeekBar strengthSeekBar;
    public SeekBar opacitySeekBar;
    public SwitchMaterial shadowSwitch;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each branch saves its setting before touching the preview. For the alphabet switch, the
        // preview animates only when it is not in minimal mode.
        if (buttonView == alphabetSwitch) {
            AppSettings.getInstance().setAlphabetShown(isChecked);
            if (!alphabetView.isMinimalMode()) {
                if (!isChecked)
                    alphabetView.animateDrawX();
                else
                    alphabetView.startHideAnimation();
            }
        } else if (buttonView == autoScrollSwitch) {
            AppSettings.getInstance().setAutoScroll(isChecked);
            // Turning auto scroll on redraws the visible items and then scrolls to the top 500 ms
            // later; turning it off only saves the flag.
            if (isChecked) {
                alphabetView.refreshVisibleItems();
                getHandler2().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        alphabetView.scrollToTop();
                    }
                }, 500);
            }
        } else if (buttonView == strengthSwitch) {
            AppSettings.getInstance().setStrengthEnabled(isChecked);
            strengthSeekBar.setEnabled(isChecked);
        } else if (buttonView == shadowSwitch) {
            AppLibraryPrefs.getInstance().setShadowEnabled(isChecked);
            alphabetView.invalidateAll();
        } else if (buttonView == hiddenAppsSwitch) {
            // Hidden apps is only saved here; the preview is not refreshed.
            AppLibraryPrefs.getInstance().setShowHiddenApps(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == colorButton) {
            showColorPicker();
        } else if (v == hostTypeView) {
            // The picker is anchored to the settings container and starts from the current host
            // type. Its callback passes the hostType field to applyHostType, whose id check skips
            // restyling when the style is unchanged.
            EventLogger.showHostStylePicker(
                    findViewById(R.id.child_setting_container),
                    hostType,
                    false,
                    new ActionCallback() {
                        @Override
                        public void onAction() {
                            refreshHostType(AppDrawerSetting.this, getHostType(AppDrawerSetting.this));
                        }
                    }
            );
        }
    }

    /**
     * These static helpers give outside code access to the preview, the host type and the color
     * swatch; refreshHostType simply forwards to applyHostType.
     */
    public static AlphabetView getAlphabetView(AppDrawerSetting appDrawerSetting) {
        return appDrawerSetting.alphabetView;
    }

    public static AppHostType getHostType(AppDrawerSetting appDrawerSetting) {
        return appDrawerSetting.hostType;
    }

    public static void refreshHostType(AppDrawerSetting appDrawerSetting, AppHostType hostType) {
        appDrawerSetting.applyHostType(hostType);
    }

    public static ImageView getColorPreview(AppDrawerSetting appDrawerSetting) {
        return appDrawerSetting.colorPreview;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == styleSpinner) {
            // The style type is stored per launcher style, so each launcher style keeps its own
            // choice; the board align below is stored once for all of them.
            drawerstyle.StyleType styleType = drawerstyle.StyleType.fromIndex(position);
            LauncherStyle launcherStyle = AppSettings.getInstance().getLauncherStyle();
            AppLibraryPrefs.getInstance().setStyleType(launcherStyle, styleType);
            alphabetView.setLayoutType(styleType);
        } else if (parent == sizeSpinner) {
            drawerstyle.BoardAlign sizeType = drawerstyle.BoardAlign.fromIndex(position);
            AppLibraryPrefs.getInstance().setBoardAlign(sizeType);
            alphabetView.setBoardAlign(sizeType);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The wallpaper is refreshed only when the first requested permission is storage and it
        // was granted; super is called in every case.
        if (permissions.length > 0 && permissions[0].equals(PermissionUtils.storagePermission)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                refreshWallpaper();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only logs the event when debugging is on; handling is always left to super.
        if (debug.DebugConfig.DEBUG) {
            com.lanravik.core.utils.Logger.debug(activityName, "打印事件 - onTouchEvent" + MotionEvent.actionToString(event.getAction()));
        }
        return super.onTouchEvent(event);
    }
}
