/*
 * Bottom pop-up panel that shows the launcher's appearance settings and writes each change
 * straight into the UserSettings, AppSettings or AppLibraryPrefs singletons. onFrameCreated builds
 * the render runnable, and onFrameInit binds each control, usually applying its stored value
 * before attaching the listener. The listener callbacks for seek bars, switches, check boxes,
 * spinners, clicks and icon shape picks then store edits and mark UserSettings dirty. Icon size,
 * grid spacing and transparency changes post a throttled "rendering" event while dragging, and
 * onHide posts one "update" event when anything was marked dirty.
 */
package com.lanravik.launcher.dna.ui;

import callback.ActionCallback;

import util.BitmapUtils;
import common.AppDataRepository;
import util.DensityUtils;
import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;
import com.lanravik.core.utils.Logger;
import util.ViewHitUtil;


import pickerdialog.ColorSelectListener;
import picker.ColorChangeListener;
import pickerdialog.ColorDialogBuilder;

import page.PageLimits;

import executor.AsyncExecutor;
import anim.Interpolators;
import iconshape.IconShape;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.dna.model.state.ScreenGravity;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.base.i.ScrollingInterpolator;
import com.lanravik.launcher.dna.style.base.ui.FontSelector;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.icon.IconShapeSelector;
import com.lanravik.launcher.setting.iconpack.IconPackActivity;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

import touch.SeekBarTouchTracker;

import java.util.Collection;

/**
 * This one instance is the listener for its own controls, so each callback tells its source apart
 * by comparing the view, bar or spinner it receives against the fields below.
 */
public class CustomSettingView extends BottomPopLayout implements SeekBar.OnSeekBarChangeListener,
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, IconShapeSelector.ItemSelectListener {
    /**
     * Opens the icon options dialog through onClick.
     */
    public ImageView optionsIcon;

    // 滑块
    public AppCompatSeekBar iconSizeSeekBar, gridSpacingSeekBar, scrollSpeedSeekBar, pageWidthSeekBar, transparencySeekBar;
    // 图标形状
    public View iconShapeHeader;
    public ImageView iconPreview, iconShapeArrow;
    public TextView iconShapeName;
    public IconShapeSelector iconShapeSelector;
    // 图标包
    public View iconPackRow;
    public TextView iconPackCount;
    // Switch
    public SwitchMaterial dynamicSwitch, showHiddenSwitch, animationSwitch, premiumSwitch;
    // 字体
    public View fontHeader, colorRow;
    public ImageView fontArrow, colorPreview;
    public TextView fontNameView;
    public FontSelector fontSelector;
    // CheckBox
    public MaterialCheckBox labelCheckBox, titleCheckBox, gridCheckBox;
    // 恢复默认
    public View resetIconSizeRow, resetSpacingRow, resetPageWidthRow, resetScrollRow;
    // 版面方式
    public AppCompatSpinner sortSpinner, scrollSpinner;
    /**
     * Describes the selected scroll interpolator; its text is set in updateScrollInterpolatorUi.
     */
    public TextView scrollDescView;

    /**
     * Posts the "rendering" event; it is set in onFrameCreated, and onProgressChanged relies on it
     * already existing when it removes and reposts it.
     */
    public Runnable renderRunnable;
    /**
     * Created lazily on the first live-bar drag, and only when no renderingListener is set.
     */
    public SeekBarTouchTracker seekTracker;

    /**
     * Number of live-bar progress changes since the last immediate render; only the immediate path
     * in onProgressChanged resets it, so it keeps counting across separate drags.
     */
    public int updateCounter = 0;
    /**
     * Once the counter exceeds this, the next change renders at once instead of after the delay.
     */
    public final int updateThreshold = 10;
    /**
     * Set when the user accepts the permission dialog, so the next window focus gain re-reads the
     * grant and updates the dynamic clock switch.
     */
    public boolean pendingPermissionResult = false;

    /**
     * Passes only the context to BottomPopLayout; views are looked up later in onFrameInit.
     */
    public CustomSettingView(Context context) {
        super(context);

    }

    private void updateFontLabel() {
        String[] fontNames = getContext().getResources().getStringArray(R.array.font_names);
        // Clamping keeps a stored font index outside the array from throwing: an index of 9 with 5
        // names shows the fifth name, and a negative one shows the first.
        int index = LayoutUtils.clamp(UserSettings.getInstance().getFontIndex(), 0, fontNames.length - 1);
        fontNameView.setText(fontNames[index]);
        // The label is drawn in the current typeface so it previews the selected font.
        Typeface defaultTypeface = UserSettings.getInstance().getTypeface();

        fontNameView.setTypeface(defaultTypeface);
    }

    private void syncIconSizeProgress() {
        float dpValue = UserSettings.getInstance().getIconSize();
        // Converts the stored dp value with LayoutUtils on a 60 scale; once the bar's listener is
        // attached, a changed progress fires onProgressChanged, which converts it back, stores it
        // again and schedules a render.
        int progress = LayoutUtils.valueToProgress(dpValue, 60);
        iconSizeSeekBar.setProgress(progress);
    }

    private void syncSpacingProgress() {
        int progress = LayoutUtils.valueToProgress(UserSettings.getInstance().getGridSpacing(), 60);
        gridSpacingSeekBar.setProgress(progress);
    }

    private void syncPageWidthProgress() {
        // Maps the width linearly onto 0..100 with integer division, so PageLimits.min gives 0,
        // PageLimits.max gives 100 and widths between them round down.
        int progress = (UserSettings.getInstance().getPageWidth(PageType.HOME) - PageLimits.min) * 100 / (PageLimits.max - PageLimits.min);
        pageWidthSeekBar.setProgress(progress);
    }

    // 速度范围 0.5 ~ 3.5
    private void syncScrollSpeedProgress() {
        float currentMultiplier = UserSettings.getInstance().getScrollSpeed(PageType.HOME);
        // Inverse of the mapping in onProgressChanged: a multiplier of 2.0 gives (2.0 - 0.5) * 100
        // / 3 = 50; the cast truncates, so 1.0 gives 16, which maps back to 0.98.
        int progress = (int) ((currentMultiplier - 0.5F) * 100.0F / 3.0F);
        scrollSpeedSeekBar.setProgress(progress);
    }

    @Override
    public int getLayoutId() {
        return R.layout._custom_settings_view;
    }

    /**
     * Builds a dialog of four icon check boxes; each toggle writes to UserSettings at once, so the
     * OK button only closes the dialog and nothing is undone on dismiss.
     */
    public final void showOptionsDialog() {
        View optionsView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_global_options, null);

        MaterialCheckBox iconVisibleCheckBox = optionsView.findViewById(R.id.iconVisibleCheckBox);
        MaterialCheckBox iconShadowVisCheckBox = optionsView.findViewById(R.id.iconShVisCheckBox);
        MaterialCheckBox iconDividerCheckBox = optionsView.findViewById(R.id.iconDividerCheckBox);
        MaterialCheckBox iconMaterialCheckBox = optionsView.findViewById(R.id.iconMaterialCheckBox);

        // One shared listener picks the setting by comparing the sender against the four local
        // boxes.
        CompoundButton.OnCheckedChangeListener optionCheckedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView == iconVisibleCheckBox) {
                    UserSettings.getInstance().setIconVisible(isChecked);
                } else if (buttonView == iconShadowVisCheckBox) {
                    UserSettings.getInstance().setIconShadowVisible(isChecked);
                } else if (buttonView == iconDividerCheckBox) {
                    UserSettings.getInstance().setIconDividerEnabled(isChecked);
                } else if (buttonView == iconMaterialCheckBox) {
                    UserSettings.getInstance().setIconMaterial(isChecked);
                }
            }
        };

        // Here the listener is attached before setChecked, so whenever seeding changes a box's
        // state the listener fires and writes the same stored value back.
        iconVisibleCheckBox.setOnCheckedChangeListener(optionCheckedListener);
        iconVisibleCheckBox.setChecked(UserSettings.getInstance().isIconVisible());
        iconShadowVisCheckBox.setOnCheckedChangeListener(optionCheckedListener);
        iconShadowVisCheckBox.setChecked(UserSettings.getInstance().isIconShadowVisible());
        iconDividerCheckBox.setOnCheckedChangeListener(optionCheckedListener);
        iconDividerCheckBox.setChecked(UserSettings.getInstance().isIconDividerEnabled());
        iconMaterialCheckBox.setOnCheckedChangeListener(optionCheckedListener);
        iconMaterialCheckBox.setChecked(UserSettings.getInstance().isIconMaterial());

        new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogStyle)
                .setView(optionsView)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    //显示选择色彩对话框
    private void showColorPickerDialog() {
        // Only the OK button stores the color and paints the preview; live color changes and
        // cancel do nothing, so the stored color stays as it was until confirmed.
        ColorDialogBuilder.with(getContext())
                .setTitle(R.string.choose_color)
                .showAlphaSlider(false)
                .initialColor(UserSettings.getInstance().getThemeColor(getContext()))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorChangedListener(new ColorChangeListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {

                    }
                })
                .setPositiveButton(R.string.ok, new ColorSelectListener() {
                    @Override
                    public void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        UserSettings.getInstance().setThemeColor(selectedColor);
                        colorPreview.setBackgroundColor(selectedColor);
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

    private void updateVisibilityForStyle() {
        LauncherStyle selectedStyle = AppSettings.getInstance().getLauncherStyle();
        // Hides rows by launcher style; 8 is View.GONE, and styles other than these two keep every
        // row as laid out.
        if (selectedStyle == LauncherStyle.CLASSIC) {
            ViewHitUtil.setVisibility(this, 8,
                    R.id.iconVisRow);
        } else if (selectedStyle == LauncherStyle.MINIMALISM) {
            ViewHitUtil.setVisibility(this, 8,
                    R.id.dynamicSwRow, R.id.switch_showHidden, R.id.gridRow, R.id.titleRow, R.id.labelRow);
        }
    }

    @Override
    public void onFrameReady() {

    }

    @Override
    public void onFrameInit() {
        super.onFrameInit();
        // Binds each control; most have the stored value applied before the listener is attached,
        // so seeding does not write settings back or schedule a render.
        setId(R.id.customSettingRoot);
        // The mask is routed to this view's onClick, which has no branch for it, so only the base
        // onClick acts on mask taps.
        maskView.setOnClickListener(this);
        optionsIcon = findViewById(R.id.options);
        optionsIcon.setOnClickListener(this);

        iconSizeSeekBar = findViewById(R.id.iconSizeSeekBar);
        syncIconSizeProgress();
        iconSizeSeekBar.setOnSeekBarChangeListener(this);

        iconShapeHeader = findViewById(R.id.iconShapeHead);
        iconShapeHeader.setOnClickListener(this);
        iconPreview = findViewById(R.id.iconShapePreview);
        iconShapeName = findViewById(R.id.iconShapeName);
        iconShapeHeader.setOnClickListener(this);
        iconShapeArrow = findViewById(R.id.iconShapeArrow);

        Drawable sample = App.getInstance().getDrawable(R.drawable.ic_default_center);
        // The preview is built from the same sample drawable passed twice plus the stored shape
        // value, which IconShape.fromValue also turns into the shape's label.
        Bitmap iconPreviewBit = BitmapUtils.createShapedIcon(sample, sample, UserSettings.getInstance().getIconShape());
        iconPreview.setImageBitmap(iconPreviewBit);
        iconShapeName.setText(IconShape.fromValue(UserSettings.getInstance().getIconShape()).labelRes);

        iconShapeSelector = findViewById(R.id.iconShapeSelector);
        iconShapeSelector.setOnItemSelectListener(this);

        iconPackRow = findViewById(R.id.iconPackRow);
        iconPackCount = findViewById(R.id.iconPackCount);
        iconPackRow.setOnClickListener(this);
        refreshIconPackCount();

        dynamicSwitch = findViewById(R.id.switch_dynamicClock);
        boolean isPerEnabled = KeyboardUtils.isPermissionGranted();
        boolean dynamicClock = UserSettings.getInstance().isDynamicClockEnabled();
        // If the dynamic clock is stored as on but the permission is missing, the setting is
        // switched off before the switch shows it, so the panel never starts with it enabled
        // without the grant.
        if (dynamicClock && !isPerEnabled) {
            UserSettings.getInstance().setDynamicClockEnabled(false);
            dynamicSwitch.setChecked(false);
        } else {
            dynamicSwitch.setChecked(dynamicClock);
        }
        dynamicSwitch.setOnCheckedChangeListener(this);

        showHiddenSwitch = findViewById(R.id.switch_showHidden);
        // Forced visible here; updateVisibilityForStyle at the end of this method may hide it
        // again for the minimalism style.
        showHiddenSwitch.setVisibility(View.VISIBLE);
        showHiddenSwitch.setChecked(AppSettings.getInstance().isShowHidden());
        showHiddenSwitch.setOnCheckedChangeListener(this);

        animationSwitch = findViewById(R.id.switch_animation);
        animationSwitch.setChecked(UserSettings.getInstance().isAnimationEnabled());
        animationSwitch.setOnCheckedChangeListener(this);

        premiumSwitch = findViewById(R.id.switch_premium);
        premiumSwitch.setChecked(UserSettings.getInstance().isPremiumEnabled());
        premiumSwitch.setOnCheckedChangeListener(this);

        gridSpacingSeekBar = findViewById(R.id.gridSpacingSeekBar);
        syncSpacingProgress();
        gridSpacingSeekBar.setOnSeekBarChangeListener(this);

        pageWidthSeekBar = findViewById(R.id.canvasWidthSeekBar);
        syncPageWidthProgress();
        pageWidthSeekBar.setOnSeekBarChangeListener(this);

        scrollSpeedSeekBar = findViewById(R.id.rollingSpeedSeekBar);
        syncScrollSpeedProgress();
        scrollSpeedSeekBar.setOnSeekBarChangeListener(this);

        transparencySeekBar = findViewById(R.id.transparencySeekBar);
        // Stored transparency is a 0..1 fraction scaled to percent, e.g. 0.45 becomes 45;
        // onProgressChanged divides by 100 again.
        transparencySeekBar.setProgress((int)(AppLibraryPrefs.getInstance().getTransparency() * 100));
        transparencySeekBar.setOnSeekBarChangeListener(this);

        colorRow = findViewById(R.id.colorRow);
        colorRow.setOnClickListener(this);
        colorPreview = findViewById(R.id.colorPreview);
        colorPreview.setBackgroundColor(UserSettings.getInstance().getThemeColor(getContext()));
        colorPreview.setClipToOutline(true);
        colorPreview.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                // Corner radius is half of 30dp, that is 15dp, which clips a 30dp square preview
                // to a circle.
                float radius = DensityUtils.dpToPx(30.0F) / 2f;
                outline.setRoundRect(rect, radius);
            }
        });

        fontHeader = findViewById(R.id.fontHeaderLayout);
        fontNameView = findViewById(R.id.fontName);
        fontSelector = findViewById(R.id.iconFontSelector);
        // The selector calls back after a font pick so the header label and its typeface follow
        // the new choice.
        fontSelector.setCallback(new ActionCallback() {
            @Override
            public void onAction() {
                updateFontLabel();
            }
        });
        fontArrow = findViewById(R.id.fontResetArrow);
        fontHeader.setOnClickListener(this);
        updateFontLabel();

        labelCheckBox = findViewById(R.id.iconLabelCb);
        labelCheckBox.setChecked(UserSettings.getInstance().isLabelEnabled());
        labelCheckBox.setOnCheckedChangeListener(this);

        titleCheckBox = findViewById(R.id.titleCb);
        titleCheckBox.setChecked(UserSettings.getInstance().isTitleEnabled());
        titleCheckBox.setOnCheckedChangeListener(this);

        gridCheckBox = findViewById(R.id.gridCb);
        gridCheckBox.setChecked(UserSettings.getInstance().isGridEnabled());
        gridCheckBox.setOnCheckedChangeListener(this);

        resetIconSizeRow = findViewById(R.id.resetIconSizeRow);
        resetSpacingRow = findViewById(R.id.resetSpacingRow);
        resetPageWidthRow = findViewById(R.id.resetPageWidthRow);
        resetScrollRow = findViewById(R.id.resetScrollRow);

        resetIconSizeRow.setOnClickListener(this);
        resetSpacingRow.setOnClickListener(this);
        resetPageWidthRow.setOnClickListener(this);
        resetScrollRow.setOnClickListener(this);

        sortSpinner = findViewById(R.id.sortingSpinner);
        // Spinner position 0 is snap-to-grid and 1 is auto-arrange, matching onItemSelected.
        sortSpinner.setSelection(getSortPosition(UserSettings.getInstance().getScreenGravity(PageType.HOME)));
        sortSpinner.setOnItemSelectedListener(this);
        scrollDescView = findViewById(R.id.scrollDesc);
        scrollSpinner = findViewById(R.id.scrollSpinner);
        // The interpolator's type() value is used directly as the spinner position, and
        // ScrollingInterpolator.convert turns a position back into an interpolator in
        // onItemSelected.
        scrollSpinner.setSelection(UserSettings.getInstance().getScrollInterpolator(PageType.HOME).type());
        scrollSpinner.setOnItemSelectedListener(this);
        updateScrollInterpolatorUi();

        Logger.log("新建了CustomSettingView");

        // Runs last so style-based hiding overrides visibility set earlier in this method.
        updateVisibilityForStyle();
    }

    /**
     * The snap check uses the argument while the auto-arrange check reads the stored home-page
     * gravity; any other case throws in debug builds and falls back to position 0 otherwise.
     */
    public int getSortPosition(ScreenGravity gravity) {
        if (gravity == ScreenGravity.SNAP_TO_GRID) {
            return 0;
        } else if (UserSettings.getInstance().getScreenGravity(PageType.HOME) == ScreenGravity.AUTO_ARRANGE) {
            return 1;
        }
        if(App.getConfig().isDebug()) {
            throw new RuntimeException("updateSortTips invalid : "
                    + UserSettings.getInstance().getScreenGravity(PageType.HOME));
        }
        return 0;
    }

    @Override
    public boolean canInterceptScroll() {
        Rect selectorRect = new Rect();
        iconShapeSelector.getHitRect(selectorRect);
        // A touch that went down inside the icon shape selector lets the panel take the scroll
        // only once the selector reports it is at its top, so the selector scrolls its own content
        // first; touches elsewhere use the base rule.
        if (selectorRect.contains((int) downX, (int) downY)) {
            return iconShapeSelector.isAtTop();
        }
        return super.canInterceptScroll();
    }

    @Override
    public void onFrameCreated() {
        // One runnable instance is kept so onProgressChanged can remove and repost the same object
        // when throttling.
        renderRunnable = new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.postEvent(getContext(), "rendering", null);
            }
        };
    }

    @Override
    public void onHide() {
        // Posts one "update" event per hide only when a control marked settings dirty, clearing
        // the flag first so a later hide without edits posts nothing.
        if (UserSettings.getInstance().isDirty()) {
            UserSettings.getInstance().setDirty(false);
            KeyboardUtils.postEvent(getContext(), "update", null);
        }
    }

    @Override
    public void onItemSelected2(IconShape shape) {
        Drawable sample = App.getInstance().getDrawable(R.drawable.ic_default_center);

        // Stores the shape's ordinal, the same value onFrameInit later reads back through
        // IconShape.fromValue for the preview and label.
        Bitmap previewBitmap = BitmapUtils.createShapedIcon(sample, sample, shape.ordinal());

        iconPreview.setImageBitmap(previewBitmap);
        iconShapeName.setText(shape.labelRes);

        UserSettings.getInstance().setIconShape(shape.ordinal());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle marks settings dirty before the per-control branch, including the setChecked
        // calls below that revert a switch.
        UserSettings.getInstance().setDirty(true);
        if (buttonView == dynamicSwitch) {
            // Turning the dynamic clock on without the permission shows a request dialog and
            // reverts the switch; the setChecked(false) re-enters this method with false, which
            // takes the else branch and stores the clock as disabled.
            if (!KeyboardUtils.isPermissionGranted() && isChecked) {
                new MaterialAlertDialogBuilder(getContext(), R.style.SupportAlertDialogStyle)
                        .setTitle(R.string.permission_req)
                        .setMessage(R.string.permission_desc)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                KeyboardUtils.requestPermission(getContext());
                                // Set only when the user accepts, so onWindowFocusChanged checks
                                // the grant after the request screen returns.
                                pendingPermissionResult = true;
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                dynamicSwitch.setChecked(false);
            } else {
                UserSettings.getInstance().setDynamicClockEnabled(isChecked);
            }
        } else if (buttonView == showHiddenSwitch) {
            AppSettings.getInstance().setShowHidden(isChecked);
        } else if (buttonView == animationSwitch) {
            UserSettings.getInstance().setAnimationEnabled(isChecked);
        } else if (buttonView == labelCheckBox) {
            UserSettings.getInstance().setLabelEnabled(isChecked);
        } else if (buttonView == titleCheckBox) {
            UserSettings.getInstance().setTitleEnabled(isChecked);
        } else if (buttonView == gridCheckBox) {
            UserSettings.getInstance().setGridEnabled(isChecked);
            fontSelector.updateTypeface();
        } else if (buttonView == premiumSwitch) {
            // Premium users store the switch value directly; for others only turning it on
            // matters: the switch is reverted and the paywall shown, and the re-entrant call with
            // false changes nothing.
            if (AppSettings.getInstance().isPremiumUser()) {
                UserSettings.getInstance().setPremiumEnabled(isChecked);
            } else {
                if (isChecked) {
                    premiumSwitch.setChecked(false);
                    PayWallDialog dialog = new PayWallDialog(getContext());
                    dialog.show(this, new PayWallDialog.DialogBuilder()
                            .setTitle(R.string.latest).setDescription(R.string.get_latest_feature_desc)
                            .setSubtitle(R.string.description_version).build());
                }
            }
        }
    }

    public final boolean isLiveUpdateBar(SeekBar seekBar) {
        // These three bars share the dp conversion and throttled render path in onProgressChanged;
        // page width and scroll speed do not.
        return seekBar == iconSizeSeekBar
                || seekBar == gridSpacingSeekBar
                || seekBar == transparencySeekBar;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (isLiveUpdateBar(seekBar)) {
            // With a renderingListener set, tracking is reported to it; otherwise one
            // SeekBarTouchTracker is created and reused.
            if (renderingListener != null) {
                renderingListener.onTrackingStart();
            } else {
                if (seekTracker == null)
                    seekTracker = new SeekBarTouchTracker();
                seekTracker.begin(this);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (isLiveUpdateBar(seekBar)) {
            if (renderingListener != null) {
                renderingListener.onTrackingStop();
            } else {
                // Relies on onStartTrackingTouch having created seekTracker for a live bar when no
                // listener was set.
                seekTracker.end(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any click marks settings dirty, including ones that only expand a section, open a dialog
        // or launch the icon pack screen.
        UserSettings.getInstance().setDirty(true);
        if (v == optionsIcon) {
            showOptionsDialog();
        } else if (v == colorRow) {
            showColorPickerDialog();
        } else if (v == iconShapeHeader) {
            // Toggles the shape list and rotates the arrow to 180 degrees when opening and back to
            // 90 when closing, over 200 ms.
            if (iconShapeSelector.getVisibility() == GONE) {
                iconShapeSelector.setVisibility(VISIBLE);
                iconShapeArrow.animate()
                        .rotation(180f)
                        .setDuration(200)
                        .setInterpolator(Interpolators.STANDARD)
                        .start();
            } else {
                iconShapeSelector.setVisibility(GONE);
                iconShapeArrow.animate()
                        .rotation(90f)
                        .setDuration(200)
                        .setInterpolator(Interpolators.STANDARD)
                        .start();
            }
        } else if (v == iconPackRow) {
            BaseActivity.launch(getContext(), IconPackActivity.class);
        } else if (v == resetIconSizeRow) {
            UserSettings.getInstance().resetIconSize();
            // Because the bar's listener is attached, a changed progress here fires
            // onProgressChanged, which stores the value converted back from the progress and
            // schedules a render.
            syncIconSizeProgress();
        } else if (v == resetSpacingRow) {
            UserSettings.getInstance().resetGridSpacing();
            syncSpacingProgress();
        } else if (v == resetPageWidthRow) {
            // Page width resets to a fixed 550 rather than a value read from settings; the resync
            // can fire onProgressChanged, which stores the width recomputed from the integer
            // progress.
            UserSettings.getInstance().setPageWidth(PageType.HOME,
                    550L);
            syncPageWidthProgress();
        } else if (v == resetScrollRow) {
            // After the resync, a changed progress stores whatever it maps back to, e.g. a default
            // of 1.0 gives progress 16 and is stored as 0.98.
            UserSettings.getInstance().setScrollSpeed(PageType.HOME,
                    UserSettings.getInstance().getDefaultScrollSpeed(PageType.HOME));
            syncScrollSpeedProgress();
        } else if (v == fontHeader) {
            // Same open and close toggle as the shape list, for the font selector and its arrow.
            if (fontSelector.getVisibility() == GONE) {
                fontSelector.setVisibility(VISIBLE);
                fontArrow.animate()
                        .rotation(180f)
                        .setDuration(200)
                        .setInterpolator(Interpolators.STANDARD)
                        .start();
            } else {
                fontSelector.setVisibility(GONE);
                fontArrow.animate()
                        .rotation(90f)
                        .setDuration(200)
                        .setInterpolator(Interpolators.STANDARD)
                        .start();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        UserSettings.getInstance().setDirty(true);
        if (parent == sortSpinner) {
            // Any position other than 0 means auto-arrange.
            if (position == 0) {
                UserSettings.getInstance().setScreenGravity(PageType.HOME,
                        ScreenGravity.SNAP_TO_GRID);
            } else {
                UserSettings.getInstance().setScreenGravity(PageType.HOME,
                        ScreenGravity.AUTO_ARRANGE);
            }

            // updateSortTips reads the stored gravity back, so it must run after the setter.
            updateSortTips();
        } else if (parent == scrollSpinner) {
            ScrollingInterpolator newInterpolator = ScrollingInterpolator.convert(position);
            UserSettings.getInstance().setScrollInterpolator(PageType.HOME,
                    newInterpolator);

            updateScrollInterpolatorUi();

            // The bars are resynced from settings after the interpolator is stored; a changed
            // progress fires onProgressChanged, which stores the values again.
            syncPageWidthProgress();
            syncScrollSpeedProgress();
        }
    }

    public final void updateScrollInterpolatorUi() {
        ScrollingInterpolator interpolator = UserSettings.getInstance().getScrollInterpolator(PageType.HOME);
        // DEFAULT disables the speed bar while DECELERATE and OVERSHOOT enable it; any other value
        // throws in debug builds and leaves the UI unchanged otherwise.
        if (interpolator == ScrollingInterpolator.DEFAULT) {
            scrollSpeedSeekBar.setEnabled(false);
            scrollDescView.setText(R.string.ideal_speed);
        } else if (interpolator == ScrollingInterpolator.DECELERATE) {
            scrollSpeedSeekBar.setEnabled(true);
            scrollDescView.setText(R.string.ideal_speed);
        } else if (interpolator == ScrollingInterpolator.OVERSHOOT) {
            scrollSpeedSeekBar.setEnabled(true);
            scrollDescView.setText(R.string.out_range);
        } else {
            if (App.getConfig().isDebug()) {
                throw new RuntimeException("update pageScrollInterpolator desc : " + interpolator.name());
            }
        }
    }

    public final void updateSortTips() {
        // The tips view is looked up on every call; an unexpected gravity throws only in debug
        // builds and leaves the text unchanged otherwise.
        TextView tipsView = findViewById(R.id.sortTipsText);
        if (UserSettings.getInstance().getScreenGravity(PageType.HOME) == ScreenGravity.SNAP_TO_GRID) {
            tipsView.setText(R.string.snap_to_grid_tips);
        } else if (UserSettings.getInstance().getScreenGravity(PageType.HOME) == ScreenGravity.AUTO_ARRANGE) {
            tipsView.setText(R.string.auto_arrange_tips);
        } else {
            if(App.getConfig().isDebug()) {
                throw new RuntimeException("updateSortTips invalid : "
                        + UserSettings.getInstance().getScreenGravity(PageType.HOME));
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and programmatic setProgress alike, since fromUser is not checked.
        UserSettings.getInstance().setDirty(true);
        if (seekBar == pageWidthSeekBar) {
            // Inverse of syncPageWidthProgress: progress 50 stores the midpoint of PageLimits.min
            // and PageLimits.max, with integer division rounding down.
            int newWidth = PageLimits.min + (progress
                    * (PageLimits.max - PageLimits.min) / 100);
            UserSettings.getInstance().setPageWidth(PageType.HOME,
                    newWidth);
            // Page width and scroll speed return early, so they post no render and are reported
            // only through the dirty flag on hide.
            return;
        } else if (seekBar == scrollSpeedSeekBar) {
            float newSpeed =
                    progress * 3.0F / 100.0F + 0.5F;
            UserSettings.getInstance().setScrollSpeed(PageType.HOME,
                    newSpeed);
            return;
        }
        UserSettings.getInstance().setDirty(true);
        // Computed for every remaining bar, though the transparency branch stores the raw progress
        // divided by 100 instead.
        float newDp = LayoutUtils.progressToValue(progress, 60);
        if (seekBar == iconSizeSeekBar) {
            UserSettings.getInstance().setIconSize(newDp);
        } else if (seekBar == gridSpacingSeekBar) {
            UserSettings.getInstance().setGridSpacing(newDp);
        } else if (seekBar == transparencySeekBar) {
            AppLibraryPrefs.getInstance().setTransparency(progress / 100f);
        }

        // 节流：累计超过阈值立即刷新，否则延迟 300ms 刷新
        updateCounter++;
        // Removing the pending runnable before posting means a burst of changes renders once, 300
        // ms after the last one, unless the counter passes the threshold first: the 11th change
        // since the last reset posts at once and zeroes the counter.
        removeCallbacks(renderRunnable);

        if (updateCounter > updateThreshold) {
            updateCounter = 0;
            post(renderRunnable);
        } else {
            postDelayed(renderRunnable, 300);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // When the window regains focus after the permission request, the switch is set to the
        // grant state; if that turns it on, onCheckedChanged sees the permission and stores the
        // clock as enabled.
        if (hasWindowFocus && pendingPermissionResult) {
            boolean granted = KeyboardUtils.isPermissionGranted();
            dynamicSwitch.setChecked(granted);
            pendingPermissionResult = false;
        }
    }

    @Override
    public void initPosition() {
        super.initPosition();
        // Refreshes the icon pack count each time the base layout positions the panel, not only at
        // init.
        refreshIconPackCount();
    }

    public void refreshIconPackCount() {
        // Returns early while the count view is not yet bound; the packs are read on AsyncExecutor
        // and the plural text is set back on the view's thread through post.
        if (iconPackCount == null) return;
        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Collection sources
                        = AppDataRepository.getInstance().getIconPacks().values();
                post(new Runnable() {
                    @Override
                    public void run() {
                        iconPackCount.setText(
                                getResources().getQuantityString(R.plurals.x_iconPacks,
                                        sources.size(), sources.size()));
                    }
                });
            }
        });
    }
}
