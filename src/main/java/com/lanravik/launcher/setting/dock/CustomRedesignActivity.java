/*
 * Builds the dock and home-grid customization screen and saves each change as soon as the user
 * makes it. It covers the dock color source, dock location, dock app order, icon and label
 * visibility, icon scale, rows and columns, screen margins and app name size. The BaseActivity
 * hooks set things up: setupData loads the custom dock color, and setupView reads it while filling
 * in the widgets and building the dock app list. Settings go straight into Features,
 * HomeLayoutMode and AppPreferences. The one exception is the color-source choice, which the two
 * options' selected states hold until onStop saves it and sends tracking reports.
 */
package com.lanravik.launcher.setting.dock;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import a.a.a.b_2;
import kotlin.Unit;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanravik.launcher.R;
import com.lanravik.launcher.tracking.DockTracker;
import com.lanravik.launcher.tracking.PermissionTracker;
import com.lanravik.launcher.base.event.AppEvents;
import com.lanravik.launcher.base.data.AppPreferences;
import util.DensityUtils;
import com.lanravik.launcher.base.util.ViewAnimator;
import com.lanravik.launcher.base.ui.DockLocationer;
import com.lanravik.launcher.base.ui.LayoutPreView;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.base.wallpaper.AppChangeCallback;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.home.config.Dimens;
import com.lanravik.launcher.home.config.Features;
import com.lanravik.launcher.home.config.HomeLayoutMode;
import com.lanravik.launcher.home.config.RequestCodes;
import com.lanravik.launcher.home.fragment.HomeAppSpaceFragment;
import com.lanravik.launcher.setting.SettingActivity;
import com.flask.colorpicker.ColorPickerView;
import com.suke.widget.SwitchButton;

/**
 * Gets dock location picks through the locationer listener and wallpaper color updates through
 * AppChangeCallback, which is registered in onCreate and unregistered in onDestroy.
 */
public class CustomRedesignActivity extends BaseActivity implements
        DockLocationer.OnLocationSelectedListener, AppChangeCallback {

    @BindView(R.id.title)
    public TextView mTitle;

    /**
     * These two color options act as a pair whose selected state stores the color source.
     * Wallpaper-follow and custom-chooser are always flipped together by setupView,
     * setColorFollowWallpaper and setCustomColorEnabled.
     */
    @BindView(R.id.dock_color_follow_wallpaper)
    public TextView mDockColorFollowWallPaper;
    @BindView(R.id.dock_color_chooser)
    public TextView mDockColorChooser;

    @BindView(R.id.dock_locationer)
    public DockLocationer mDockLocationer;

    @BindView(R.id.dock_color_follow_wallpaper_checked_logo)
    public ImageView mDockColorFollowWallPaperCheckedLogo;
    @BindView(R.id.dock_color_chooser_checked_logo)
    public ImageView mDockColorChooserCheckedLogo;
    @BindView(R.id.color_picker)
    public ImageView mColorPicker;

    /**
     * Swatches next to the two color options. The wallpaper one is updated by
     * onWallpaperColorChanged, and the chooser one shows dockColor.
     */
    @BindView(R.id.dock_color_follow_wallpaper_cube)
    public View mDockColorFollowWallpaperCube;
    @BindView(R.id.dock_color_chooser_cube)
    public View mDockColorChooserCube;

    @BindView(R.id.dock_app_order_rv)
    RecyclerView mDockAppOrderRv;
    @BindView(R.id.col_row_rlt)
    TextView colRowRlt;
    @BindView(R.id.left_margin_value)
    TextView mLeftMarginValue;
    @BindView(R.id.right_margin_value)
    TextView mRightMarginValue;
    @BindView(R.id.top_margin_value)
    TextView mTopMarginValue;
    @BindView(R.id.btm_margin_value)
    TextView mBottomMarginValue;
    @BindView(R.id.app_name_size_rlt)
    TextView mAppNameSizeRlt;
    @BindView(R.id.subtitle)
    TextView subTitle;
    @BindView(R.id.btm_line)
    Guideline mBtmLine;
    @BindView(R.id.switch_button)
    SwitchButton mIconVisibleSwitch;
    @BindView(R.id.app_name_switch_button)
    SwitchButton mAppNameVisibleSwitch;
    /**
     * The slider for icon scale. Its surrounding mSeekbarLayout passes its touches on to it, so
     * the whole frame works as the drag area.
     */
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.seekbar_layout)
    FrameLayout mSeekbarLayout;
    @BindView(R.id.layout_preview)
    LayoutPreView mLayoutPreView;
    @BindView(R.id.preview_icon)
    ImageView previewIcon;
    /**
     * The working custom dock color. It is loaded in setupData and used as the picker's starting
     * color and as the ColorEvent payload. It is replaced and saved only when the picker's confirm
     * button is pressed.
     */
    private int dockColor;
    /**
     * Created in initDockAppList during setupView. onResume and onStop use it and assume setup has
     * already happened.
     */
    DockAppAdapter dockAppAdapter;
    /**
     * Dock location text taken at the end of setupView and compared in onStop. It is updated after
     * each report, so an unchanged location isn't reported again.
     */
    private String mInitialDockPos;

    public boolean isBackEnabled() {
        return true;
    }

    @OnClick
    void onSubTitleClicked() {
        // Passes the try_later string to b_2 and shows the result. The click does nothing else.
        b_2.a(this, getString(R.string.try_later)).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. If metrics() throws a RuntimeException, onInitFailed is
        // called with this activity and creation goes on instead of failing.
        try {
            DensityUtils.metrics();
        } catch (RuntimeException e) {
            DensityUtils.onInitFailed(this);
        }
        super.onCreate(savedInstanceState);

        // Registers for wallpaper callbacks. The matching unregister is in onDestroy, so the
        // helper doesn't keep a destroyed activity.
        WallPagerHelper.getInstance().registerListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the dock order list each time the screen comes back.
        dockAppAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWallpaperChanged(int color) {

    }

    @Override
    public void onWallpaperReset(int color) {

    }

    @Override
    public void setupData() {
        super.setupData();
        // Reads the stored custom dock color before setupView uses it for the chooser swatch.
        dockColor = HomeLayoutMode.getCustomDockColor();
    }

    @Override
    public void setupView() {
        super.setupView();
        updateColRowText();
        subTitle.setText(R.string.preview_diy);
        subTitle.setVisibility(View.VISIBLE);
        updateMarginText();

        // Sets the preview's aspect ratio to Dimens.previewRatio so it matches the shape that
        // Dimens computes for the home screen.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLayoutPreView.getLayoutParams();
        params.dimensionRatio = String.valueOf(Dimens.previewRatio);
        mLayoutPreView.setLayoutParams(params);

        mIconVisibleSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Icons and labels can't both be hidden. Turning icons off is accepted only while
                // labels are visible. Turning them on is always accepted.
                if (isChecked || Features.isLabelVisible()) {
                    Features.setIconVisible(isChecked);
                    // Icon visibility changes the computed sizes, so Dimens is recalculated right
                    // away. The label switch below doesn't do this.
                    Dimens.recalculate();
                    b_2.a(CustomRedesignActivity.this,
                            getString(R.string.icons_displayed_tip)
                                    + (isChecked ? getString(R.string.show) : getString(R.string.hide))).show();
                } else {
                    // Refused case: the faild_to_hide_icons message is shown, and the switch is
                    // toggled back 200 ms later so it again shows icons as visible.
                    b_2.a(CustomRedesignActivity.this,
                            getString(R.string.faild_to_hide_icons)).show();
                    mIconVisibleSwitch.postDelayed(new Runnable() {
                        public void run() {
                            mIconVisibleSwitch.toggle();
                        }
                    }, 200);
                }
            }
        });
        // Set after the listener is attached, from the stored Features value.
        mIconVisibleSwitch.setChecked(Features.isIconVisible());
        mAppNameVisibleSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Same rule as the icon switch, seen from the label side. Hiding labels needs
                // icons to be visible, and the switch reverts after 200 ms when it doesn't.
                if (isChecked || Features.isIconVisible()) {
                    Features.setLabelVisible(isChecked);
                    b_2.a(CustomRedesignActivity.this,
                            getString(R.string.labels_displayed_tip)
                                    + (isChecked ? getString(R.string.show) : getString(R.string.hide))).show();
                } else {
                    b_2.a(CustomRedesignActivity.this,
                            getString(R.string.faild_to_hide_labels)).show();
                    mAppNameVisibleSwitch.postDelayed(new Runnable() {
                        public void run() {
                            mAppNameVisibleSwitch.toggle();
                        }
                    }, 200);
                }
            }
        });
        mAppNameVisibleSwitch.setChecked(Features.isLabelVisible());

        refreshPreviewIcon();

        // Sends every touch on the frame to the SeekBar and returns true, so the frame uses the
        // gesture up and the bar moves under the finger anywhere in it.
        mSeekbarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSeekBar.onTouchEvent(event);
                return true;
            }
        });

        // The stored scale is shown as a percentage. For example, a scale of 0.7692 gives progress
        // 76 after the int cast. This runs before the change listener is attached, so it doesn't
        // resize the preview.
        mSeekBar.setProgress((int) (Features.getIconScale() * 100));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // The preview's scale is the progress divided by 100 and by 0.7692. Progress 100
                // gives about 1.3, and progress 77 gives about 1.0, so a stored scale near 0.7692
                // draws the preview icon at its laid-out size.
                previewIcon.setScaleX(value * 1.0f / 100.0f / 0.7692f);
                previewIcon.setScaleY(value * 1.0f / 100.0f / 0.7692f);

                // Multiplying back by 0.7692 cancels the divisor, so the stored scale works out to
                // progress/100. Progress 100 saves 1.0.
                Features.setIconScale(previewIcon.getScaleX() * 0.7692f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Shows the stored app name size with the pixel unit string. applyAppNameSize updates it
        // the same way.
        mAppNameSizeRlt.setText(Features.getAppNameSize() + getString(R.string.pixel));

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBtmLine.getLayoutParams();
        // Moves the bottom guideline up by the bottom inset from DensityUtils so content anchored
        // to it stays clear of that inset.
        lp.guideEnd = DensityUtils.getBottomInset();
        mBtmLine.setLayoutParams(lp);

        mDockLocationer.setOnDockLocationSelectedListener(this);
        mTitle.setText(R.string.custom_redesign);

        // If the key has never been written, it counts as true here, so the custom chooser starts
        // out selected.
        if (AppPreferences.getInstance().get("is_use_dock_custom_color", true)) {
            mDockColorFollowWallPaper.setSelected(false);
            mDockColorChooser.setSelected(true);
            mDockColorChooserCheckedLogo.setVisibility(View.VISIBLE);
            mDockColorFollowWallPaperCheckedLogo.setVisibility(View.GONE);
        } else {
            mDockColorFollowWallPaper.setSelected(true);
            mDockColorChooser.setSelected(false);
            mDockColorChooserCheckedLogo.setVisibility(View.GONE);
            mDockColorFollowWallPaperCheckedLogo.setVisibility(View.VISIBLE);
        }

        // The swatch is left at color 0 (fully transparent) until the helper has a wallpaper
        // color.
        mDockColorFollowWallpaperCube
                .setBackgroundColor(WallPagerHelper.getInstance().hasWallpaperColor() ?
                        WallPagerHelper.getInstance().getWallpaperColor() : 0);
        mDockColorChooserCube.setBackgroundColor(dockColor);
        // Shows the stored HomeLayoutMode on the locationer. Anything other than left or right
        // counts as middle.
        if (HomeLayoutMode.isLeftLayout()) {
            mDockLocationer.selectLeft();
        } else if (HomeLayoutMode.isRightLayout()) {
            mDockLocationer.selectRight();
        } else {
            mDockLocationer.selectMiddle();
        }
        mInitialDockPos = String.valueOf(mDockLocationer.getPosDesc());

        initDockAppList();
    }

    private void refreshPreviewIcon() {
        // Makes the preview icon a square of Dimens.iconSize on each side. It is called again
        // after each grid or margin change, once Dimens may have new values.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) previewIcon.getLayoutParams();
        lp.width = lp.height = Dimens.iconSize;
        Log.d("refreshPreviewIcon", Dimens.iconSize + " SpaceConfig.ICON_SIZE");
        previewIcon.setLayoutParams(lp);
    }

    private void initDockAppList() {
        // DockItemTouchCallback is given the adapter, and ItemTouchHelper uses it to turn drag
        // gestures on the list into reorders. The list scrolls horizontally to match a dock row.
        dockAppAdapter = new DockAppAdapter();
        DockItemTouchCallback callback = new DockItemTouchCallback(dockAppAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mDockAppOrderRv);
        mDockAppOrderRv.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false));
        mDockAppOrderRv.addItemDecoration(new DockItemDecoration());
        mDockAppOrderRv.setAdapter(dockAppAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_redesign_layout;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // A location is reported only when the locationer's current selection differs from the
        // one shown at setup or last reported.
        String posDesc = String.valueOf(mDockLocationer.getPosDesc());
        if (!posDesc.equals(mInitialDockPos)) {
            DockTracker.reportDockLocation(mDockLocationer.getPosDesc());
            mInitialDockPos = posDesc;
        }

        // Any reorder counted by the adapter is reported with its count each time the activity
        // stops.
        if (dockAppAdapter.getChangeCount() > 0) {
            DockTracker.reportOrderChanged(dockAppAdapter.getChangeCount());
        }

        // Saves the color source from the chooser's selected state only when it differs from the
        // stored value. Here a missing key counts as false, so with no stored value a selected
        // wallpaper option writes nothing, while a selected chooser writes true.
        if (AppPreferences.getInstance().get("is_use_dock_custom_color", false)
                != mDockColorChooser.isSelected()) {
            AppPreferences.getInstance().edit()
                    .putBoolean("is_use_dock_custom_color", mDockColorChooser.isSelected())
                    .apply();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WallPagerHelper.getInstance().unregisterListener(this);
    }

    @OnClick
    public void onBackClick() {
        // Opens SettingActivity through launch and then finishes, so leaving this screen always
        // goes to settings. The bundle isn't passed to launch.
        Bundle bundle = new Bundle();
        bundle.putString("bundle_from_param", "from_dock_setting");
        launch(this, SettingActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Sends system back through the same path as the back button.
        onBackClick();
    }

    @OnClick
    public void setColorFollowWallpaper() {
        // With no wallpaper color yet, asks for storage access with request code 6 and stops.
        // onRequestPermissionsResult picks it up from there and calls this method again once the
        // color has loaded.
        if (!WallPagerHelper.getInstance().hasWallpaperColor()) {
            util.PermissionUtils.requestStorage(this, 6);
            return;
        }

        DockTracker.reportColorSource("auto");

        // Selects the wallpaper option and posts a ColorEvent carrying the wallpaper color for
        // anyone subscribed to the event bus.
        mDockColorFollowWallPaper.setSelected(true);
        mDockColorChooser.setSelected(false);
        mDockColorFollowWallPaperCheckedLogo.setVisibility(View.VISIBLE);
        mDockColorChooserCheckedLogo.setVisibility(View.GONE);
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new AppEvents.ColorEvent(WallPagerHelper.getInstance().getWallpaperColor()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only handles results whose first permission is READ_EXTERNAL_STORAGE. A result code of 0
        // is PackageManager.PERMISSION_GRANTED, which is what the tracker gets as its granted
        // flag.
        if (permissions.length > 0 && permissions[0]
                .equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {

            PermissionTracker.report(
                    RequestCodes.fromCode(requestCode), grantResults[0] == 0);

            if (grantResults[0] == 0) {
                // The preference is cleared before this method runs again, so the stored choice
                // already says "follow wallpaper". The selection waits until the helper has loaded
                // the color.
                AppPreferences.getInstance().edit().putBoolean("is_use_dock_custom_color", false)
                        .apply();
                WallPagerHelper.getInstance().onPermissionGranted(this, requestCode);
                // The callback asks for the result to be posted to the view. When the color
                // arrives, setColorFollowWallpaper runs again, now finds a color, and finishes the
                // selection.
                WallPagerHelper.getInstance().loadWallpaperColor(mDockColorFollowWallPaper, requestCode,
                        new WallPagerHelper.WallpaperCallback() {
                            @Override
                            public boolean shouldPostToView() {
                                return true;
                            }

                            @Override
                            public void onColorLoaded(Integer color) {
                                setColorFollowWallpaper();
                            }
                        });
            } else {
                // On denial, the dock_color_auto_fail_tip message is shown and the selection stays
                // as it was.
                b_2.a(this, getString(R.string.dock_color_auto_fail_tip)).show();
            }
        }
        // Always passed on to the base class, whatever the request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick
    public void openColorPicker() {
        DockTracker.openColorPicker();

        // The picker opens at the current dockColor. Its live selection listener does nothing, so
        // only the confirm button applies a color.
        com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(this)
                .setTitle(getString(R.string.choose_color))
                .initialColor(dockColor)
                .wheelType(ColorPickerView.a_2.CIRCLE)
                .density(12)
                .showAlphaSlider(true)
                .showLightnessSlider(true)
                .showColorEdit(true)
                .showColorPreview(true)
                .setOnColorSelectedListener(new com.flask.colorpicker.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                }).setPositiveButton(getString(R.string.confirm), new com.flask.colorpicker.builder.ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                  int selectedColor, Integer[] allColors) {
                        // Passing true forces the custom option to be selected. Otherwise, when it
                        // was already selected, setCustomColorEnabled would open the picker again.
                        setCustomColorEnabled(true);

                        // The animation reads the old dockColor as its starting color, so it has
                        // to run before the field is overwritten on the next line.
                        ViewAnimator.animateColor(mDockColorChooserCube,
                                dockColor, selectedColor);
                        dockColor = selectedColor;
                        ViewAnimator.playPulse(mColorPicker);

                        // Saves the new color under dock_custom_color_value, which setupData reads
                        // back through HomeLayoutMode on the next setup. Then a ColorEvent with
                        // the new color is posted.
                        AppPreferences.getInstance().edit()
                                .putInt("dock_custom_color_value", dockColor).apply();

                        org.greenrobot.eventbus.EventBus.getDefault()
                               .post(new AppEvents.ColorEvent(dockColor));
                        DockTracker.reportColorPickResult(true);
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DockTracker.reportColorPickResult(false);
                    }
                }).build()
                .show();
    }

    @OnClick
    public void chooseCustomColor() {
        // Passes false, so the first tap selects the custom color and a tap while it's already
        // selected opens the picker.
        setCustomColorEnabled(false);
    }

    public void setCustomColorEnabled(boolean ignoreWarning) {
        // With true, or when custom isn't selected yet, the custom option becomes selected and the
        // current dockColor is posted. For example, tapping the chooser while wallpaper-follow is
        // active switches without a dialog, and tapping it again opens openColorPicker.
        if (ignoreWarning || !mDockColorChooser.isSelected()) {
            DockTracker.reportColorSource("manual");

            mDockColorFollowWallPaper.setSelected(false);
            mDockColorChooser.setSelected(true);
            mDockColorFollowWallPaperCheckedLogo.setVisibility(View.GONE);
            mDockColorChooserCheckedLogo.setVisibility(View.VISIBLE);

            org.greenrobot.eventbus.EventBus.getDefault()
               .post(new AppEvents.ColorEvent(dockColor));
        }else {
            openColorPicker();
        }
    }

    @Override
    public void onLeftSelected() {
        // Each location callback writes the layout mode straight to HomeLayoutMode. onStop only
        // compares the position text for tracking.
        HomeLayoutMode.setLeftLayout();
    }

    @Override
    public void onMiddleSelected() {
        HomeLayoutMode.setMiddleLayout();
    }

    @Override
    public void onRightSelected() {
        HomeLayoutMode.setRightLayout();
    }

    @Override
    public void onDockLocationReset() {

    }

    @Override
    public void onWallpaperColorChanged(int color) {
        // Fades from the swatch's current color to the new one when its background is a
        // ColorDrawable. Otherwise there is no start color to read, so the new color is set
        // directly.
        if (mDockColorFollowWallpaperCube.getBackground() instanceof ColorDrawable) {
            ViewAnimator
                    .animateColor(mDockColorFollowWallpaperCube,
                            ((ColorDrawable) mDockColorFollowWallpaperCube.getBackground())
                                    .getColor(), color);
        } else {
            mDockColorFollowWallpaperCube.setBackgroundColor(color);
        }
    }

    public void updateColRowText() {
        // Rows come first, for example "5" + row string + " x 4" + col string for 5 rows and 4
        // columns.
        colRowRlt.setText(Features.getRowConfig()
                + getString(R.string.row) + " x " + Features.getColConfig()
                + getString(R.string.col));

    }

    @OnClick public void displayRowColSelector() {
        // Opens a bottom sheet with the row and column fields. The hints show the current values,
        // and a field left empty keeps its setting when applyRowCol runs.
        com.afollestad.materialdialogs.bottomsheets.BottomSheet bottomSheet =
                new com.afollestad.materialdialogs.bottomsheets.BottomSheet(com.afollestad.materialdialogs.LayoutMode.WRAP_CONTENT);
        MaterialDialog dialog = new MaterialDialog(this, bottomSheet);
        dialog.title(null, getString(R.string.diy_col_and_row));
        com.afollestad.materialdialogs.customview.DialogCustomViewExtKt.customView(dialog,
                Integer.valueOf(R.layout.row_and_col_selector),
                null, true, false, true, false);
        View view = com.afollestad.materialdialogs.customview.DialogCustomViewExtKt.getCustomView(dialog);
        EditText row = view.findViewById(R.id.row);
        EditText col = view.findViewById(R.id.col);
        dialog.positiveButton(R.string.confirm,
                null, (MaterialDialog d) -> applyRowCol(dialog, row, col, d));
        dialog.negativeButton(R.string.cancel,
                null, (MaterialDialog d) -> onRowColCancel(d));
        dialog.show();
        row.setHint(String.valueOf(Features.getRowConfig()));
        row.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Greys the hint while the field has focus and shows it in black otherwise.
                row.setHintTextColor(getResources().getColor(hasFocus
                        ? R.color.grey600 : R.color.black));
            }
        });
        row.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence,
                                          int start, int end, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence,
                                      int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // -1 marks text that didn't parse, such as an empty field, and the check is
                // skipped.
                int temp = -1;
                try {
                    temp = Integer.parseInt(editable.toString());
                } catch (NumberFormatException e) {
                }
                if (temp == -1) {
                    return;
                }
                // A value above the fragment's row count loses its last character. With 6 rows,
                // typing "12" leaves "1". The caret is then put at the end.
                if (temp > HomeAppSpaceFragment.getRowCount()) {
                    b_2.a(row.getContext(),
                            getString(R.string.row_out_of_bounds_warning,
                                    HomeAppSpaceFragment.getRowCount())).show();
                    // setText makes this watcher run again on the shortened text, so a value still
                    // too large is trimmed again until it fits or the field is empty.
                    row.setText(editable.subSequence(0, editable.length() - 1));
                    row.setSelection(row.getText().length());
                }
            }
        });

        col.setHint(String.valueOf(Features.getColConfig()));
        col.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                col.setHintTextColor(getResources().getColor(hasFocus
                        ? R.color.grey600 : R.color.black));
            }
        });
        col.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int end, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int col_val = -1;
                try {
                    col_val = Integer.parseInt(editable.toString());
                } catch (NumberFormatException e) {
                }
                if (col_val == -1) {
                    return;
                }
                // Same bound as rows, using the fragment's column count. With 4 columns, typing
                // "5" empties the field, and the rerun watcher then finds nothing to parse and
                // returns.
                if (col_val > HomeAppSpaceFragment.getColumnCount()) {
                    b_2.a(col.getContext(),
                            getString(R.string.col_out_of_bounds_warning,
                                    HomeAppSpaceFragment.getColumnCount())).show();
                    col.setText(editable.subSequence(0, editable.length() - 1));
                    col.setSelection(col.getText().length());
                }
            }
        });
    }

    private static Unit onRowColCancel(MaterialDialog d) {
        // Nothing to undo. The fields only take effect through applyRowCol, so returning null just
        // ends the Kotlin callback.
        return null;
    }

    /**
     * d and d2 are both the same dialog. The dialog closes first, and then each filled, non-zero
     * field is saved. A field that fails to parse leaves the try block, so bad row text also skips
     * the column. After that, the label, Dimens and the preview icon are always refreshed.
     */
    private Unit applyRowCol(MaterialDialog d, EditText row, EditText col, MaterialDialog d2) {
        d.dismiss();
        try {
            if (!TextUtils.isEmpty(row.getText())) {
                int temp = Integer.parseInt(row.getText().toString());
                if (temp != 0) {
                    Features.setRowConfig(temp);
                }
            }
            if (!TextUtils.isEmpty(col.getText())) {
                int temp = Integer.parseInt(col.getText().toString());
                if (temp != 0) {
                    Features.setColConfig(temp);
                }
            }

        } catch (NumberFormatException e) {
        }
        updateColRowText();
        Dimens.recalculate();
        b_2.a(this,
                getString(R.string.icon_size_changed_by_grid)).show();
        refreshPreviewIcon();

        return null;
    }

    private void updateMarginText() {
        // Margin indexes are 0 top, 1 bottom, 2 left and 3 right. This is the same order
        // checkMarginInput and applyMargins use.
        mLeftMarginValue.setText(Features.getMargin(2) + getString(R.string.pixel));
        mRightMarginValue.setText(Features.getMargin(3) + getString(R.string.pixel));
        mTopMarginValue.setText(Features.getMargin(0) + getString(R.string.pixel));
        mBottomMarginValue.setText(Features.getMargin(1) + getString(R.string.pixel));
    }

    /**
     * 边距不能超过屏幕尺寸减去对边边距和预留空间.
     * @param mType 0 上, 1 下, 2 左, 3 右
     */
    private void checkMarginInput(int mType, EditText view, String value) {
        // The limit is the screen size on that axis minus the opposite margin and
        // Dimens.reservedSpace. With height 2000, bottom 300 and reserved 200, the top limit is
        // 1500, so typing "1600" drops its last digit to "160".
        if (!TextUtils.isEmpty(value)) {
            try {
                int temp = 0;
                int maxMargin = 0;
                String ui = "";
                if (mType == 0) {
                    maxMargin = DensityUtils.getHeight() - Features.getMargin(1);
                    ui = getString(R.string.top);
                } else if (mType == 1) {
                    maxMargin = DensityUtils.getHeight() - Features.getMargin(0);
                    ui = getString(R.string.bottom);
                } else if (mType == 2) {
                    maxMargin = DensityUtils.getWidth() - Features.getMargin(3);
                    ui = getString(R.string.left);
                } else if (mType == 3) {
                    maxMargin = DensityUtils.getWidth() - Features.getMargin(2);
                    ui = getString(R.string.right);
                }
                temp = Integer.parseInt(value);
                // An mType outside 0 to 3 leaves maxMargin at 0, and the check stops here. Text
                // that isn't a number has already thrown, and that exception is ignored.
                if (maxMargin == 0) {
                    return;
                }
                if (temp > (float) maxMargin - Dimens.reservedSpace) {
                    // Like the row and column fields, setText runs the watcher again on the
                    // trimmed value.
                    view.setText(value.substring(0, value.length() -1));
                    view.setSelection(view.getText().length());
                    b_2.a(view.getContext(),
                            getString(R.string.max_margin_warning,
                                    ui, Float.valueOf((float) maxMargin - Dimens.reservedSpace))).show();
                }
            } catch (NumberFormatException ignored) {
            }
        }

    }

    @OnClick void setDisplayArea() {
        // Opens the four-margin bottom sheet. Each field is checked against its upper limit as the
        // user types, and the lower limits are applied only on confirm by applyMargins.
        com.afollestad.materialdialogs.bottomsheets.BottomSheet bottomSheet =
                new com.afollestad.materialdialogs.bottomsheets.BottomSheet(com.afollestad.materialdialogs.LayoutMode.WRAP_CONTENT);
        MaterialDialog dialog = new MaterialDialog(this, bottomSheet);
        dialog.title(null, getString(R.string.input_margin_title));
        com.afollestad.materialdialogs.customview.DialogCustomViewExtKt.customView(dialog, Integer.valueOf(R.layout.display_area_dialog), null, true, false, true, false);
        View view = com.afollestad.materialdialogs.customview.DialogCustomViewExtKt.getCustomView(dialog);
        EditText ActionLayoutTop = (EditText) view.findViewById(R.id.top_margin);
        EditText ActionLayoutBtm = (EditText) view.findViewById(R.id.btm_margin);
        EditText ActionLayoutLeft = (EditText) view.findViewById(R.id.left_margin);
        EditText ActionLayoutRight = (EditText) view.findViewById(R.id.right_margin);
        ActionLayoutTop.setHint(String.valueOf(Features.getMargin(0)));
        ActionLayoutBtm.setHint(String.valueOf(Features.getMargin(1)));
        ActionLayoutLeft.setHint(String.valueOf(Features.getMargin(2)));
        ActionLayoutRight.setHint(String.valueOf(Features.getMargin(3)));
                    ActionLayoutTop.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence,
                                                      int start, int end, int count) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence,
                                                  int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            checkMarginInput(0, ActionLayoutTop, editable.toString());
                        }
                    });
                    ActionLayoutBtm.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int end, int count) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            checkMarginInput(1, ActionLayoutBtm, editable.toString());
                        }
                    });
                    ActionLayoutLeft.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int end, int count) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            checkMarginInput(2, ActionLayoutLeft, editable.toString());
                        }
                    });
                    ActionLayoutRight.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int end, int count) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            checkMarginInput(3, ActionLayoutRight, editable.toString());
                        }
                    });
        dialog.positiveButton(R.string.confirm,
                null,
                (MaterialDialog d) -> applyMargins(ActionLayoutTop, ActionLayoutBtm, dialog, ActionLayoutLeft, ActionLayoutRight, d));
        dialog.negativeButton(R.string.cancel,
                null,
                (MaterialDialog d) -> onDisplayAreaCancel(d));
        dialog.show();
    }


    private Unit applyMargins(EditText ActionLayoutTop, EditText ActionLayoutBtm, MaterialDialog dialog, EditText ActionLayoutLeft, EditText ActionLayoutRight, MaterialDialog d) {
        // Top minimum is the status bar height. Empty or non-numeric text parses to 0, so with a
        // status bar of 72 an empty top field becomes "72". A height of 0 turns the check off.
        int topMin = DensityUtils.getStatusBarHeight();
        int tmpHeight = 0;
        try {
            tmpHeight = Integer.parseInt(ActionLayoutTop.getText().toString());
        } catch (NumberFormatException ignored) {
        }
        if (topMin != 0 && tmpHeight < topMin) {
            ActionLayoutTop.setText(String.valueOf(topMin));
            ActionLayoutTop.setSelection(ActionLayoutTop.getText().length());
            b_2.a(ActionLayoutTop.getContext(),
                    getString(R.string.min_margin_warning,
                            getString(R.string.top),
                            Integer.valueOf(topMin))).show();
        }
        tmpHeight = 0;
        try {
            tmpHeight = Integer.parseInt(ActionLayoutBtm.getText().toString());
        } catch (NumberFormatException ignored) {
        }
        // The bottom minimum adds the two Dimens bottom values to the bottom inset. For example,
        // 40 + 16 + 48 needs at least 104.
        int minBottomPadding = Dimens.minBottomPadding + Dimens.minBottomGap + DensityUtils.getBottomInset();
        if (minBottomPadding != 0 && tmpHeight < minBottomPadding) {
            // These setText calls also run the watchers from setDisplayArea, so the raised value
            // goes through checkMarginInput as well.
            ActionLayoutBtm.setText(String.valueOf(minBottomPadding));
            ActionLayoutBtm.setSelection(ActionLayoutBtm.getText().length());
            b_2.a(ActionLayoutBtm.getContext(),
                    getString(R.string.min_margin_warning,
                            getString(R.string.bottom),
                            Integer.valueOf(minBottomPadding))
            ).show();
        }

        dialog.dismiss();
        // Features gets the EditTexts themselves, so it reads the text after the minimum fixes
        // above. Left and right have no lower limit here.
        Features.setMargin(0, ActionLayoutTop);
        Features.setMargin(1, ActionLayoutBtm);
        Features.setMargin(2, ActionLayoutLeft);
        Features.setMargin(3, ActionLayoutRight);
        updateMarginText();
        // Redraws the preview's guidelines for the new margins. The size-change message waits a
        // second so it appears after the dialog has closed.
        mLayoutPreView.updateGuidelines();
        mLayoutPreView.postDelayed(new Runnable() {
            public void run() {
                b_2.a(CustomRedesignActivity.this,
                        getString(R.string.icon_size_changed_by_grid)).show();
            }
        }, 1000);
        refreshPreviewIcon();
        return null;
    }

    private static Unit onDisplayAreaCancel(MaterialDialog d) {
        return null;
    }

    @OnClick
    void changedAppNameSize() {
        // The dialog title shows the allowed range taken from Dimens.
        input(getString(R.string.diy_margin_title,
                Integer.valueOf(Dimens.minAppNameSize), Integer.valueOf(Dimens.maxAppNameSize)));
    }

    private void input(String message) {
        // Builds a plain dialog with a single numeric input. In material-dialogs, the true
        // argument holds the input callback until the confirm button is pressed, and false rejects
        // empty input. That leaves the confirm and cancel handlers with nothing else to do.
        MaterialDialog dialog = new MaterialDialog(this,
                MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(null, message);
        com.afollestad.materialdialogs.input.DialogInputExtKt.input(dialog,
                "", null, null, null,
                InputType.TYPE_CLASS_NUMBER, null, true, false,
                (d, text) -> applyAppNameSize(d, text));
        dialog.positiveButton(R.string.confirm,
                null, (MaterialDialog d) -> onInputConfirm(d));
        dialog.negativeButton(R.string.cancel,
                null, (MaterialDialog d) -> onInputCancel(d));
        dialog.show();
    }

    private Unit applyAppNameSize(MaterialDialog dialog, CharSequence charSequence) {
        // An empty value is ignored. Text that doesn't parse stays 0, and it is accepted only if 0
        // falls inside the range. For example, with a range of 8 to 20, "12" is saved and shown as
        // 12 pixels, and "25" brings up the invalid_input toast.
        if (!TextUtils.isEmpty(charSequence)) {
            int temp = 0;
            try {
                temp = Integer.parseInt(charSequence.toString());
            } catch (NumberFormatException ignored) {
            }

            if (temp >= Dimens.minAppNameSize && temp <= Dimens.maxAppNameSize) {
                mAppNameSizeRlt.setText(temp + getString(R.string.pixel));
                Features.setAppNameSize(temp);
            } else {
                Toast.makeText(this,
                        getString(R.string.invalid_input, charSequence),
                        Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }

    private static Unit onInputCancel(MaterialDialog d) {
        return null;
    }

    private static Unit onInputConfirm(MaterialDialog d) {
        return null;
    }

}
