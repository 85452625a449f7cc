/*
 * Settings screen for the holo sphere home style, with a live sphere preview. bindViews finds the
 * views, caps the two seek bars, and restores the enable switch and the easing radio choice from
 * LauncherSettings. setupView then applies the stored radius, easing and touch sensitivity to the
 * sphere and attaches the listeners; it uses fields assigned in bindViews, so bindViews has to run
 * first. Both seek bars show the stored value reversed, so each change subtracts progress from the
 * bar's max before saving it and applying it to the sphere. Loaded holo items are looked up as
 * labels and rebuilt into shuffled SphereItems. Every touch first stops the sphere on ACTION_DOWN,
 * and while holo is enabled it also goes through HoloStyle, whose move callback rotates the
 * sphere.
 */
package com.lanravik.launcher.setting;

import sphere.SphereItemSpec;
import sphere.SphereItem;
import sphere.SphereBounds;

import easing.EasingCurves;

import com.lanravik.core.utils.ViewUtils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.model.data.bean.HoloItemData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.type.holo.HoloStyle;
import com.lanravik.launcher.dna.ui.PayWallDialog;
import com.lanravik.launcher.dna.user.LauncherSettings;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.magicgoop.tagsphere.TagSphereView;

import anim.EasingFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import scheduler.UiScheduler;

import repository.HoloItemRepository;
import repository.LabelRepository;

public class HoloHomeScreenConfigActivity extends BaseHomeScreenConfigActivity implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Each bar holds max minus the stored value: sensitivity uses max 99 and radius uses max 90,
     * both set in bindViews.
     */
    public DnaSettingSeekbar touchSensitivitySeekBar, radiusSeekBar;
    public DnaSettingSwitch enableSwitch;
    public TagSphereView sphereView;
    public HoloStyle holoStyle;
    /**
     * One bounds object shared by every SphereItemSpec built in showLabels; updateSphereSize
     * resizes it in place, so all items see the same size.
     */
    public SphereBounds sphereBounds;
    /**
     * App keys of the items currently in sphereItems; addSphereItem and clearSphereItems keep the
     * two in step.
     */
    public Set<String> appKeys = new HashSet<>();
    public List<SphereItem> sphereItems = new ArrayList<>();
    public RadioGroup easingGroup;

    private void addSphereItem(SphereItem item) {
        sphereItems.add(item);
        appKeys.add(item.getSpec().appKey);
    }

    /**
     * Each item is released before the collections are emptied, so showLabels can rebuild from
     * scratch.
     */
    private void clearSphereItems() {
        for (SphereItem sphereItem : sphereItems) {
            sphereItem.release();
        }
        sphereItems.clear();
        appKeys.clear();
    }

    /**
     * Reads the stored sensitivity once, applies it now, and applies the same value again 10 ms
     * later through UiScheduler.
     */
    private void applyTouchSensitivity() {
        int sensitivity = LauncherSettings.getInstance().getHoloTouchSensitivity();
        sphereView.setTouchSensitivity(sensitivity);
        UiScheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sphereView.setTouchSensitivity(sensitivity);
            }
        }, 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_holo_home_screen_config;
    }

    @Override
    public int getTitleId() {
        return R.string.style_settings_holo;
    }

    @Override
    public void setupView() {
        super.setupView();

        // Stored radius r becomes sphere radius 1 + r/10, so 0 gives 1.0 and 90 (the bar max)
        // gives 10.0; onProgressChanged uses the same formula.
        sphereView.setRadius(1.0f + LauncherSettings.getInstance().getHoloRadius() / 10f);
        int savedEasing = LauncherSettings.getInstance().getHoloEasing();
        // -1 means no easing has been chosen, so EasingCurves.DEFAULT is used instead of an
        // EasingFactory curve.
        if (savedEasing == -1) {
            sphereView.setEasingFunction(t -> EasingCurves.DEFAULT.ease(t));
        } else {
            sphereView.setEasingFunction(EasingFactory.create(savedEasing));
        }
        // Sensitivity is applied only once sphereView has been laid out.
        ViewUtils.runWhenLaidOut(sphereView, () -> applyTouchSensitivity());

        // The seek bars run opposite to the stored values.
        touchSensitivitySeekBar.getSeekBar().setProgress(touchSensitivitySeekBar.getSeekBar().getMax() - LauncherSettings.getInstance().getHoloTouchSensitivity());
        // The listener is attached after setProgress, so restoring a stored sensitivity of 30 as
        // progress 69 (99 - 30) does not reach onProgressChanged and write the value back.
        touchSensitivitySeekBar.getSeekBar().setOnSeekBarChangeListener(this);

        // A stored radius of 20 shows as progress 70 (90 - 20).
        radiusSeekBar.getSeekBar().setProgress(radiusSeekBar.getSeekBar().getMax() - LauncherSettings.getInstance().getHoloRadius());
        radiusSeekBar.getSeekBar().setOnSeekBarChangeListener(this);

        // Each loaded item's appKey is looked up in LabelRepository, every label found is added to
        // one list, and that list is passed to showLabels.
        HoloItemRepository.getInstance().loadAll(new HoloItemRepository.HoloItemListener() {
            @Override
            public void onLoaded(List<HoloItemData> data) {
                List<LabelData> labels = new ArrayList<>();
                for (HoloItemData holoItemData : data) {
                    LabelRepository.getInstance().findLabel(holoItemData.appKey, new LabelRepository.LabelCallback() {
                        @Override
                        public void onFound(LabelData labelData) {
                            labels.add(labelData);
                        }
                    });
                }
                showLabels(labels);
            }
        });


        // Runs on every global layout of the content view, so the sphere size follows changes to
        // the window size.
        findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            HoloHomeScreenConfigActivity.this.updateSphereSize(findViewById(android.R.id.content));
        });

        easingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to indices 0 to 5 in this order. Any other id leaves -1, which is
                // saved and passed to EasingFactory.create unchanged.
                int easingIndex = -1;
                if (checkedId == R.id.linear) {
                    easingIndex = 0;
                } else if (checkedId == R.id.cubic) {
                    easingIndex = 1;
                } else if (checkedId == R.id.quadratic) {
                    easingIndex = 2;
                } else if (checkedId == R.id.quartic) {
                    easingIndex = 3;
                } else if (checkedId == R.id.quintic) {
                    easingIndex = 4;
                } else if (checkedId == R.id.radioSine) {
                    easingIndex = 5;
                }
                LauncherSettings.getInstance().setHoloEasing(easingIndex);
                sphereView.setEasingFunction(EasingFactory.create(easingIndex));
            }
        });
    }

    public int getThemeOverlayResId() {
        return 2131952525;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // HoloStyle receives raw touch events from dispatchTouchEvent and reports move deltas,
        // which are turned into sphere rotation.
        holoStyle = new HoloStyle();
        holoStyle.setTouchListener(new HoloStyle.HoloTouchListener() {
            @Override
            public void onMove(float deltaX, float deltaY) {
                rotateSphere(deltaX, deltaY);
            }
        });
        sphereView = findViewById(R.id.sphere);
        touchSensitivitySeekBar = findViewById(R.id.touchSensitivity);
        // With max 99, stored sensitivity (max - progress) stays in 0 to 99.
        touchSensitivitySeekBar.getSeekBar().setMax(99);

        radiusSeekBar = findViewById(R.id.radius);
        // With max 90, stored radius stays in 0 to 90, which is a sphere radius of 1.0 to 10.0.
        radiusSeekBar.getSeekBar().setMax(90);

        sphereBounds = new SphereBounds();

        easingGroup = findViewById(R.id.easingGroup);

        enableSwitch = findViewById(R.id.holo);
        // The saved state is set before the listener is attached, so restoring it does not go
        // through the premium check in onCheckedChanged.
        enableSwitch.setChecked(LauncherSettings.getInstance().isHoloEnabled());
        enableSwitch.setOnCheckedChangeListener(this);

        // With -1, a fixed radio button is checked. Otherwise the saved index selects the child at
        // that position, so the children of the group must stay in the same order as the indices
        // mapped in setupView.
        int default_easing = LauncherSettings.getInstance().getHoloEasing();
        if (default_easing == -1) {
            ((RadioButton) findViewById(2131362751)).setChecked(true);
        } else {
            ((RadioButton) easingGroup.getChildAt(default_easing)).setChecked(true);
        }
    }

    /**
     * The bounds get the full content size, but the sphere view is made square with side
     * min(width, height); for example, 1080x2000 content gives a 1080x1080 sphere.
     */
    public final void updateSphereSize(View content) {
        int width = content.getWidth();
        int height = content.getHeight();
        sphereBounds.setSize(ViewUtils.sizeOf(width, height));

        ViewGroup.LayoutParams layoutParams = sphereView.getLayoutParams();
        layoutParams.width = layoutParams.height = Math.min(width, height);
        sphereView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Any new touch stops the sphere, whether or not holo is enabled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopSphere();
        }

        if (LauncherSettings.getInstance().isHoloEnabled()) {
            holoStyle.handleTouch(ev);
        }

        // The event always continues through normal dispatch, so the views on screen still receive
        // it after HoloStyle.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each label becomes a type-1 spec that shares sphereBounds. The list is shuffled, so the
     * order changes on each call, and it is handed to sphereView.b on a later UI post. Sensitivity
     * is applied again 3000 ms later.
     */
    public void showLabels(List<LabelData> data) {
        clearSphereItems();

        for (LabelData labelData : data) {
            SphereItemSpec spec = new SphereItemSpec();
            spec.appKey = labelData.appKey;
            spec.type = 1;
            spec.bounds = sphereBounds;
            addSphereItem(new SphereItem(spec));
        }

        sphereView.c();
        Collections.shuffle(sphereItems);
        UiScheduler.post(new Runnable() {
            @Override
            public void run() {
                sphereView.b(sphereItems);
            }
        });

        UiScheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyTouchSensitivity();
            }
        }, 3000);
    }

    /**
     * Called from the HoloStyle move callback with that callback's deltas.
     */
    public void rotateSphere(float x, float y) {
        sphereView.f(x, y);
    }

    public void stopSphere() {
        sphereView.g();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the holo switch is handled. For premium users the new state is saved directly; for
        // other users nothing is saved here.
        if (buttonView == enableSwitch.getSwitchView()) {
            if (AppSettings.getInstance().isPremium()) {
                LauncherSettings.getInstance().setHoloEnabled(isChecked);
            } else {
                // Turning the switch off as a non-premium user is ignored. The setChecked(false)
                // below also comes back into this method with isChecked false and stops here.
                if (!isChecked) {
                    return;
                }
                // Turning it on is undone at once and the paywall dialog is shown instead.
                enableSwitch.getSwitchView().setChecked(false);
                new PayWallDialog(getContext()).showFor(this.getClass(), (ViewGroup) findViewById(2131362452), new PayWallDialog.DialogBuilder()
                        .setTitle(R.string.style_settings_holo)
                        .setNote(R.string.pay_wall_benefit_holo_desc)
                        .setDescription(R.string.hextech_desc)
                        .build());
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == touchSensitivitySeekBar.getSeekBar()) {
            // Inverts progress: with max 99, progress 69 stores sensitivity 30.
            int sensitivity = touchSensitivitySeekBar.getSeekBar().getMax() - progress;
            LauncherSettings.getInstance().setHoloTouchSensitivity(sensitivity);
            sphereView.setTouchSensitivity(sensitivity);
        } else if (seekBar == radiusSeekBar.getSeekBar()) {
            // With max 90, progress 70 gives radius 20, which is a sphere radius of 1 + 20/10 =
            // 3.0.
            int radius = radiusSeekBar.getSeekBar().getMax() - progress;
            sphereView.setRadius(1 + radius / 10f);
            LauncherSettings.getInstance().setHoloRadius(radius);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
