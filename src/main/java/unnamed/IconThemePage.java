/*
 * Settings page for choosing the icon source: the system default, system themed icons or an
 * installed icon pack, with a ten-slot preview of app icons. setupViews builds the preview rows,
 * points both radio groups at onCheckedChanged and starts background loads stamped with a new
 * loadVersion; queryRecentIcons and publishRecentIcons check that stamp through isCurrentLoad
 * before filling previewDrawables and calling applyThemeIcons. applyThemeIcons queues rendering
 * stamped with applyVersion, and showPreviewIcons draws only the newest result. detachFrom bumps
 * both stamps so late results are dropped, and ignoreCheckChanges lets code change radio state
 * without saving a selection.
 */
package unnamed;

import binding.ViewBinding;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingLabelView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class IconThemePage extends BaseSettingsPage implements RadioGroup.OnCheckedChangeListener {

    /**
     * The preview ImageViews in slot order, first row then second; showPreviewIcons maps the
     * drawable at index i to slot i.
     */
    public final ArrayList previewViews = new ArrayList();
    /**
     * Despite its name, this holds the app items published by publishRecentIcons, not drawables;
     * applyThemeIcons copies it before handing it to the render task.
     */
    public final ArrayList previewDrawables = new ArrayList();
    public final HashMap iconPackCache = new HashMap();

    /**
     * While true, onCheckedChanged only records the group and returns, so programmatic setChecked
     * or clearCheck calls do not save a new selection.
     */
    public boolean ignoreCheckChanges;
    /**
     * Starts as the parent of emptyIconPackTips in setupViews; onCheckedChanged reassigns it to
     * whichever group reports a pack button.
     */
    public RadioGroup iconPackRadioGroup;
    public RadioGroup systemRadioGroup;

    /**
     * Set by detachFrom and cleared by setupViews; volatile because background callbacks read it
     * through isCurrentLoad.
     */
    public volatile boolean paused;
    /**
     * Bumped on every setupViews and detachFrom; a background load carries the value it started
     * with and its result is dropped once this has moved on.
     */
    public volatile int loadVersion;
    /**
     * Bumped by applyThemeIcons and detachFrom; showPreviewIcons ignores any render whose stamp no
     * longer matches.
     */
    public volatile int applyVersion;

    // Checks the radio button that matches the stored icon pack or system icon mode.
    public static void restoreSelection(IconThemePage page) {
        // The themed-icon option and its description are hidden when unsupported.
        if (!util.DeviceFeatures.themedIconSupported) {
            IconThemeBinding binding = (IconThemeBinding) page.binding;
            View[] views = {binding.sysThemedIcon, binding.sysThemedIconDesc};
            Rect rect = ViewUtils.tempRect;
            for (int i = 0; i < 2; i++) {
                views[i].setVisibility(View.GONE);
            }
        }
        IconPackManager preferences = getThemePrefs();
        String appliedIconPackPkg = preferences.getAppliedIconPackPkg(false);
        // Guard on so the setChecked calls below are not treated as user choices; the finally
        // block clears it on every exit, including the early return.
        page.ignoreCheckChanges = true;
        try {
            page.systemRadioGroup.clearCheck();
            page.iconPackRadioGroup.clearCheck();
            if (!TextUtils.isEmpty(appliedIconPackPkg)) {
                int childCount = page.iconPackRadioGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = page.iconPackRadioGroup.getChildAt(i);
                    if (childAt instanceof MaterialRadioButton) {
                        MaterialRadioButton materialRadioButton = (MaterialRadioButton) childAt;
                        Object tag = materialRadioButton.getTag();
                        // Pack buttons are recognised by an IconPack2 tag; if no button's package
                        // matches the stored one, both groups stay cleared.
                        if (tag != null && ((IconPack2) tag).packageName.equals(appliedIconPackPkg)) {
                            materialRadioButton.setChecked(true);
                            return;
                        }
                    }
                }
            } else {
                // Only modes 0 and 1 map to a button; any other stored value leaves the system
                // group cleared.
                int themedIcon = preferences.getThemedIcon(false);
                if (themedIcon == 0) {
                    ((IconThemeBinding) page.binding).sysDefault.setChecked(true);
                } else if (themedIcon == 1) {
                    ((IconThemeBinding) page.binding).sysThemedIcon.setChecked(true);
                }
            }
        } finally {
            page.ignoreCheckChanges = false;
        }
    }

    @Override
    public final void onConfigChanged(Configuration configuration) {
        // The pack group is null until setupViews, and nothing is restyled while detached.
        if (paused || iconPackRadioGroup == null) {
            return;
        }
        int childCount = iconPackRadioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = iconPackRadioGroup.getChildAt(i);
            if (childAt instanceof MaterialRadioButton) {
                MaterialRadioButton materialRadioButton = (MaterialRadioButton) childAt;
                // The color list is resolved again from the current context, so the text and
                // button tints follow the new configuration.
                ColorStateList colorStateList = getContext2().getColorStateList(R.color.panel_title_color);
                materialRadioButton.setTextColor(colorStateList);
                materialRadioButton.setButtonTintList(colorStateList);
            }
        }
    }

    @Override
    public final void detachFrom() {
        // Setting paused and bumping both stamps makes any load or render still running finish
        // without touching the views.
        paused = true;
        loadVersion++;
        applyVersion++;
        super.detachFrom();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.icon_theme_selector_layout, null, false);
        // viewId always names the view currently being looked up, so when a lookup returns null
        // the error below names the first missing view; for example a missing icon_preview_header
        // leaves viewId at that ID. Some views are only checked for presence and are not passed to
        // the binding.
        int viewId = R.id.empty_icon_pack_tips;
        DnaSettingItemView emptyIconPackTips = (DnaSettingItemView) ThemeUtils2.findViewInChildren(root, R.id.empty_icon_pack_tips);
        if (emptyIconPackTips != null) {
            viewId = R.id.group_host;
            if ((LinearLayout) ThemeUtils2.findViewInChildren(root, R.id.group_host) != null) {
                viewId = R.id.icon_pack_section;
                if ((DnaSettingDescView) ThemeUtils2.findViewInChildren(root, R.id.icon_pack_section) != null) {
                    viewId = R.id.icon_pack_source_host;
                    if ((RadioGroup) ThemeUtils2.findViewInChildren(root, R.id.icon_pack_source_host) != null) {
                        viewId = R.id.icon_preview_container;
                        if ((LinearLayout) ThemeUtils2.findViewInChildren(root, R.id.icon_preview_container) != null) {
                            viewId = R.id.icon_preview_first_row;
                            LinearLayout firstRow = (LinearLayout) ThemeUtils2.findViewInChildren(root, R.id.icon_preview_first_row);
                            if (firstRow != null) {
                                viewId = R.id.icon_preview_header;
                                if ((LinearLayout) ThemeUtils2.findViewInChildren(root, R.id.icon_preview_header) != null) {
                                    viewId = R.id.icon_preview_second_row;
                                    LinearLayout secondRow = (LinearLayout) ThemeUtils2.findViewInChildren(root, R.id.icon_preview_second_row);
                                    if (secondRow != null) {
                                        viewId = R.id.icon_preview_selected_info;
                                        TextView selectedInfo = (TextView) ThemeUtils2.findViewInChildren(root, R.id.icon_preview_selected_info);
                                        if (selectedInfo != null) {
                                            viewId = R.id.icon_preview_view_more;
                                            LinearLayout viewMore = (LinearLayout) ThemeUtils2.findViewInChildren(root, R.id.icon_preview_view_more);
                                            if (viewMore != null) {
                                                viewId = R.id.icon_source_host;
                                                RadioGroup sourceHost = (RadioGroup) ThemeUtils2.findViewInChildren(root, R.id.icon_source_host);
                                                if (sourceHost != null) {
                                                    viewId = R.id.icon_theme_options_scroll;
                                                    if ((DnaDampedNestContainer) ThemeUtils2.findViewInChildren(root, R.id.icon_theme_options_scroll) != null) {
                                                        viewId = R.id.search_more_icon_pack;
                                                        DnaSettingItemSingleView searchMoreIconPack = (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(root, R.id.search_more_icon_pack);
                                                        if (searchMoreIconPack != null) {
                                                            viewId = R.id.sys_default;
                                                            MaterialRadioButton sysDefault = (MaterialRadioButton) ThemeUtils2.findViewInChildren(root, R.id.sys_default);
                                                            if (sysDefault != null) {
                                                                viewId = R.id.sys_themed_icon;
                                                                MaterialRadioButton sysThemedIcon = (MaterialRadioButton) ThemeUtils2.findViewInChildren(root, R.id.sys_themed_icon);
                                                                if (sysThemedIcon != null) {
                                                                    viewId = R.id.sys_themed_icon_desc;
                                                                    DnaSettingLabelView sysThemedIconDesc = (DnaSettingLabelView) ThemeUtils2.findViewInChildren(root, R.id.sys_themed_icon_desc);
                                                                    if (sysThemedIconDesc != null) {
                                                                        return new IconThemeBinding(
                                                                                (LinearLayout) root, emptyIconPackTips, firstRow, secondRow,
                                                                                selectedInfo, viewMore, sourceHost, searchMoreIconPack,
                                                                                sysDefault, sysThemedIcon, sysThemedIconDesc);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required view is missing.
        ErrorReporter.failNull("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
        return null;
    }

    @Override
    public final void onSettingsUpdated(Set set) {
        if (paused) {
            return;
        }
        LauncherPreferences launcherPreferences = AppComponents.components.serviceContainer.get(LauncherPreferences.class);
        IconPackManager preferences = getThemePrefs();
        // The label depends only on the pack and themed-icon keys, while the preview also depends
        // on the theme color and its source, so all four keys trigger a re-render.
        boolean iconKeyChanged = (set.contains(preferences.appliedIconPackPkg.key) || set.contains(preferences.themedIcon.key));
        launcherPreferences.getClass();
        boolean colorChanged = set.contains("theme_color");
        boolean colorSourceChanged = set.contains("theme_color_source");
        if (colorChanged || colorSourceChanged || iconKeyChanged) {
            if (iconKeyChanged) {
                updateSelectedLabel();
            }
            // Preferences are read again here so the render uses the values that were just
            // written.
            IconPackManager currentPreferences = getThemePrefs();
            String appliedIconPackPkg = currentPreferences.getAppliedIconPackPkg(false);
            applyThemeIcons(currentPreferences.getThemedIcon(false), appliedIconPackPkg);
        }
    }

    public final void addPlaceholderIcons(LinearLayout linearLayout) {
        // Five cells per row: a 42dp image centred in a 52dp, equal-weight
        // cell. Two rows give the 10 preview slots.
        int dpToPxInt = LauncherUtils.dpToPxInt(42.0f);
        int dpToPxInt2 = LauncherUtils.dpToPxInt(52.0f);
        for (int i = 0; i < 5; i++) {
            FrameLayout frameLayout = new FrameLayout(getContext2());
            linearLayout.addView(frameLayout, new LinearLayout.LayoutParams(0, dpToPxInt2, 1.0f));
            ImageView imageView = new ImageView(getContext2());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Empty slots keep their space.
            imageView.setVisibility(View.INVISIBLE);
            frameLayout.addView(imageView, new FrameLayout.LayoutParams(dpToPxInt, dpToPxInt, Gravity.CENTER));
            // Called for the first row and then the second, so slots 0 to 4 are the first row and
            // 5 to 9 the second.
            previewViews.add(imageView);
        }
    }

    public final void applyIconSelection(int themedIcon, String iconPackPkg, String label) {
        IconPackManager preferences = getThemePrefs();
        String appliedIconPackPkg = preferences.appliedIconPackPkg.key;
        String themedIconKey = preferences.themedIcon.key;
        // The preference keys are passed along with the new values and label; the work goes
        // through ThreadUtils.executeSerial, the same path applyThemeIcons uses for rendering.
        IconPakHolder runnable = new IconPakHolder(this, preferences, iconPackPkg, themedIcon, label, appliedIconPackPkg, themedIconKey);
        ThreadUtils.executeSerial(runnable);
    }

    public final void showPreviewIcons(int version, List drawables) {
        // A render that finishes after a newer applyThemeIcons call, or after detach, is
        // discarded; for example results stamped 5 arriving once applyVersion is 6 are ignored.
        if (paused || version != applyVersion) {
            return;
        }
        for (int i = 0; i < previewViews.size(); i++) {
            ImageView imageView = (ImageView) previewViews.get(i);
            Drawable drawable = null;
            // Slots beyond the list, or with a null drawable, are emptied and hidden, so an empty
            // list hides all ten.
            if (i < drawables.size()) {
                drawable = (Drawable) drawables.get(i);
            }
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(drawable == null ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public final void clearIconPackSelection() {
        // Returns early when nothing is checked (-1), so no guarded clear and no check-change
        // callback happen.
        if (iconPackRadioGroup == null || iconPackRadioGroup.getCheckedRadioButtonId() == -1) {
            return;
        }
        ignoreCheckChanges = true;
        try {
            iconPackRadioGroup.clearCheck();
        } finally {
            ignoreCheckChanges = false;
        }
    }

    /**
     * Background loads call this before and after their work; a reload or a detach makes every
     * older load stale.
     */
    public final boolean isCurrentLoad(int version) {
        return !paused && version == loadVersion;
    }

    public final void applyThemeIcons(int themedIcon, String iconPackPkg) {
        // Before setupViews has added the placeholders there is nowhere to draw, so nothing is
        // queued.
        if (previewViews.isEmpty()) {
            return;
        }
        // The stamp is taken before any early return, so even the empty case below supersedes
        // renders still in flight.
        int version = applyVersion + 1;
        applyVersion = version;
        ArrayList arrayList = previewDrawables;
        // A copy goes to the background task, so a later clear and refill of previewDrawables on
        // the main thread cannot change the list it walks.
        ArrayList items = new ArrayList(arrayList);
        if (items.isEmpty()) {
            showPreviewIcons(version, Collections.EMPTY_LIST);
            return;
        }
        // A null package is passed on as the empty string, which is how the system options are
        // stored by onCheckedChanged.
        String pkg = iconPackPkg == null ? "" : iconPackPkg;
        ColorScheme colorScheme;
        try {
            LauncherPreferences launcherPreferences = AppComponents.components.serviceContainer.get(LauncherPreferences.class);
            launcherPreferences.getClass();
            int themeColor = LauncherPreferences.getThemeColor();
            colorScheme = new ColorScheme(themeColor);
        } catch (RuntimeException e) {
            // If the theme color cannot be read, rendering still goes ahead with a scheme built
            // from -1.
            colorScheme = new ColorScheme(-1);
        }
        IconRunnable runnable = new IconRunnable(this, items, pkg, colorScheme, themedIcon, version);
        ThreadUtils.executeSerial(runnable);
    }

    public static IconPackManager getThemePrefs() {
        return AppComponents.components.serviceContainer.get(IconPackManager.class);
    }

    public static void queryRecentIcons(IconThemePage service, int version, List list, LauncherDatabase database) {
        if (!service.isCurrentLoad(version)) {
            return;
        }
        // Counts how many of the ten slots are still free; with three items supplied, seven more
        // are asked for, and with ten or more the list is published as is.
        int size = 10 - list.size();
        if (size <= 0) {
            service.publishRecentIcons(version, list);
            return;
        }
        database.getClass();
        AppLabelRepository appLabelRepository = LauncherDatabase.getRepository(AppLabelRepository.class);
        // Keys of the items already held, skipping null items and empty keys, are passed to the
        // query so it can avoid repeating those apps.
        HashSet hashSet = new HashSet();
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                LauncherAppItem appLabel = (LauncherAppItem) it.next();
                if (appLabel != null && !TextUtils.isEmpty(appLabel.getKey())) {
                    hashSet.add(appLabel.getKey());
                }
            }
        }
        StateHolder callback = new StateHolder(service, version, list, 14);
        // With no usable keys the repository is asked for ten items directly; otherwise the free
        // count and key list go to a background task, and both paths report through the same
        // versioned callback.
        if (hashSet.isEmpty()) {
            appLabelRepository.loadAt(10, callback);
            return;
        }
        ArrayList arrayList = new ArrayList(hashSet);
        BackgroundTask3 runnable = new BackgroundTask3(appLabelRepository, size, arrayList, callback, 7);
        DaoBase.runInBackground(runnable);
    }

    /**
     * Keeps the first occurrence of each key, first list before the second, up to ten items; for
     * example keys a, b, a, c and then c, d merge to a, b, c, d.
     */
    public static ArrayList mergeIconLists(List list, List otherList) {
        ArrayList arrayList = new ArrayList();
        HashSet hashSet = new HashSet();
        addUniqueIcons(arrayList, hashSet, list);
        addUniqueIcons(arrayList, hashSet, otherList);
        return arrayList.size() <= 10 ? arrayList : new ArrayList(arrayList.subList(0, 10));
    }

    public static void addUniqueIcons(ArrayList result, HashSet hashSet, List list) {
        // Nothing is added once the result already holds ten items, so the second list only fills
        // the slots the first left free.
        if (list == null || list.isEmpty() || result.size() >= 10) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LauncherAppItem appLabel = (LauncherAppItem) it.next();
            // HashSet.add returns false for a key already seen, so duplicates are skipped; null
            // items and empty keys are never added.
            if (appLabel != null && !TextUtils.isEmpty(appLabel.getKey()) && hashSet.add(appLabel.getKey())) {
                result.add(appLabel);
                if (result.size() >= 10) {
                    return;
                }
            }
        }
    }

    public final void publishRecentIcons(int version, List list) {
        // Merging with an empty list removes duplicate keys and trims the list to ten before it
        // reaches the main thread.
        ArrayList items = mergeIconLists(list, Collections.EMPTY_LIST);
        // On the main thread the apps become the preview's and their icons are drawn again, as
        // IconShapePickerFragment's ReloadTask 19 does for the shape page.
        ThreadUtils.runOnMainThread(() -> {
            if (isCurrentLoad(version)) {
                previewDrawables.clear();
                previewDrawables.addAll(items);
                IconPackManager prefs = getThemePrefs();
                applyThemeIcons(prefs.getThemedIcon(false), prefs.getAppliedIconPackPkg(false));
            }
        });
    }

    public final void showSelectedTheme(String name) {
        String label;
        // An empty name falls back to the system default label.
        if (TextUtils.isEmpty(name)) {
            label = getContext2().getString(R.string.icon_sys_default);
        } else {
            label = name;
        }
        ((IconThemeBinding) binding).selectedInfo.setText(getContext2().getString(R.string.icon_preview_selected_theme, label));
        // Refreshed together with the label so the view-more row matches the stored pack.
        updateMoreVisibility();
    }

    public final void updateSelectedLabel() {
        String appliedIconThemeName;
        IconPackManager preferences = getThemePrefs();
        String storedThemeName = preferences.getAppliedIconThemeName();
        // Label precedence: the stored theme name, then the applied pack's package, then the
        // themed-icon label when the mode is 1, otherwise the default label.
        if (!TextUtils.isEmpty(storedThemeName)) {
            appliedIconThemeName = storedThemeName;
        } else if (!TextUtils.isEmpty(preferences.getAppliedIconPackPkg(false))) {
            appliedIconThemeName = preferences.getAppliedIconPackPkg(false);
        } else if (preferences.getThemedIcon(false) == 1) {
            appliedIconThemeName = getContext2().getString(R.string.icon_sys_themed_icon);
        } else {
            appliedIconThemeName = getContext2().getString(R.string.icon_sys_default);
        }
        showSelectedTheme(appliedIconThemeName);
    }

    public final void updateMoreVisibility() {
        IconPackManager preferences = getThemePrefs();
        LinearLayout viewMore = ((IconThemeBinding) binding).viewMore;
        int visibility;
        // 8 is View.GONE and 0 is View.VISIBLE: the row shows only while an icon pack package is
        // stored.
        if (TextUtils.isEmpty(preferences.getAppliedIconPackPkg(false))) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        viewMore.setVisibility(visibility);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton;
        // The group is recorded before the guard check, so even programmatic changes update which
        // group is system and which holds packs; a cleared pack group (-1) is not recorded.
        if (checkedId != R.id.sys_default && checkedId != R.id.sys_themed_icon) {
            if (checkedId != -1) {
                iconPackRadioGroup = group;
            }
        } else {
            systemRadioGroup = group;
        }
        // Checks made by restoreSelection or by the clears below stop here.
        if (ignoreCheckChanges) {
            return;
        }
        // System choices clear any checked pack and store mode 0 or 1 with an empty package.
        if (checkedId == R.id.sys_default) {
            clearIconPackSelection();
            applyIconSelection(0, "", getContext2().getString(R.string.icon_sys_default));
            return;
        }
        if (checkedId == R.id.sys_themed_icon) {
            clearIconPackSelection();
            applyIconSelection(1, "", getContext2().getString(R.string.icon_sys_themed_icon));
            return;
        }
        // Only a button tagged with an IconPack2 counts as a pack choice; anything else is
        // ignored.
        radioButton = (RadioButton) group.findViewById(checkedId);
        if (radioButton == null) {
            return;
        }
        Object tag = radioButton.getTag();
        if (!(tag instanceof IconPack2)) {
            return;
        }
        IconPack2 iconPack = (IconPack2) tag;
        // Guarded so clearing the system group does not re-enter this method and apply the
        // default.
        ignoreCheckChanges = true;
        try {
            if (systemRadioGroup != null) {
                systemRadioGroup.clearCheck();
            }
        } finally {
            ignoreCheckChanges = false;
        }
        String pkg = iconPack.packageName;
        String name = iconPack.label;
        // A pack without a label is shown under its package name; packs are always stored with
        // mode 0.
        if (TextUtils.isEmpty(name)) {
            name = pkg;
        }
        applyIconSelection(0, pkg, name);
    }

    @Override
    public final int getLayoutId() {
        return R.string.icon_source;
    }

    @Override
    public final void setupViews() {
        paused = false;
        // Placeholders are added only once, since setupViews can run again on the same page.
        if (previewViews.isEmpty()) {
            addPlaceholderIcons(((IconThemeBinding) binding).firstRow);
            addPlaceholderIcons(((IconThemeBinding) binding).secondRow);
        }
        updateSelectedLabel();
        IconThemeBinding binding = (IconThemeBinding) this.binding;
        systemRadioGroup = binding.iconSourceHost;
        // The pack buttons live in the RadioGroup that holds emptyIconPackTips.
        iconPackRadioGroup = (RadioGroup) binding.emptyIconPackTips.getParent();
        systemRadioGroup.setOnCheckedChangeListener(this);
        iconPackRadioGroup.setOnCheckedChangeListener(this);

        // The new stamp invalidates loads from an earlier setup; both background tasks are created
        // with this page.
        int version = loadVersion + 1;
        loadVersion = version;
        LauncherDatabase.runOnBackground(new VersionedTask(this, version, 13));
        LauncherDatabase.runOnBackground(new TaggedWrapper(24, this));

        // emptyIconPackTips and searchMoreIconPack share the listener built with 0, while viewMore
        // gets its own built with 1.
        SettingClickListener listener = new SettingClickListener(this, 0);
        setClickAction(binding.viewMore, new SettingClickListener(this, 1));
        setClickAction(binding.emptyIconPackTips, listener);
        setClickAction(binding.searchMoreIconPack, listener);
    }
}
