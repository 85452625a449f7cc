/*
 * Per-activity record of labels, colours, category, flags, counters, language, sort key, package
 * version and install time. The inherited constructor calls init, which reads the package version,
 * the label through onLabelChanged, the category and the first install time.
 */
package com.lanravik.launcher.dna.model.data.bean;

import apps.AppListManager;

import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;

import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;

@Keep
public class LabelData extends BaseData {

    public int appCategory;

    public boolean locked;

    public String label;

    public String customLabel;

    public int color;

    public int customColor;

    public int freq;

    public int visibility = 0;

    public String language;

    public String sortKey;

    public String customCategoryName;

    // 软件安装包的实际 版本信息
    public long version;

    public long installTime;

    public boolean enable = true;

    public LabelData() {
    }

    public LabelData(LauncherActivityInfo launcherActivityInfo) {
        super(launcherActivityInfo);
    }

    /**
     * The custom label is used whenever it is non-empty.
     */
    public String displayLabel() {
        return isCustomLabelSet() ? customLabel : label;
    }

    /**
     * Refreshes label, language and sort key. The sort key comes from displayLabel, so a custom
     * label takes precedence over the new system label. Null info leaves every field unchanged.
     */
    public void onLabelChanged(LauncherActivityInfo info) {
        if (info == null) {
            return;
        }
        label = LayoutUtils.toText(info.getLabel());
        language = App.getInstance().language();
        sortKey = AppListManager.getInstance().sortKeyOf(displayLabel());
    }

    /**
     * Gives the recommend string for -1 and on releases before O. From O on it gives the system
     * category title, or null when the system has none for that number.
     */
    public static String categoryName(int appCategory) {
        if (appCategory == -1) {
            return App.getContext().getString(R.string.recommend);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence charSequence = ApplicationInfo.getCategoryTitle(App.getContext(), appCategory);
            if (TextUtils.isEmpty(charSequence)) {
                return null;
            }
            return charSequence.toString();
        }
        return App.getContext().getString(R.string.recommend);
    }

    @Override
    public void init(LauncherActivityInfo info) {
        version = KeyboardUtils.versionOf(info.getComponentName().getPackageName());
        onLabelChanged(info);
        // ApplicationInfo.category exists only from O; earlier releases store CATEGORY_UNDEFINED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appCategory = info.getApplicationInfo().category;
        } else {
            appCategory = ApplicationInfo.CATEGORY_UNDEFINED;
        }
        installTime = info.getFirstInstallTime();
    }

    /**
     * In debug builds it throws when customLabel equals label, and two nulls count as equal here.
     */
    public boolean isCustomLabelSet() {
        if (App.getInstance().isDebug()) {
            if (TextUtils.equals(customLabel, label)) {
                throw new RuntimeException("customLabel is equal label");
            }
        }
        return !TextUtils.isEmpty(customLabel);
    }

}
