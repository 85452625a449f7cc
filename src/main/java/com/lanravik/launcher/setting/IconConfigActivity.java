/*
 * Icon settings page. Four switches store four UserSettings options, and two rows open the icon
 * pack and icon shape screens. Each time the page resumes, the shape row shows the stored shape's
 * label and the pack row summary is rebuilt. Packs are loaded on AsyncExecutor and the text is set
 * back on the UI thread. Refreshing in onResume lets choices made in the opened screens show on
 * return.
 */
package com.lanravik.launcher.setting;

import common.AppDataRepository;
import common.AppDataRepository.IconPack;
import executor.AsyncExecutor;
import icon.IconEntry;
import iconshape.IconShape;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.iconpack.IconPackActivity;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IconConfigActivity extends TitledActivity {

    public DnaSettingItemView iconPackItem;
    public DnaSettingItemView iconShapeItem;

    @Override
    public void bindViews() {
        super.bindViews();
        iconPackItem = findViewById(R.id.icon_pack);
        iconShapeItem = findViewById(R.id.icon_shape);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_icon_config;
    }

    @Override
    public int getTitleId() {
        return R.string.title_icon;
    }

    @Override
    public void setupView() {
        super.setupView();
        initSwitches();
        iconPackItem.setOnClickListener(this);
        iconShapeItem.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIconCount();
        refreshIconShapeSummary();
    }

    /**
     * The four switches are looked up here rather than in bindViews and are kept only by the
     * shared listener.
     */
    public final void initSwitches() {
        DnaSettingSwitch iconShapeSwitch = findViewById(R.id.icon_shape_switch);
        DnaSettingSwitch iconSizeSwitch = findViewById(R.id.icon_size_adjust);
        DnaSettingSwitch iconSizeInArgusSwitch = findViewById(R.id.icon_size_adjust_in_argus);
        DnaSettingSwitch adaptiveIconSwitch = findViewById(R.id.adaptive_icon);
        // One listener serves all four rows and tells them apart by each row's inner switch view.
        // A callback from any other view stores nothing.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView == iconShapeSwitch.getSwitchView()) {
                    UserSettings.getInstance().setFirstOptionEnabled(isChecked);
                } else if (buttonView == iconSizeSwitch.getSwitchView()) {
                    UserSettings.getInstance().setSecondOptionEnabled(isChecked);
                } else if (buttonView == iconSizeInArgusSwitch.getSwitchView()) {
                    UserSettings.getInstance().setThirdOptionEnabled(isChecked);
                } else if (buttonView == adaptiveIconSwitch.getSwitchView()) {
                    UserSettings.getInstance().setFourthOptionEnabled(isChecked);
                }
            }
        };

        // Each listener is attached before its stored value is restored, so any callback the
        // restore causes writes the same value back.
        iconShapeSwitch.setOnCheckedChangeListener(listener);
        iconShapeSwitch.setChecked(UserSettings.getInstance().isFirstOptionEnabled());
        iconSizeSwitch.setOnCheckedChangeListener(listener);
        iconSizeSwitch.setChecked(UserSettings.getInstance().isSecondOptionEnabled());
        iconSizeInArgusSwitch.setOnCheckedChangeListener(listener);
        iconSizeInArgusSwitch.setChecked(UserSettings.getInstance().isThirdOptionEnabled());
        adaptiveIconSwitch.setOnCheckedChangeListener(listener);
        adaptiveIconSwitch.setChecked(UserSettings.getInstance().isFourthOptionEnabled());
    }

    /**
     * Runs off the UI thread because each pack is loaded here. Packs that resolve to null are
     * dropped, and entries whose order is Integer.MAX_VALUE are left out of the text. The
     * remaining labels are each followed by a space.
     */
    public final void loadIconCount() {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                StringBuilder iconPacksString = new StringBuilder();
                HashMap<String, IconPack> iconPacks = AppDataRepository.getInstance().getIconPacks();
                List<String> installedIconPacks = UserSettings.getInstance().getSelectedIconPacks();
                List<IconEntry> iconEntries = new ArrayList<>();
                for (IconPack pack : iconPacks.values()) {
                    pack.load();
                    IconEntry iconEntry = IconEntry.resolve(pack, installedIconPacks);
                    if (iconEntry == null) continue;
                    iconEntries.add(iconEntry);
                }
                for (IconEntry iconEntry : iconEntries) {
                    if (iconEntry.order == Integer.MAX_VALUE) {
                        continue;
                    }
                    iconPacksString.append(iconEntry.label).append(' ');
                }
                // Views are touched only on the UI thread. If no label was added, the row falls
                // back to a plural count of all known packs, including skipped ones; with 3 packs
                // and none listed, it shows the count 3.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String iconPackString = iconPacksString.toString();
                        if (TextUtils.isEmpty(iconPackString)) {
                            iconPackItem.setSubText(getResources().getQuantityString(R.plurals.icon_number, iconPacks.size(), iconPacks.size()), null);
                        } else {
                            iconPackItem.setSubText(iconPackString, null);
                        }
                    }
                });
            }
        });
    }

    public final void refreshIconShapeSummary() {
        // The stored value is turned into an IconShape, and that shape's label resource becomes
        // the summary.
        IconShape iconShape = IconShape.fromValue(UserSettings.getInstance().getIconShape());
        iconShapeItem.setSubTextRes(iconShape.labelRes);
    }

    @Override
    public void onClick(View v) {
        if (v == iconPackItem) {
            launchActivity(IconPackActivity.class);
        } else if (v == iconShapeItem) {
            launchActivity(IconShapeSelectActivity.class);
        }
    }
}
