/*
 * Builds and drives a font settings page where the user picks one of four system typefaces, a
 * downloadable font, or a font file from the local cache, and previews the choice on a FlowText
 * view. The choice is stored in FontSettings as a type (0 system, 1 downloadable, 2 cached file)
 * plus a font name, and for type 2 the file path goes into customFontPathSetting. setupViews
 * resolves the services, adds one radio item per cached font file with rebuildFontItems, and then
 * calls refreshFontOptions, which pushes the stored choice into the radio group and the
 * recent-font chips. User taps come back through onCheckedChanged, which writes the settings and
 * refreshes the description and preview. onStart and the two handled events rerun the refresh, so
 * the views follow changes made elsewhere.
 */
package unnamed;

import com.google.android.material.chip.Chip;

import binding.ViewBinding;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.adapter.view.FlowText;
import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.radio.RadioItem;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * The page listens to its own font radio group; refreshFontOptions detaches and reattaches this
 * listener around its programmatic checks.
 */
public final class FontSettingsFragment extends BaseSettingsPage implements RadioGroup.OnCheckedChangeListener {
    /**
     * Font type, name and path settings, resolved in setupViews; nearly every method below reads
     * it, so it is null until setup has run.
     */
    public FontSettings fontSettings;
    public LauncherPrefs cloudFontService;
    public boolean loaded;
    /**
     * RadioItems created for cached font files, in file-list order; fontItemIds and fontItemsById
     * hold the same items keyed by their generated view id, and rebuildFontItems clears and
     * refills all three together.
     */
    public ArrayList fontItems;
    public HashSet fontItemIds;
    public HashMap fontItemsById;
    /**
     * Tagged with ProFeature.CLOUD_FONTS; detachFrom releases its dialog before the page detaches.
     */
    public final TaggedHolder3 cloudFontsState = new TaggedHolder3(ProFeature.CLOUD_FONTS);
    // the most used app labels (StateHolder5 kind 12 fills it)
    public final ContextHolder4 holder = new ContextHolder4();

    /** The rewarded access state of the page's cloud fonts. */
    public final TaggedHolder3 getState() {
        return cloudFontsState;
    }

    public static ViewBinding bindingOf(FontSettingsFragment fragment) {
        return fragment.binding;
    }

    // ── Lifecycle ──

    @Override
    public final void setupViews() {
        // The container is cast to ServiceRegistry2 for both lookups, and each result is cast to
        // the requested class.
        AppContainer services = AppContainer.instance;
        fontSettings = (FontSettings) ((ServiceRegistry2) services).get(FontSettings.class);
        cloudFontService = (LauncherPrefs) ((ServiceRegistry2) services).get(LauncherPrefs.class);

        // Fresh collections are created on every setup, and they must exist before
        // rebuildFontItems runs. The file items must in turn exist before refreshFontOptions,
        // because its type 2 case searches fontItems and resets the setting when nothing matches.
        fontItems = new ArrayList();
        fontItemIds = new HashSet();
        fontItemsById = new HashMap();

        // The label load is posted through AsyncDataStore.runOnMainThread with the StateHolder5
        // callback, so setup does not wait for it.
        AppLabelRepository labelRepo = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        StateHolder5 callback = new StateHolder5(12, this);
        AsyncDataStore.runOnMainThread(new MultiTaskRunnable2(14, labelRepo, callback));

        // Custom font file list
        rebuildFontItems();

        // Set current font selection
        refreshFontOptions();

        // Styling
        GridUtils.applyTint(((FontConfigLayoutBinding) binding).fontDefault);
        // Each fixed font button gets the same tint; custom items are tinted when rebuildFontItems
        // creates them.
        GridUtils.applyTint(((FontConfigLayoutBinding) binding).fontSerif);
        GridUtils.applyTint(((FontConfigLayoutBinding) binding).fontSansSerif);
        GridUtils.applyTint(((FontConfigLayoutBinding) binding).fontMonospace);
        GridUtils.applyTint(((FontConfigLayoutBinding) binding).downloadableFonts);

        // Listeners
        ((FontConfigLayoutBinding) binding).browseCustomFont.setOnClickListener(new AddCustomClickListener(20, this));
        // The browse-all button uses setClickAction with a TaskRunnable6 of kind 11, while the
        // custom-font button gets a plain click listener.
        setClickAction(((FontConfigLayoutBinding) binding).browseAll, new TaskRunnable6(11, this));
    }

    @Override
    public final void onResumeContent() {
        // After the base resume, a TaskRunnable6 of kind 10 is enqueued on the container's info
        // dao; onCheckedChanged enqueues the same task after each change.
        super.onResumeContent();
        InfoDao dao = (InfoDao) AppContainer.instance.info;
        dao.enqueue(new TaskRunnable6(10, dao));
    }

    @Override
    public final void onStart() {
        // Refreshing on every start makes a font change made while the page was hidden appear in
        // the radio group, chips and preview.
        super.onStart();
        refreshFontOptions();
    }

    @Override
    public final void detachFrom() {
        // The cloud-font state's dialog is released before the base detach runs.
        cloudFontsState.releaseDialog();
        super.detachFrom();
    }

    @Override
    public final int[] getEventIds() {
        // These are the only two ids onEvent acts on.
        return new int[]{2147483645, 2147483642};
    }

    @Override
    public final void onEvent(int id, Object arg) {
        // For the first id the file items are rebuilt before the refresh, so the type 2 search
        // never runs over stale items; the second id only refreshes the selection.
        if (id == 2147483645) {
            rebuildFontItems();
            refreshFontOptions();
        } else if (id == 2147483642) {
            refreshFontOptions();
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated without a parent; the root is later cast to DnaDampedNestContainer, so the
        // layout's root must be of that type.
        View root = inflater.inflate(R.layout.font_config_layout, null, false);
        // missingId is set just before each lookup, so when the chain stops it names the first
        // absent view. For example, if font_serif is missing, the report names font_serif and the
        // views after it are never searched.
        int missingId = R.id.browse_custom_font;
        MaterialButton browseCustomFont = (MaterialButton) ViewFinder2.findViewByIdRecursive(root, R.id.browse_custom_font);
        if (browseCustomFont != null) {
            missingId = R.id.btnBrowseAll;
            MaterialButton browseAll = (MaterialButton) ViewFinder2.findViewByIdRecursive(root, R.id.btnBrowseAll);
            if (browseAll != null) {
                missingId = R.id.cloud_fonts_container;
                HorizontalScrollView cloudFontsContainer = (HorizontalScrollView) ViewFinder2.findViewByIdRecursive(root, R.id.cloud_fonts_container);
                if (cloudFontsContainer != null) {
                    missingId = R.id.cloud_fonts_selector;
                    ChipGroup cloudFontsSelector = (ChipGroup) ViewFinder2.findViewByIdRecursive(root, R.id.cloud_fonts_selector);
                    if (cloudFontsSelector != null) {
                        missingId = R.id.downloadable_fonts;
                        RadioItem downloadableFonts = (RadioItem) ViewFinder2.findViewByIdRecursive(root, R.id.downloadable_fonts);
                        if (downloadableFonts != null) {
                            missingId = R.id.flow_display;
                            FlowText flowDisplay = (FlowText) ViewFinder2.findViewByIdRecursive(root, R.id.flow_display);
                            if (flowDisplay != null) {
                                missingId = R.id.font_default;
                                MaterialRadioButton fontDefault = (MaterialRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.font_default);
                                if (fontDefault != null) {
                                    missingId = R.id.font_monospace;
                                    MaterialRadioButton fontMonospace = (MaterialRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.font_monospace);
                                    if (fontMonospace != null) {
                                        missingId = R.id.font_sans_serif;
                                        MaterialRadioButton fontSansSerif = (MaterialRadioButton) ViewFinder2.findViewByIdRecursive(root,
                                                R.id.font_sans_serif);
                                        if (fontSansSerif != null) {
                                            missingId = R.id.font_serif;
                                            MaterialRadioButton fontSerif = (MaterialRadioButton) ViewFinder2.findViewByIdRecursive(root,
                                                    R.id.font_serif);
                                            if (fontSerif != null) {
                                                missingId = R.id.font_source_host;
                                                RadioGroup fontSourceHost = (RadioGroup) ViewFinder2.findViewByIdRecursive(root, R.id.font_source_host);
                                                if (fontSourceHost != null) {
                                                    missingId = R.id.group_host;
                                                    // group_host is only checked for presence and is not
                                                    // kept in the binding.
                                                    if ((LinearLayoutCompat) ViewFinder2.findViewByIdRecursive(root, R.id.group_host) != null) {
                                                        DnaDampedNestContainer container = (DnaDampedNestContainer) root;
                                                        missingId = R.id.selected_font_desc;
                                                        DnaSettingDescView selectedFontDesc = (DnaSettingDescView) ViewFinder2.findViewByIdRecursive(root,
                                                                R.id.selected_font_desc);
                                                        if (selectedFontDesc != null) {
                                                            return new FontConfigLayoutBinding(container, browseCustomFont, browseAll,
                                                                    cloudFontsContainer, cloudFontsSelector, downloadableFonts,
                                                                    flowDisplay, fontDefault, fontMonospace, fontSansSerif,
                                                                    fontSerif, fontSourceHost, selectedFontDesc);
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
        // The missing view's resource name is reported, and null is returned instead of throwing.
        ErrorReporter5.report("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    // ── Font rendering ──

    public final void applyTypeface() {
        // The stored type decides the preview. Type 0 maps the name to a built-in family, type 1
        // loads the font by name asynchronously, and type 2 loads it from the saved file path.
        int type = fontSettings.getFontType(false);
        String fontName = fontSettings.getFontName(false);
        Typeface tf = null;
        switch (type) {
            case 0:
                String[] items = getContext2().getResources().getStringArray(R.array.sys_font_arr);
                // Entries 0 to 3 of sys_font_arr pair with DEFAULT, SERIF, SANS_SERIF and
                // MONOSPACE in that order, so the array needs at least four entries. A name that
                // matches none returns early and leaves the preview unchanged.
                if (TextUtils.equals(fontName, items[0])) tf = Typeface.DEFAULT;
                else if (TextUtils.equals(fontName, items[1])) tf = Typeface.SERIF;
                else if (TextUtils.equals(fontName, items[2])) tf = Typeface.SANS_SERIF;
                else if (TextUtils.equals(fontName, items[3])) tf = Typeface.MONOSPACE;
                else return;
                break;
            case 1:
                // tf stays null on this path, so nothing is set at the end. The font goes to a
                // TypefaceCallback built with mode 1, while showCustomFontItem uses mode 0 for the
                // same kind of load.
                FontModeAction mode = new FontModeAction(this, 1);
                InfoDao.loadFont(fontName, new TypefaceCallback(this, mode));
                break;
            case 2:
                // Loads from the path that onCheckedChanged copied from the selected item's tag,
                // not from the font name.
                tf = Typeface.createFromFile((String) fontSettings.customFontPathSetting.getValue());
                break;
        }
        // Any type other than 0, 1 or 2 leaves tf null and changes nothing.
        if (tf != null) ((FontConfigLayoutBinding) binding).flowDisplay.setTypeface(tf);
    }

    // ── Font options ──

    public final void rebuildFontItems() {
        // Only the views added by an earlier call are removed, so the fixed system and
        // downloadable buttons stay in the group. All three collections are then cleared together
        // so they stay in step.
        for (RadioItem item : (ArrayList<RadioItem>) fontItems) ((FontConfigLayoutBinding) binding).fontSourceHost.removeView(item);
        fontItems.clear();
        fontItemIds.clear();
        fontItemsById.clear();

        // One RadioItem is made per cached font file, in list order; an empty list leaves only the
        // fixed buttons.
        List cachedFonts = IconEditHelper.listCachedFonts(CoreApplication.instance);
        for (int i = 0; i < cachedFonts.size(); i++) {
            File cName = (File) cachedFonts.get(i);
            // Each item shows its title in the typeface read from its own file.
            Typeface customTypeface = Typeface.createFromFile(cName);

            RadioItem item = new RadioItem(getContext2());
            item.setTypeface(customTypeface);
            // The title is the file name, which onCheckedChanged stores as the font name and
            // refreshFontOptions later matches. The tag keeps the absolute path for the type 2
            // file load.
            item.setTitleAndSubtitle(cName.getName(), "");
            item.setTag(cName.getAbsolutePath());
            item.setupRadioButton(R.drawable.ic_more_vertical);
            GridUtils.applyTint(item);
            // A generated id keeps each item apart from the layout's fixed ids; onCheckedChanged
            // recognises custom items through fontItemIds.
            item.setId(View.generateViewId());

            boolean isCustom = false;
            // The trailing drawable gets its own listener holding the font file, separate from
            // radio selection.
            item.setOnRadioDrawableClickListener(new FontDrawableClickListener(this, cName));

            // The same item is stored in all three collections under the same id.
            fontItems.add(item);
            fontItemIds.add(item.getId());
            fontItemsById.put(item.getId(), item);

            // Items are full width with wrapped height and are appended after the existing
            // children of the group.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            ((FontConfigLayoutBinding) binding).fontSourceHost.addView(item, params);
        }
    }

    /**
     * Pushes the stored settings into the views in a fixed order: the downloadable item title, the
     * recent-font chips, then the radio check, and finally the description and preview.
     */
    public final void refreshFontOptions() {
        String cloudFont = fontSettings.getCloudFontName(false);
        showCustomFontItem(cloudFont);

        // Recents are reloaded and the chip group is emptied on every call, so chips are never
        // duplicated.
        fontSettings.loadRecentFonts();
        List recents = fontSettings.recentFonts;
        ((FontConfigLayoutBinding) binding).cloudFontsSelector.removeAllViews();

        // lastIdx is the chip count, used below to find the last chip.
        int lastIdx = recents.size();
        for (int i = 0; i < lastIdx; i++) {
            String name = (String) recents.get(i);
            Chip chip = new Chip(getContext2());
            chip.setCheckable(true);
            chip.setText(name);
            LauncherUtils2.applyChipColors(chip);
            // The chip for the current downloadable font starts checked, and a DeferredTask of
            // kind 23 is posted on it to run later on the UI thread.
            if (TextUtils.equals(name, cloudFont)) {
                chip.setChecked(true);
                chip.post(new DeferredTask(23, this, chip));
            }
            ViewGroup.MarginLayoutParams params = new OverlayLayoutParams(OverlayLayoutParams.WRAP_CONTENT, OverlayLayoutParams.WRAP_CONTENT);
            // With three chips, chip 0 gets the start margin, chip 2 gets the end margin and chip
            // 1 gets none. With one chip, index 0 is also the last, and the else-if gives it only
            // the start margin.
            if (i == 0) {
                params.setMarginStart(AppUtils5.getDimenPixels(R.dimen.primary_chip_item_padding_start));
            } else if (i == lastIdx - 1) {
                params.setMarginEnd(AppUtils5.getDimenPixels(R.dimen.primary_item_icon_padding_h));
            }
            ((FontConfigLayoutBinding) binding).cloudFontsSelector.addView(chip, params);
        }
        ((FontConfigLayoutBinding) binding).cloudFontsSelector.setOnCheckedStateChangeListener(new DispatchingHandler(11, this));

        ((FontConfigLayoutBinding) binding).fontSourceHost.setOnCheckedChangeListener(null);

        // The group listener was removed just above, so the setChecked calls below do not reach
        // onCheckedChanged and write the settings back. It is restored on both exits.
        int type = fontSettings.getFontType(false);
        switch (type) {
            case 0:
                // A system name that matches none of the four entries leaves whatever was checked
                // before.
                String systemFont = fontSettings.getFontName(false);
                String[] items = getContext2().getResources().getStringArray(R.array.sys_font_arr);
                if (TextUtils.equals(systemFont, items[0])) ((FontConfigLayoutBinding) binding).fontDefault.setChecked(true);
                else if (TextUtils.equals(systemFont, items[1])) ((FontConfigLayoutBinding) binding).fontSerif.setChecked(true);
                else if (TextUtils.equals(systemFont, items[2])) ((FontConfigLayoutBinding) binding).fontSansSerif.setChecked(true);
                else if (TextUtils.equals(systemFont, items[3])) ((FontConfigLayoutBinding) binding).fontMonospace.setChecked(true);
                break;
            // The downloadable item stands for the stored type 1 font; showCustomFontItem already
            // set its title at the top of this method.
            case 1:
                ((FontConfigLayoutBinding) binding).downloadableFonts.setChecked(true);
                break;
            case 2:
                // The stored font name is matched against each item's title, which
                // rebuildFontItems set to the file name, and the first match is checked.
                String fontName = fontSettings.getFontName(false);
                Iterator iter = fontItems.iterator();
                while (true) {
                    // This branch is also reached when the cache holds no files. Because this path
                    // returns before the shared tail, it restores the listener and updates the
                    // description and preview itself.
                    if (!iter.hasNext()) {
                        // The selected custom font file is gone: fall back to the default system font
                        fontSettings.setFontType(0);
                        String[] sysFonts = getContext2().getResources().getStringArray(R.array.sys_font_arr);
                        fontSettings.setFontName(sysFonts[0]);
                        ((FontConfigLayoutBinding) binding).fontSourceHost.setOnCheckedChangeListener(this);
                        updateDescription();
                        applyTypeface();
                        return;
                    }
                    RadioItem item = (RadioItem) iter.next();
                    if (TextUtils.equals(item.getText(), fontName)) {
                        item.setChecked(true);
                        break;
                    }
                }
                break;
        }
        ((FontConfigLayoutBinding) binding).fontSourceHost.setOnCheckedChangeListener(this);
        updateDescription();
        applyTypeface();
    }

    /**
     * Titles the downloadable radio item with the given name and loads that font by name, handing
     * the result to a TypefaceCallback with mode 0.
     */
    public final void showCustomFontItem(String fontName) {
        ((FontConfigLayoutBinding) binding).downloadableFonts.setTitleAndSubtitle(fontName, "");
        FontModeAction mode = new FontModeAction(this, 0);
        InfoDao.loadFont(fontName, new TypefaceCallback(this, mode));
    }

    public final void updateDescription() {
        String name = fontSettings.getFontName(false);
        // selected_font_desc is formatted with the stored font name and written into the
        // description view held by selectedFontDesc.
        String desc = getContext2().getString(R.string.selected_font_desc, name);
        ((SettingDescriptionHolder) ((FontConfigLayoutBinding) binding).selectedFontDesc.holder).descriptionView.setText(desc);
    }

    // ── Check changed ──

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checks run in this order: the downloadable item, then the generated custom ids, then the
        // four fixed system buttons. An id matching none of them changes no setting but still
        // refreshes the description and preview and reports the key.
        if (checkedId == ((FontConfigLayoutBinding) binding).downloadableFonts.getId()) {
            fontSettings.setFontType(1);
            // The font name is set from getCloudFontName called with true; the other reads of it
            // in this page pass false.
            fontSettings.setFontName(fontSettings.getCloudFontName(true));
        } else if (fontItemIds.contains(checkedId)) {
            RadioItem item = (RadioItem) fontItemsById.get(checkedId);
            // A missing map entry or a null title returns before anything is written or reported.
            if (item == null) return;
            CharSequence title = item.getText();
            if (title == null) return;
            fontSettings.setFontType(2);
            fontSettings.setFontName(title.toString());
            // The tag set in rebuildFontItems supplies the file path that applyTypeface loads for
            // type 2.
            fontSettings.customFontPathSetting.setValue((String) item.getTag());
        } else {
            // The index order matches applyTypeface: 0 default, 1 serif, 2 sans serif, 3
            // monospace.
            String[] sysFonts = getContext2().getResources().getStringArray(R.array.sys_font_arr);
            if (checkedId == ((FontConfigLayoutBinding) binding).fontDefault.getId()) {
                fontSettings.setFontType(0);
                fontSettings.setFontName(sysFonts[0]);
            } else if (checkedId == ((FontConfigLayoutBinding) binding).fontSerif.getId()) {
                fontSettings.setFontType(0);
                fontSettings.setFontName(sysFonts[1]);
            } else if (checkedId == ((FontConfigLayoutBinding) binding).fontSansSerif.getId()) {
                fontSettings.setFontType(0);
                fontSettings.setFontName(sysFonts[2]);
            } else if (checkedId == ((FontConfigLayoutBinding) binding).fontMonospace.getId()) {
                fontSettings.setFontType(0);
                fontSettings.setFontName(sysFonts[3]);
            }
        }
        // Description and preview are refreshed from the new settings, and then only the font name
        // key is reported as changed, even when the type changed as well.
        updateDescription();
        applyTypeface();
        reportKeyChange(fontSettings.fontNameSetting.key);
        // Enqueues the same info dao task as onResumeContent.
        InfoDao dao = (InfoDao) AppContainer.instance.info;
        dao.enqueue(new TaskRunnable6(10, dao));
    }

    @Override
    public final int getLayoutId() {
        return R.string.fonts;
    }
}
