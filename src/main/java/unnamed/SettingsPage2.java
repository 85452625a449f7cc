/*
 * Runs one of ten settings screens chosen by the final pageId, and every overridden method
 * switches on that id. createBinding inflates the page's layout, checks its required child views
 * and wraps them in a page-specific binding; setupViews then wires click, seek bar and radio
 * listeners and fills summaries, and the resume, pause, event and settings-update hooks refresh
 * the same views later. All of them share the inherited binding field and cast it to their page's
 * type, so each helper works only on the page that built that binding. Settings and services are
 * fetched from the AppContainer service registry on each call rather than kept in fields.
 */
package unnamed;

import binding.ViewBinding;
import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeFolderHeroPreviewView;
import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeLargeFolderPreviewView;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescDetailView;
import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 设置子页面，按 pageId 切换内容：功能介绍、备份与恢复、文件夹、文件夹形状、大文件夹、小文件夹、
 * 图标、交叉推广、私密空间、壁纸。
 */
public final class SettingsPage2 extends BaseSettingsPage {

    /** 功能介绍页的条目：标题、描述、配图。 */
    public static final IntTriple[] FEATURES = {
            new IntTriple(R.string.about_feature_themes_title,
                    R.string.about_feature_themes_desc,
                    R.drawable.feature_themes_icons),
            new IntTriple(R.string.about_feature_holo_title,
                    R.string.about_feature_holo_desc,
                    R.drawable.feature_holo_3d),
            new IntTriple(R.string.about_feature_privacy_title,
                    R.string.about_feature_privacy_desc,
                    R.drawable.feature_privacy),
            new IntTriple(R.string.about_feature_app_drawer_title,
                    R.string.about_feature_app_drawer_desc,
                    R.drawable.feature_app_drawer_categories),
            new IntTriple(R.string.about_feature_gestures_title,
                    R.string.about_feature_gestures_desc,
                    R.drawable.feature_gestures),
            new IntTriple(R.string.about_feature_backup_title,
                    R.string.about_feature_backup_desc,
                    R.drawable.feature_backup_restore),
            new IntTriple(R.string.about_feature_pro_title,
                    R.string.about_feature_pro_desc,
                    R.drawable.feature_pro_ad_free)
    };

    // 选项 key，与对应 string-array 的下标一一对应。
    public static final String[] PREVIEW_MODE_KEYS = {"open_target", "scroll_canvas"};
    /**
     * Listed in the same order as the large_folder_open_target_style_options labels, because
     * selectDescValue pairs keys and labels by position; a stored style matching neither key shows
     * the label at index 0, the one paired with stacked.
     */
    public static final String[] OPEN_TARGET_STYLE_KEYS = {"stacked", "four_grid"};
    /**
     * Paired by position with large_folder_swipe_direction_options; updateOpenTargetState looks up
     * getCanvasDirection's value here, so vertical selects label 1 and an unrecognized value falls
     * back to label 0.
     */
    public static final String[] SWIPE_DIRECTION_KEYS = {"horizontal", "vertical"};

    /**
     * 页面标识。
     * <ul>
     *   <li>{@code 0} = 功能介绍</li>
     *   <li>{@code 1} = 备份与恢复</li>
     *   <li>{@code 2} = 文件夹配置</li>
     *   <li>{@code 3} = 文件夹形状</li>
     *   <li>{@code 4} = 大文件夹</li>
     *   <li>{@code 5} = 小文件夹</li>
     *   <li>{@code 6} = 图标配置</li>
     *   <li>{@code 7} = 交叉推广</li>
     *   <li>{@code 8} = 私密空间</li>
     *   <li>其他 = 壁纸配置</li>
     * </ul>
     */
    public final int pageId;

    /**
     * pageId is final and set only here, so an instance keeps the same content for its whole life
     * and every switch in the class takes the same branch each time it runs; showing another page
     * needs a new instance.
     */
    public SettingsPage2(int pageId) {
        super();
        this.pageId = pageId;
    }

    // =========================================================================
    // 静态辅助
    // =========================================================================

    public static void notifyDataChanged(SettingsPage2 host) {
        // Posts a fixed event id through the delegate inherited by host; a null host throws
        // NullPointerException before anything is posted.
        host.delegate.postEvent(2147483641);
    }

    /**
     * Hands back the inherited binding unchanged and uncast; its concrete type depends on the
     * page's pageId, and it can be null, which is why several methods below check it before use.
     */
    public static ViewBinding bindingOf(SettingsPage2 page) {
        return page.binding;
    }

    /**
     * Reads the same field as bindingOf and viewBindingOf, so the three static accessors return
     * the same object for a given page.
     */
    public static ViewBinding currentBinding(SettingsPage2 page) {
        return page.binding;
    }

    /**
     * Identical in result to the two accessors above; callers may use any of them.
     */
    public static ViewBinding viewBindingOf(SettingsPage2 page) {
        return page.binding;
    }

    /** 判断 Pro 版本是否已解锁。 */
    public static boolean isPremiumUnlocked() {
        // Evaluated in order: a registered LauncherPrefs service is needed first, and only then is
        // the static LauncherPrefs.isProUser consulted, so with no service registered the answer
        // is false without calling it. The result feeds open-target normalization in
        // refreshFolderSummaries and updateOpenTargetState.
        return (LauncherPrefs) ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class) != null
                && LauncherPrefs.isProUser();
    }

    /**
     * Fetches ClassicSettings from the service registry on every call; the page keeps no reference
     * of its own.
     */
    public static ClassicSettings getSettingsHolder() {
        return ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
    }

    /**
     * Same lookup as getSettingsHolder; both names return the registry's current ClassicSettings.
     */
    public static ClassicSettings getSettings() {
        return ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
    }

    // =========================================================================
    // 按 pageId 初始化视图
    // =========================================================================

    @Override
    public final void setupViews() {
        // Picks the setup routine for this page. Page 6 needs no listeners of its own here and
        // only fills its two summaries; every id not listed, 9 included, gets the wallpaper setup,
        // matching the default branches of createBinding and getLayoutId.
        switch (pageId) {
            case 0:
                initAboutFeaturePage();  break;
            case 1:
                initBackupRestorePage();  break;
            case 2:
                initFolderConfig();  break;
            case 3:
                initFolderShapeConfig();  break;
            case 4:
                initLargeFolderPage();  break;
            case 5:
                initSmallFolderPage();  break;
            case 6:
                refreshSummaries();      break;
            case 7:
                initHostMatrixDiscoveryPage();  break;
            case 8:
                initPrivateSpacePage();  break;
            default:
                initWallpaper2(); break;
        }
    }

    /**
     * Adds one row per FEATURES entry, in array order, to the content container of the binding
     * built for page 0. For each row the description, image and title views are looked up in that
     * order, and missingId is moved forward before each lookup so a failure names the first view
     * not found; for example a row with a description but no image reports feature_image.
     */
    private void initAboutFeaturePage() {
        IntTriple[] features = FEATURES;
        int index = 0;
        while (index < features.length) {
            IntTriple feature = features[index];
            // The content container is given as parent only so the row gets suitable layout
            // parameters; attachToRoot is false, so a row joins the list only after all three
            // views have been found and filled.
            View view = LayoutInflater.from(getContext2()).inflate(R.layout.about_feature_item,
                    ((NestContainerHolder) this.binding).content, false);
            int missingId = R.id.feature_desc;
            TextView descView = (TextView) ViewLookup.findChildViewById(view, R.id.feature_desc);
            if (descView != null) {
                missingId = R.id.feature_image;
                ShapeableImageView imageView = (ShapeableImageView) ViewLookup.findChildViewById(view,
                        R.id.feature_image);
                if (imageView != null) {
                    missingId = R.id.feature_title;
                    TextView titleView = (TextView) ViewLookup.findChildViewById(view, R.id.feature_title);
                    if (titleView != null) {
                        // The row's root view must be a LinearLayoutCompat; any other root type
                        // throws ClassCastException here.
                        LinearLayoutCompat item = (LinearLayoutCompat) view;
                        // Title, description and the image's content description all come from the
                        // triple's string resource ids; the content description reuses the title
                        // text, so accessibility services announce the picture by the feature's
                        // name.
                        titleView.setText(feature.x);
                        descView.setText(feature.y);
                        imageView.setContentDescription(getContext2().getString(feature.x));
                        // A drawable id that cannot be resolved hides the image instead of failing
                        // the whole page, so the row still shows its title and description.
                        try {
                            imageView.setImageResource(feature.z);
                        } catch (Resources.NotFoundException e) {
                            imageView.setVisibility(View.GONE);
                        }
                        ((NestContainerHolder) this.binding).content.addView(item);
                        // Advancing the index and continuing skips the error report below, which
                        // is reached only when one of the three views is absent.
                        index++;
                        continue;
                    }
                }
            }
            // Reports the missing view by the resource name of the id held in missingId; the break
            // then ends the loop, so features after the faulty row are not added while earlier
            // rows stay.
            ErrorReporter.throwNullPointer("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
            break;
        }
    }

    /**
     * Wires the two action rows and fills the summary from the last stored result;
     * BackupActionListener is keyed 0 for creating a backup and 1 for restoring from a file.
     */
    private void initBackupRestorePage() {
        setClickAction(((BackupRestoreBinding) this.binding).createBackup, new BackupActionListener(this, 0));
        setClickAction(((BackupRestoreBinding) this.binding).restoreFromFile, new BackupActionListener(this, 1));
        // status starts as the EMPTY label and the cached messages are consulted only while its
        // code is 0; the last successful backup message wins, and the last export message is used
        // only when that one is null or empty. Either message becomes a label with code 2.
        CodeLabel status = CodeLabel.EMPTY;
        if (status.code == 0) {
            String lastBackupSummary = (String) CacheStore.getInstance()
                    .getWithFallback("", "backup_restore_last_success_message_v1");
            if (!TextUtils.isEmpty(lastBackupSummary)) {
                status = new CodeLabel(2, lastBackupSummary);
            } else {
                // Example: no success message but an export message "Exported" gives CodeLabel(2,
                // "Exported"), so the summary shows that text; with both empty, status stays
                // EMPTY.
                String lastExportSummary = (String) CacheStore.getInstance()
                        .getWithFallback("", "backup_restore_last_export_message_v1");
                if (!TextUtils.isEmpty(lastExportSummary)) {
                    status = new CodeLabel(2, lastExportSummary);
                }
            }
        }
        // The field is read into a local before the null check, and with no binding the summary is
        // left untouched. Code 0 shows the backup_restore_summary_empty text and any other code
        // shows the label, the same rule onEvent applies when a status event arrives later.
        ViewBinding binding = this.binding;
        if (binding != null) {
            if (status.code == 0) {
                ((BackupRestoreBinding) binding).summary.setDetailText(R.string.backup_restore_summary_empty);
            } else {
                ((BackupRestoreBinding) binding).summary.setDetailText(status.label);
            }
        }
    }

    /**
     * Each entry row opens its own sub-page through FolderTitleTask, keyed 0 for shape, 1 for
     * small folders and 2 for large folders; these keys do not follow the order the rows are
     * looked up in createBinding. Summaries are filled right after wiring, and again on each
     * resume and summary refresh.
     */
    private void initFolderConfig() {
        FolderConfigBinding binding = (FolderConfigBinding) this.binding;
        setClickAction(binding.folderShapeEntry, new FolderTitleTask(this, 0));
        setClickAction(binding.smallFolderEntry, new FolderTitleTask(this, 1));
        setClickAction(binding.largeFolderEntry, new FolderTitleTask(this, 2));
        refreshFolderSummaries();
    }

    /**
     * Marks the radio button for the stored folder shape after normalizing it. The key is switched
     * on as a String, so normalizeShape must return non-null or the switch throws
     * NullPointerException; any key other than the five named shapes, follow among them, checks
     * the follow button.
     */
    private void initFolderShapeConfig() {
        ClassicSettings settings = getSettingsHolder();
        String folderShape = LauncherUtils4.normalizeShape((String) settings.folderShape.getValue());
        FolderShapeBinding binding = (FolderShapeBinding) this.binding;
        DnaSettingRadioGroup group = binding.shapeGroup;
        int checkIdInt;
        switch (folderShape) {
            case "circle":
                checkIdInt = R.id.folder_shape_circle;
                break;
            case "square":
                checkIdInt = R.id.folder_shape_square;
                break;
            case "squircle":
                checkIdInt = R.id.folder_shape_squircle;
                break;
            case "rounded_square":
                checkIdInt = R.id.folder_shape_rounded_square;
                break;
            case "square_abs":
                checkIdInt = R.id.folder_shape_square_abs;
                break;
            default:
                checkIdInt = R.id.folder_shape_follow;
                break;
        }
        // The initial check is applied before the selection listener is attached, so it cannot
        // reach IndexedSelectListener as a user choice.
        group.setCheck(checkIdInt);
        group.setOnItemSelectedListener(new IndexedSelectListener(6, this));
        setClickAction(binding.fallbackItem, this::showFallbackShapeDialog);
        // Brings the fallback card, fallback row and hint in line with the shape just checked.
        updateFolderShapeState();
    }

    /**
     * Starts loading the preview, shows the current option values, then wires the three option
     * rows and both seek bars.
     */
    private void initLargeFolderPage() {
        ClassicHomeLargeFolderPreviewView preview = ((LargeFolderBinding) this.binding).preview;
        // Each load start takes a fresh number from loadGeneration and hands it to the background
        // task; onPauseContent and onResumeContent bump the same counter, so every start and every
        // pause gets a distinct generation.
        int generation = ++preview.loadGeneration;
        ThreadUtils.execute(new IndexedTask(preview, generation, 5));
        // Runs before any listener is attached, so the option descriptions and the open-target row
        // visibility reflect stored settings from the first frame of setup.
        updateOpenTargetState();

        LargeFolderBinding binding = (LargeFolderBinding) this.binding;
        // LargeFolderOptionClickListener is keyed 0 for preview mode, 1 for open-target style and
        // 2 for swipe direction.
        setClickAction(binding.previewMode, new LargeFolderOptionClickListener(this, 0));
        setClickAction(binding.openTargetStyle, new LargeFolderOptionClickListener(this, 1));
        setClickAction(binding.swipeDirection, new LargeFolderOptionClickListener(this, 2));

        ClassicSettings settings = getSettings();
        DnaSettingSeekbar spacingSeekbar = binding.previewSpacing;
        String spacingKey = settings.previewSpacing.key;
        // Both seek bars follow one pattern: the ignore-notify flag is set before the change
        // listener is attached, and the decor icon gets a reset listener for the same setting key.
        // This page passes 0 to both listeners; initSmallFolderPage passes 1 in the same
        // positions.
        spacingSeekbar.setIgnoreNotify(true);
        spacingSeekbar.setOnSeekBarChangeListener(new SeekbarChangeListener(0, this, spacingKey));
        spacingSeekbar.getDecorIcon().setOnClickListener(
                new SeekbarResetClickListener(this, spacingSeekbar, spacingKey, 0));

        DnaSettingSeekbar paddingSeekbar = binding.previewPadding;
        String paddingKey = settings.previewPadding.key;
        paddingSeekbar.setIgnoreNotify(true);
        paddingSeekbar.setOnSeekBarChangeListener(new SeekbarChangeListener(0, this, paddingKey));
        paddingSeekbar.getDecorIcon().setOnClickListener(
                new SeekbarResetClickListener(this, paddingSeekbar, paddingKey, 0));
    }

    /**
     * Wires the two grid seek bars exactly as initLargeFolderPage wires its preview bars, but with
     * 1 as the listener argument and the small-folder grid spacing and padding keys.
     */
    private void initSmallFolderPage() {
        ClassicSettings settings = ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
        DnaSettingSeekbar spacingSeekbar = ((SmallFolderBinding) binding).gridSpacing;
        String spacingKey = settings.smallFolderGridSpacing.key;
        spacingSeekbar.setIgnoreNotify(true);
        spacingSeekbar.setOnSeekBarChangeListener(new SeekbarChangeListener(1, this, spacingKey));
        spacingSeekbar.getDecorIcon().setOnClickListener(
                new SeekbarResetClickListener(this, spacingSeekbar, spacingKey, 1));

        DnaSettingSeekbar paddingSeekbar = ((SmallFolderBinding) binding).gridPadding;
        String paddingKey = settings.smallFolderGridPadding.key;
        paddingSeekbar.setIgnoreNotify(true);
        paddingSeekbar.setOnSeekBarChangeListener(new SeekbarChangeListener(1, this, paddingKey));
        paddingSeekbar.getDecorIcon().setOnClickListener(
                new SeekbarResetClickListener(this, paddingSeekbar, paddingKey, 1));
    }

    /**
     * Styles the system private space icon and wires the card and both switches. The icon
     * background is the drawable from MathUtils.createGradientDrawable(1), filled with the theme's
     * colorPrimary resolved through the card view at alpha 28, so the tint follows the active
     * theme.
     */
    private void initPrivateSpacePage() {
        int primaryColor = ThemeUtils.resolveColorAttr(((PrivateSpaceBinding) this.binding).systemCard,
                R.attr.colorPrimary);
        GradientDrawable drawable = MathUtils.createGradientDrawable(1);
        drawable.setColor(ColorTools.withAlpha(primaryColor, 28));
        ((PrivateSpaceBinding) this.binding).systemIconBg.setBackground(drawable);
        // Also rerun by onResumeContent and refreshSummaries for page 8, so the notice is updated
        // whenever the page returns to view.
        updateNaviInsetVisibility();
        ((PrivateSpaceBinding) this.binding).systemCard.setOnClickListener(new PageClickListener(8, this));
        ((PrivateSpaceBinding) this.binding).showInAppDrawer.setWrapKey(new WrapKeyProvider(0, this));
        ((PrivateSpaceBinding) this.binding).showInAppLibrary.setWrapKey(new WrapKeyProvider(0, this));
    }

    private void initWallpaper2() {
        Context ctx = getContext2();
        // 旧系统需要读取存储权限才能访问当前壁纸
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // Permission requests need an Activity; with any other context the check is skipped
            // and the page loads without asking.
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Asked only when the permission is not already granted; the result comes back
                    // through the Activity under the fixed request code passed here.
                    androidx.core.app.ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            54433);
                }
            }
        }

        WallpaperConfigBinding binding = (WallpaperConfigBinding) this.binding;
        // WallpaperEntryClickListener is keyed 0 for the built-in wallpapers row and 1 for
        // choosing a wallpaper.
        setClickAction(binding.builtinWallpapers, new WallpaperEntryClickListener(this, 0));
        setClickAction(binding.chooseWallpaper, new WallpaperEntryClickListener(this, 1));
        // Sets the scrollable switch's enabled state and description once at setup;
        // onResumeContent repeats it for page 9.
        updateWallpaperScrollable();
    }

    @Override
    public void onPauseContent() {
        // Only the large folder page does extra work before the base pause; every other page goes
        // straight to super.
        switch (pageId) {
            case 4: {
                ClassicHomeLargeFolderPreviewView preview = ((LargeFolderBinding) binding).preview;
                // Bumping loadGeneration on pause leaves any preview load still running with an
                // outdated number, and the items are swapped for the shared immutable empty list
                // and redrawn, so the paused preview draws no items.
                preview.loadGeneration++;
                preview.items = Collections.EMPTY_LIST;
                preview.invalidate();
                super.onPauseContent();
                return;
            }
            default:
                super.onPauseContent();
                return;
        }
    }

    /**
     * Inflates the layout for pageId without a parent and confirms every required child exists
     * before wrapping them in a binding. Lookups run in a fixed order; missingId or candidateId
     * records the id being tried, so a failure reports the resource name of the first absent view
     * and returns null. missingId starts as group_host, which is what gets reported when that
     * container is the first check to fail.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        int missingId = R.id.group_host;
        switch (pageId) {
            case 0: {
                // With a null parent the inflater does not apply the root's layout parameters from
                // XML.
                View view = inflater.inflate(R.layout.about_features_layout, null, false);
                int candidateId = R.id.feature_list;
                LinearLayoutCompat featureList = (LinearLayoutCompat) ViewLookup.findChildViewById(view,
                        R.id.feature_list);
                if (featureList != null) {
                    candidateId = R.id.features_intro;
                    if ((TextView) ViewLookup.findChildViewById(view, R.id.features_intro) != null) {
                        if ((LinearLayoutCompat) ViewLookup.findChildViewById(view, R.id.group_host) != null) {
                            // Only the root and the feature list go into the holder;
                            // features_intro and group_host are checked for presence only.
                            return new NestContainerHolder((DnaDampedNestContainer) view, featureList);
                        }
                    } else {
                        // Example: feature_list found but features_intro absent sets missingId to
                        // features_intro; if both are present and only group_host is absent,
                        // missingId keeps its starting value group_host.
                        missingId = candidateId;
                    }
                } else {
                    missingId = candidateId;
                }
                ErrorReporter.throwNullPointer("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 1: {
                View view = inflater.inflate(R.layout.backup_restore_layout, null, false);
                int candidateId = R.id.backup_restore_summary;
                DnaSettingDescDetailView summary = (DnaSettingDescDetailView) ViewLookup.findChildViewById(view,
                        R.id.backup_restore_summary);
                if (summary != null) {
                    candidateId = R.id.create_backup;
                    DnaSettingItemView createBackup = (DnaSettingItemView) ViewLookup.findChildViewById(view,
                            R.id.create_backup);
                    if (createBackup != null) {
                        if ((LinearLayoutCompat) ViewLookup.findChildViewById(view, R.id.group_host) != null) {
                            // Reached only after summary, create_backup and group_host are all
                            // found; missingId now names restore_from_file, the last required
                            // view.
                            missingId = R.id.restore_from_file;
                            DnaSettingItemView restoreFromFile = (DnaSettingItemView) ViewLookup
                                    .findChildViewById(view, R.id.restore_from_file);
                            if (restoreFromFile != null) {
                                DnaScrollView root = (DnaScrollView) view;
                                // The root must be a DnaScrollView for this layout; the summary
                                // and both action rows are kept for initBackupRestorePage and
                                // onEvent.
                                return new BackupRestoreBinding(root, summary, createBackup, restoreFromFile);
                            }
                        }
                    } else {
                        missingId = candidateId;
                    }
                } else {
                    missingId = candidateId;
                }
                ErrorReporter.throwNullPointer("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 2: {
                View view = inflater.inflate(R.layout.classic_home_folder_config_layout, null, false);
                int candidateId = R.id.folder_hero_preview;
                ClassicHomeFolderHeroPreviewView heroPreview = (ClassicHomeFolderHeroPreviewView) ViewLookup
                        .findChildViewById(view, R.id.folder_hero_preview);
                if (heroPreview != null) {
                    candidateId = R.id.folder_shape_entry;
                    DnaSettingItemView folderShapeEntry = (DnaSettingItemView) ViewLookup.findChildViewById(view,
                            R.id.folder_shape_entry);
                    if (folderShapeEntry != null) {
                        if ((LinearLayoutCompat) ViewLookup.findChildViewById(view, R.id.group_host) != null) {
                            missingId = R.id.large_folder_entry;
                            DnaSettingItemView largeFolderEntry = (DnaSettingItemView) ViewLookup
                                    .findChildViewById(view, R.id.large_folder_entry);
                            if (largeFolderEntry != null) {
                                DnaScrollView root = (DnaScrollView) view;
                                missingId = R.id.small_folder_entry;
                                DnaSettingItemView smallFolderEntry = (DnaSettingItemView) ViewLookup
                                        .findChildViewById(view, R.id.small_folder_entry);
                                if (smallFolderEntry != null) {
                                    // Holds the hero preview and the three entry rows that
                                    // initFolderConfig wires and refreshFolderSummaries fills;
                                    // with every view present except small_folder_entry, the
                                    // report names small_folder_entry.
                                    return new FolderConfigBinding(root, heroPreview, folderShapeEntry,
                                            largeFolderEntry, smallFolderEntry);
                                }
                            }
                        }
                    } else {
                        missingId = candidateId;
                    }
                } else {
                    missingId = candidateId;
                }
                ErrorReporter.throwNullPointer("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 3: {
                View view = inflater.inflate(R.layout.classic_home_folder_shape_layout, null, false);
                // Ten views and then group_host are required, tried in this order: circle,
                // fallback row, fallback card, fallback hint, follow, group, rounded square,
                // square, square abs, squircle. candidateId moves ahead before each lookup and is
                // copied into missingId at the shared failure report, so the first absent one is
                // named.
                int candidateId = R.id.folder_shape_circle;
                DnaSettingRadioButton circleButton = (DnaSettingRadioButton) ViewLookup.findChildViewById(view,
                        R.id.folder_shape_circle);
                if (circleButton != null) {
                    candidateId = R.id.folder_shape_fallback;
                    DnaSettingItemSingleViewWithDesc fallbackItem = (DnaSettingItemSingleViewWithDesc) ViewLookup
                            .findChildViewById(view, R.id.folder_shape_fallback);
                    if (fallbackItem != null) {
                        candidateId = R.id.folder_shape_fallback_card;
                        LinearLayout fallbackCard = (LinearLayout) ViewLookup.findChildViewById(view,
                                R.id.folder_shape_fallback_card);
                        if (fallbackCard != null) {
                            candidateId = R.id.folder_shape_fallback_hint;
                            TextView fallbackHint = (TextView) ViewLookup.findChildViewById(view,
                                    R.id.folder_shape_fallback_hint);
                            if (fallbackHint != null) {
                                candidateId = R.id.folder_shape_follow;
                                // The follow button is only checked for presence;
                                // initFolderShapeConfig reaches it through the radio group by its
                                // id.
                                if ((DnaSettingRadioButton) ViewLookup.findChildViewById(view,
                                        R.id.folder_shape_follow) != null) {
                                    candidateId = R.id.folder_shape_group;
                                    DnaSettingRadioGroup shapeGroup = (DnaSettingRadioGroup) ViewLookup
                                            .findChildViewById(view, R.id.folder_shape_group);
                                    if (shapeGroup != null) {
                                        candidateId = R.id.folder_shape_rounded_square;
                                        DnaSettingRadioButton roundedSquareButton = (DnaSettingRadioButton) ViewLookup
                                                .findChildViewById(view, R.id.folder_shape_rounded_square);
                                        if (roundedSquareButton != null) {
                                            candidateId = R.id.folder_shape_square;
                                            DnaSettingRadioButton squareButton = (DnaSettingRadioButton) ViewLookup
                                                    .findChildViewById(view, R.id.folder_shape_square);
                                            if (squareButton != null) {
                                                candidateId = R.id.folder_shape_square_abs;
                                                DnaSettingRadioButton squareAbsButton = (DnaSettingRadioButton)
                                                        ViewLookup.findChildViewById(view,
                                                                R.id.folder_shape_square_abs);
                                                if (squareAbsButton != null) {
                                                    candidateId = R.id.folder_shape_squircle;
                                                    DnaSettingRadioButton squircleButton = (DnaSettingRadioButton)
                                                            ViewLookup.findChildViewById(view,
                                                                    R.id.folder_shape_squircle);
                                                    if (squircleButton != null) {
                                                        if ((LinearLayoutCompat) ViewLookup.findChildViewById(view,
                                                                R.id.group_host) != null) {
                                                            DnaScrollView root = (DnaScrollView) view;
                                                            return new FolderShapeBinding(root, circleButton,
                                                                    fallbackItem, fallbackCard, fallbackHint,
                                                                    shapeGroup, roundedSquareButton, squareButton,
                                                                    squareAbsButton, squircleButton);
                                                        }
                                                        // Every button was found, so only group_host can be
                                                        // missing here; missingId still holds its starting
                                                        // value and names it.
                                                        ErrorReporter.throwNullPointer("Missing required view with ID: "
                                                                .concat(view.getResources()
                                                                        .getResourceName(missingId)));
                                                        return null;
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
                missingId = candidateId;
                ErrorReporter.throwNullPointer("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 4: {
                View view = inflater.inflate(R.layout.classic_home_large_folder_config_layout, null, false);
                // group_host is checked first, then the open-target style row and divider, the
                // preview, preview mode, padding and spacing bars and the swipe direction row;
                // missingId is set just before each lookup, so the report names the first one
                // absent.
                if ((LinearLayoutCompat) ViewLookup.findChildViewById(view, R.id.group_host) != null) {
                    missingId = R.id.large_folder_open_target_style;
                    DnaSettingItemSingleViewWithDesc openTargetStyle = (DnaSettingItemSingleViewWithDesc) ViewLookup
                            .findChildViewById(view, R.id.large_folder_open_target_style);
                    if (openTargetStyle != null) {
                        missingId = R.id.large_folder_open_target_style_divider;
                        View openTargetStyleDivider = ViewLookup.findChildViewById(view,
                                R.id.large_folder_open_target_style_divider);
                        if (openTargetStyleDivider != null) {
                            missingId = R.id.large_folder_preview;
                            ClassicHomeLargeFolderPreviewView preview = (ClassicHomeLargeFolderPreviewView) ViewLookup
                                    .findChildViewById(view, R.id.large_folder_preview);
                            if (preview != null) {
                                missingId = R.id.large_folder_preview_mode;
                                DnaSettingItemSingleViewWithDesc previewMode = (DnaSettingItemSingleViewWithDesc)
                                        ViewLookup.findChildViewById(view, R.id.large_folder_preview_mode);
                                if (previewMode != null) {
                                    missingId = R.id.large_folder_preview_padding;
                                    DnaSettingSeekbar previewPadding = (DnaSettingSeekbar) ViewLookup
                                            .findChildViewById(view, R.id.large_folder_preview_padding);
                                    if (previewPadding != null) {
                                        missingId = R.id.large_folder_preview_spacing;
                                        DnaSettingSeekbar previewSpacing = (DnaSettingSeekbar) ViewLookup
                                                .findChildViewById(view, R.id.large_folder_preview_spacing);
                                        if (previewSpacing != null) {
                                            missingId = R.id.large_folder_swipe_direction;
                                            DnaSettingItemSingleViewWithDesc swipeDirection =
                                                    (DnaSettingItemSingleViewWithDesc) ViewLookup.findChildViewById(
                                                            view, R.id.large_folder_swipe_direction);
                                            if (swipeDirection != null) {
                                                DnaScrollView root = (DnaScrollView) view;
                                                // All seven child views are kept:
                                                // updateOpenTargetState hides the style row and its
                                                // divider together, and applyPreviewMetrics reads
                                                // the seek bars and draws on the preview.
                                                return new LargeFolderBinding(root, openTargetStyle,
                                                        openTargetStyleDivider, preview, previewMode,
                                                        previewPadding, previewSpacing, swipeDirection);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter.throwNullPointer("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 5: {
                View view = inflater.inflate(R.layout.classic_home_small_folder_config_layout, null, false);
                if ((LinearLayoutCompat) ViewLookup.findChildViewById(view, R.id.group_host) != null) {
                    DnaScrollView root = (DnaScrollView) view;
                    missingId = R.id.small_folder_grid_padding;
                    DnaSettingSeekbar gridPadding = (DnaSettingSeekbar) ViewLookup.findChildViewById(view,
                            R.id.small_folder_grid_padding);
                    if (gridPadding != null) {
                        missingId = R.id.small_folder_grid_spacing;
                        DnaSettingSeekbar gridSpacing = (DnaSettingSeekbar) ViewLookup.findChildViewById(view,
                                R.id.small_folder_grid_spacing);
                        if (gridSpacing != null) {
                            // Only the two grid seek bars are kept alongside the root;
                            // initSmallFolderPage wires them.
                            return new SmallFolderBinding(root, gridPadding, gridSpacing);
                        }
                    }
                }
                ErrorReporter.throwNullPointer("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 6: {
                View view = inflater.inflate(R.layout.icon_config_layout, null, false);
                if ((LinearLayoutCompat) ViewLookup.findChildViewById(view, R.id.group_host) != null) {
                    missingId = R.id.icon_pack;
                    DnaSettingItemView iconPack = (DnaSettingItemView) ViewLookup.findChildViewById(view,
                            R.id.icon_pack);
                    if (iconPack != null) {
                        missingId = R.id.icon_shape;
                        DnaSettingItemView iconShape = (DnaSettingItemView) ViewLookup.findChildViewById(view,
                                R.id.icon_shape);
                        if (iconShape != null) {
                            missingId = R.id.navi_inset;
                            // navi_inset and the two icon switches are only checked for presence;
                            // the binding keeps the container and the icon pack and shape rows,
                            // which refreshSummaries and onSettingsUpdated fill.
                            if (ViewLookup.findChildViewById(view, R.id.navi_inset) != null) {
                                DnaDampedNestContainer container = (DnaDampedNestContainer) view;
                                missingId = R.id.style_legacy_icons;
                                if ((DnaSettingSwitch) ViewLookup.findChildViewById(view,
                                        R.id.style_legacy_icons) != null) {
                                    missingId = R.id.use_icon_pack_back;
                                    if ((DnaSettingSwitch) ViewLookup.findChildViewById(view,
                                            R.id.use_icon_pack_back) != null) {
                                        return new IconConfigBinding(container, iconPack, iconShape);
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter.throwNullPointer("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 7: {
                View view = inflater.inflate(R.layout.host_matrix_cross_promo_layout, null, false);
                // Unlike the other pages, empty_state is looked up before group_host, so a layout
                // lacking both reports empty_state.
                TextView emptyState = (TextView) ViewLookup.findChildViewById(view, R.id.empty_state);
                if (emptyState != null) {
                    if ((LinearLayoutCompat) ViewLookup.findChildViewById(view, R.id.group_host) != null) {
                        missingId = R.id.promo_card;
                        LinearLayoutCompat promoCard = (LinearLayoutCompat) ViewLookup.findChildViewById(view,
                                R.id.promo_card);
                        if (promoCard != null) {
                            missingId = R.id.promo_intro;
                            if ((TextView) ViewLookup.findChildViewById(view, R.id.promo_intro) != null) {
                                // promo_intro is required but not kept; the empty-state text and
                                // the promo card are what initHostMatrixDiscoveryPage toggles and
                                // fills.
                                return new HostMatrixBinding((DnaDampedNestContainer) view, emptyState, promoCard);
                            }
                        }
                    }
                } else {
                    missingId = R.id.empty_state;
                }
                ErrorReporter.throwNullPointer("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 8: {
                View view = inflater.inflate(R.layout.private_space_settings_layout, null, false);
                if ((LinearLayoutCompat) ViewLookup.findChildViewById(view, R.id.group_host) != null) {
                    // Twelve views must be present besides group_host; seven are checked for
                    // presence only, and the binding keeps the two switches, the location notice,
                    // the system card and its icon background.
                    missingId = R.id.private_space_illustration;
                    if ((ImageView) ViewLookup.findChildViewById(view, R.id.private_space_illustration) != null) {
                        missingId = R.id.private_space_show_in_app_drawer;
                        DnaSettingSingleLineSwitch showInAppDrawer = (DnaSettingSingleLineSwitch) ViewLookup
                                .findChildViewById(view, R.id.private_space_show_in_app_drawer);
                        if (showInAppDrawer != null) {
                            missingId = R.id.private_space_show_in_app_library;
                            DnaSettingSingleLineSwitch showInAppLibrary = (DnaSettingSingleLineSwitch) ViewLookup
                                    .findChildViewById(view, R.id.private_space_show_in_app_library);
                            if (showInAppLibrary != null) {
                                missingId = R.id.private_space_show_location;
                                if ((TextView) ViewLookup.findChildViewById(view,
                                        R.id.private_space_show_location) != null) {
                                    missingId = R.id.private_space_show_location_notice;
                                    TextView locationNotice = (TextView) ViewLookup.findChildViewById(view,
                                            R.id.private_space_show_location_notice);
                                    if (locationNotice != null) {
                                        DnaDampedNestContainer container = (DnaDampedNestContainer) view;
                                        missingId = R.id.system_private_space_card;
                                        ConstraintLayout systemCard = (ConstraintLayout) ViewLookup
                                                .findChildViewById(view, R.id.system_private_space_card);
                                        if (systemCard != null) {
                                            missingId = R.id.system_private_space_helper;
                                            if ((DnaLabel) ViewLookup.findChildViewById(view,
                                                    R.id.system_private_space_helper) != null) {
                                                missingId = R.id.system_private_space_icon;
                                                if ((ImageView) ViewLookup.findChildViewById(view,
                                                        R.id.system_private_space_icon) != null) {
                                                    missingId = R.id.system_private_space_icon_bg;
                                                    FrameLayout systemIconBg = (FrameLayout) ViewLookup
                                                            .findChildViewById(view,
                                                                    R.id.system_private_space_icon_bg);
                                                    if (systemIconBg != null) {
                                                        missingId = R.id.system_private_space_jump;
                                                        if ((ImageView) ViewLookup.findChildViewById(view,
                                                                R.id.system_private_space_jump) != null) {
                                                            missingId = R.id.system_private_space_subtitle;
                                                            if ((DnaLabel) ViewLookup.findChildViewById(view,
                                                                    R.id.system_private_space_subtitle) != null) {
                                                                missingId = R.id.system_private_space_title;
                                                                if ((DnaLabel) ViewLookup.findChildViewById(view,
                                                                        R.id.system_private_space_title) != null) {
                                                                    return new PrivateSpaceBinding(container,
                                                                            showInAppDrawer, showInAppLibrary,
                                                                            locationNotice, systemCard,
                                                                            systemIconBg);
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
                ErrorReporter.throwNullPointer("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            default: {
                View view = inflater.inflate(R.layout.wallpaper_config_layout, null, false);
                // Serves every pageId not matched above. choose_wallpaper and
                // dna_builtin_wallpapers are tried before group_host; the lock-screen switch must
                // exist but is not kept, while the scrollable switch is kept for
                // updateWallpaperScrollable.
                int candidateId = R.id.choose_wallpaper;
                DnaSettingItemSingleView chooseWallpaper = (DnaSettingItemSingleView) ViewLookup
                        .findChildViewById(view, R.id.choose_wallpaper);
                if (chooseWallpaper != null) {
                    candidateId = R.id.dna_builtin_wallpapers;
                    DnaSettingItemSingleView builtinWallpapers = (DnaSettingItemSingleView) ViewLookup
                            .findChildViewById(view, R.id.dna_builtin_wallpapers);
                    if (builtinWallpapers != null) {
                        if ((LinearLayoutCompat) ViewLookup.findChildViewById(view, R.id.group_host) != null) {
                            DnaDampedNestContainer container = (DnaDampedNestContainer) view;
                            missingId = R.id.wallpaper_apply_lock_screen_switch;
                            if ((DnaSettingSwitch) ViewLookup.findChildViewById(view,
                                    R.id.wallpaper_apply_lock_screen_switch) != null) {
                                missingId = R.id.wallpaper_scrollable_switch;
                                DnaSettingSwitch scrollableSwitch = (DnaSettingSwitch) ViewLookup
                                        .findChildViewById(view, R.id.wallpaper_scrollable_switch);
                                if (scrollableSwitch != null) {
                                    return new WallpaperConfigBinding(container, chooseWallpaper,
                                            builtinWallpapers, scrollableSwitch);
                                }
                            }
                        }
                    } else {
                        missingId = candidateId;
                    }
                } else {
                    missingId = candidateId;
                }
                ErrorReporter.throwNullPointer("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(missingId)));
                return null;
            }
        }
    }

    @Override
    public void refreshSummaries() {
        // Each branch calls the base refresh first, then fills the page's own rows.
        switch (pageId) {
            case 2:
                super.refreshSummaries();
                refreshFolderSummaries();
                return;
            case 6: {
                super.refreshSummaries();
                // Page 6 is filled here both at setup, through setupViews, and whenever summaries
                // are refreshed.
                IconPackManager appInfo = ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
                DnaSettingItemView iconPackItem = ((IconConfigBinding) this.binding).iconPack;
                Context context = getContext2();
                String iconPackName = appInfo.getAppliedIconThemeName();
                // A null or empty icon pack name shows the system-default label; for example an
                // empty string gives icon_sys_default, while any non-empty name is shown as is.
                iconPackItem.setSubText(
                        TextUtils.isEmpty(iconPackName)
                                ? context.getString(R.string.icon_sys_default)
                                : iconPackName,
                        null);
                DnaSettingItemView iconShapeItem = ((IconConfigBinding) this.binding).iconShape;
                Context shapeContext = getContext2();
                String shapeKey = appInfo.getIconShape(true);
                String shapeLabel;
                // The custom shape shows the saved custom shape's name, or a default custom name
                // when none is stored; every other key gets its label from LauncherBackupUtils.
                // onSettingsUpdated repeats this exact rule, so a change to one belongs in both.
                if (TextUtils.equals(shapeKey, "custom")) {
                    ShapeModel customShape = appInfo.getCustomIconShape();
                    shapeLabel = customShape != null ? customShape.name
                            : shapeContext.getString(R.string.icon_shape_custom_default_name);
                } else {
                    shapeLabel = LauncherBackupUtils.getIconShapeLabel(shapeContext, shapeKey);
                }
                iconShapeItem.setSubText(shapeLabel, null);
                return;
            }
            case 8:
                super.refreshSummaries();
                updateNaviInsetVisibility();
                return;
            default:
                super.refreshSummaries();
                return;
        }
    }

    @Override
    public void onResumeContent() {
        // None of these branches calls super.onResumeContent; each only refreshes its own page.
        switch (pageId) {
            case 2:
                refreshFolderSummaries();
                return;
            case 4: {
                ClassicHomeLargeFolderPreviewView preview = ((LargeFolderBinding) binding).preview;
                // Repeats the load started in initLargeFolderPage with a new generation, because
                // onPauseContent emptied the preview's items; the preview's settings and the
                // option values are then reloaded.
                int generation = ++preview.loadGeneration;
                ThreadUtils.execute(new IndexedTask(preview, generation, 5));
                ((LargeFolderBinding) binding).preview.loadSettings();
                updateOpenTargetState();
                return;
            }
            case 7:
                // Rebuilds the promo list only when a binding exists; the rebuild re-reads entries
                // through CrossPromoCatalog.loadEntries, so each install badge is recomputed from
                // fresh entries.
                if (binding != null) {
                    initHostMatrixDiscoveryPage();
                }
                return;
            case 8:
                updateNaviInsetVisibility();
                return;
            // Page 9 re-checks whether the current wallpaper allows the scrollable switch.
            case 9:
                updateWallpaperScrollable();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSettingsUpdated(Set keys) {
        // Only page 6 reacts. The shape label is recomputed when the applied icon pack, icon shape
        // or custom shapes key is among the changed keys; other keys, and every other page, are
        // ignored.
        switch (pageId) {
            case 6: {
                IconPackManager appInfo = ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
                if (keys.contains(appInfo.appliedIconPackPkg.key)
                        || keys.contains(appInfo.iconShape.key)
                        || keys.contains(appInfo.customIconShapesJson.key)) {
                    DnaSettingItemView iconShapeItem = ((IconConfigBinding) binding).iconShape;
                    Context context = getContext2();
                    String shapeKey = appInfo.getIconShape(true);
                    String shapeLabel;
                    if (TextUtils.equals(shapeKey, "custom")) {
                        ShapeModel customShape = appInfo.getCustomIconShape();
                        shapeLabel = customShape != null ? customShape.name
                                : context.getString(R.string.icon_shape_custom_default_name);
                    } else {
                        shapeLabel = LauncherBackupUtils.getIconShapeLabel(context, shapeKey);
                    }
                    iconShapeItem.setSubText(shapeLabel, null);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public int[] getEventIds() {
        switch (pageId) {
            case 1:
                // Page 1 subscribes only to the backup status event, and it must stay in sync with
                // the check in onEvent.
                return new int[]{2147483635};
            // Every other page subscribes to the base class's event ids.
            default:
                return super.getEventIds();
        }
    }

    /**
     * Returns early when there is no binding yet; otherwise binding must be the private space
     * binding built for page 8.
     */
    public void updateNaviInsetVisibility() {
        if (binding == null) {
            return;
        }
        // The notice shows only when the SDK supports private space but the device does not; in
        // every other combination it is hidden.
        boolean showNotice = PrivateSpaceHelper.isSdkSupported()
                && !PrivateSpaceHelper.isPrivateSpaceSupported();
        ((PrivateSpaceBinding) binding).locationNotice.setVisibility(showNotice ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the three folder entry summaries from freshly reloaded settings and reloads the hero
     * preview. Used by page 2 at setup, on resume and on summary refresh, and it casts binding to
     * the folder config binding.
     */
    public void refreshFolderSummaries() {
        ClassicSettings s = ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
        Resources res = getContext2().getResources();
        FolderConfigBinding folderBinding = (FolderConfigBinding) binding;
        folderBinding.folderShapeEntry.setSubText(
                AppUtils4.resolveFolderShapeLabel(res,
                        (String) s.folderShape.reloadValue()),
                null);
        // The stored small-folder spacing is clamped to 20..80 before formatting; for example 95
        // shows as 80, 10 as 20 and 45 stays 45. The reloaded value is unboxed from Integer, so a
        // null throws NullPointerException.
        int spacingPercent = Math.max(20,
                Math.min(80,
                        (Integer) s.smallFolderGridSpacing.reloadValue()));
        folderBinding.smallFolderEntry.setSubText(
                res.getString(R.string.classic_home_folder_summary_small, spacingPercent),
                null);

        // The stored preview mode is normalized with the Pro flag and then mapped to its label by
        // resolveModeLabel.
        String modeKey = LayoutUtils.normalizeOpenTarget(
                (String) s.largeFolderPreviewMode.reloadValue(),
                isPremiumUnlocked());
        folderBinding.largeFolderEntry.setSubText(
                resolveModeLabel(res.getStringArray(R.array.large_folder_preview_mode_options),
                        modeKey),
                null);
        // The hero preview is reloaded last, after all three summaries are set.
        folderBinding.heroPreview.reloadPreview();
    }

    /**
     * Normalizes modeKey once more and returns the label at the index of the matching
     * PREVIEW_MODE_KEYS entry, scanning no further than the shorter of the two arrays. Example:
     * scroll_canvas returns labels[1]; a key matching neither entry, or one whose index lies past
     * the labels, returns labels[0], so labels must not be empty.
     */
    private static String resolveModeLabel(String[] labels, String modeKey) {
        String normalized = LayoutUtils.normalizeOpenMode(modeKey);
        for (int i = 0; i < PREVIEW_MODE_KEYS.length && i < labels.length; i++) {
            if (PREVIEW_MODE_KEYS[i].equals(normalized)) return labels[i];
        }
        return labels[0];
    }

    /** 按两个进度条的当前值刷新大文件夹预览的间距与内边距。 */
    public void applyPreviewMetrics() {
        LargeFolderBinding largeBinding = (LargeFolderBinding) this.binding;
        ClassicHomeLargeFolderPreviewView preview = largeBinding.preview;
        int spacingProgress = largeBinding.previewSpacing.getSeekBar().getProgress();
        int paddingProgress = ((LargeFolderBinding) this.binding).previewPadding.getSeekBar().getProgress();
        // loadSettings runs before the two fields are assigned, so whatever it loads, the preview
        // is drawn with spacing and padding derived from the current slider positions; invalidate
        // then redraws it.
        preview.loadSettings();
        // Spacing goes through getInverseStride and padding through getInverseSpacing; the two
        // mappings are separate and are not interchangeable.
        preview.cellSpacing = LayoutUtils.getInverseStride(spacingProgress);
        preview.edgePadding = LayoutUtils.getInverseSpacing(paddingProgress);
        preview.invalidate();
    }

    /**
     * The switch is enabled on every SDK below 33; from 33 on it is enabled only when
     * WallpaperManager reports wallpaper info, which it does for a live wallpaper and not for a
     * static image. A disabled switch also swaps its description to the unavailable text.
     */
    public void updateWallpaperScrollable() {
        Context context = getContext2();
        int sdkInt = Build.VERSION.SDK_INT;
        boolean scrollable = true;
        if (sdkInt >= 33 && WallpaperManager.getInstance(context).getWallpaperInfo() == null) {
            scrollable = false;
        }
        ((WallpaperConfigBinding) binding).scrollableSwitch.applyEnabledState(0.5F, scrollable);
        ((WallpaperConfigBinding) binding).scrollableSwitch.setSubTextRes(scrollable
                ? R.string.wallpaper_scrollable_desc
                : R.string.wallpaper_scrollable_unavailable_desc);
    }

    @Override
    public void onEvent(int what, Object obj) {
        switch (pageId) {
            case 1:
                // Only this event id with a CodeLabel payload updates the summary, and it must
                // equal the id page 1 returns from getEventIds. All other messages on page 1 are
                // dropped without calling super. Other pages forward everything to super.
                if (what == 2147483635 && obj instanceof CodeLabel) {
                    CodeLabel status = (CodeLabel) obj;
                    ViewBinding binding = this.binding;
                    // A status that arrives while there is no binding is dropped.
                    if (binding != null) {
                        if (status.code == 0) {
                            ((BackupRestoreBinding) binding).summary
                                    .setDetailText(R.string.backup_restore_summary_empty);
                        } else {
                            ((BackupRestoreBinding) binding).summary.setDetailText(status.label);
                        }
                    }
                }
                return;
            default:
                super.onEvent(what, obj);
                return;
        }
    }

    /** Lets go of the rows this page registered with AccessibilityTracker on its last build. */
    public final void resetTrackedViews() {
        AccessibilityTracker.trackedViews.remove(this);
    }

    /**
     * Rebuilds the promo card from scratch: tracked rows are released and the card emptied first,
     * so running it again on resume neither duplicates rows nor leaves stale accessibility
     * registrations.
     */
    public void initHostMatrixDiscoveryPage() {
        resetTrackedViews();
        ((HostMatrixBinding) this.binding).promoCard.removeAllViews();
        Context context = getContext2();
        List entries = CrossPromoCatalog.loadEntries(context);
        // An empty catalog shows the empty-state text and hides the card, then returns before any
        // row is built.
        boolean empty = entries.isEmpty();
        ViewBinding binding = this.binding;
        if (empty) {
            ((HostMatrixBinding) binding).emptyState.setVisibility(View.VISIBLE);
            ((HostMatrixBinding) this.binding).promoCard.setVisibility(View.GONE);
            return;
        }
        ((HostMatrixBinding) binding).emptyState.setVisibility(View.GONE);
        ((HostMatrixBinding) this.binding).promoCard.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        int index = 0;
        while (index < entries.size()) {
            // A divider goes before every row except the first, so n entries yield n - 1 dividers;
            // three entries give two.
            if (index > 0) {
                // 条目之间插入分隔线
                ViewGroup promoCard = ((HostMatrixBinding) this.binding).promoCard;
                View divider = new View(context);
                int dividerHeight = context.getResources()
                        .getDimensionPixelSize(R.dimen.settings_main_group_divider_height);
                int dividerInset = context.getResources()
                        .getDimensionPixelSize(R.dimen.primary_item_icon_padding_h);
                // The divider spans the card's width, is as tall as
                // settings_main_group_divider_height and is inset at the start by
                // primary_item_icon_padding_h.
                ViewGroup.MarginLayoutParams params = new LinearLayoutCompat.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
                params.setMarginStart(dividerInset);
                divider.setLayoutParams(params);
                divider.setBackgroundColor(context.getColor(R.color.settings_themes_divider));
                // The divider is excluded from accessibility, so screen readers move straight from
                // one row to the next.
                divider.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                promoCard.addView(divider);
            }
            PromoEntry entry = (PromoEntry) entries.get(index);
            View view = inflater.inflate(R.layout.host_matrix_cross_promo_item,
                    ((HostMatrixBinding) this.binding).promoCard, false);
            // Badge, subtitle and title are looked up in that order with missingId moved ahead
            // each time, so a failure names the first absent view.
            int missingId = R.id.promo_action_badge;
            TextView badgeView = (TextView) ViewLookup.findChildViewById(view, R.id.promo_action_badge);
            if (badgeView != null) {
                missingId = R.id.promo_subtitle;
                TextView subtitleView = (TextView) ViewLookup.findChildViewById(view, R.id.promo_subtitle);
                if (subtitleView != null) {
                    missingId = R.id.promo_title;
                    TextView titleView = (TextView) ViewLookup.findChildViewById(view, R.id.promo_title);
                    if (titleView != null) {
                        View item = (LinearLayoutCompat) view;
                        PromoApp app = entry.app;
                        titleView.setText(app.titleRes);
                        subtitleView.setText(app.subtitle);
                        boolean installed = entry.installed;
                        // The badge text says installed or get, following the entry's installed
                        // flag.
                        badgeView.setText(installed ? R.string.host_matrix_cross_promo_badge_installed
                                : R.string.host_matrix_cross_promo_badge_get);
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        // The radius is 16dp converted with the display density and rounded; at
                        // density 2.75 that is 44 pixels, and the 1dp stroke below rounds to 3.
                        drawable.setCornerRadius(Math.round(16.0F
                                * context.getResources().getDisplayMetrics().density));
                        // Installed badges get a faint fill, the divider color at alpha 96,
                        // outlined in the divider color itself with panel title text; others are
                        // filled with the theme color at alpha 255 and use the text color
                        // AppDrawerPanel.contrastTextColor picks for that fill.
                        if (installed) {
                            int color = context.getColor(R.color.settings_themes_divider);
                            drawable.setColor(ColorTools.withAlpha(color, 96));
                            drawable.setStroke(Math.round(1.0F
                                    * context.getResources().getDisplayMetrics().density), color);
                            badgeView.setTextColor(context.getColor(R.color.panel_title_color));
                        } else {
                            int accentColor = ColorTools.withAlpha(ImageUtils.getThemeColor(context), 255);
                            drawable.setColor(accentColor);
                            badgeView.setTextColor(AppDrawerPanel.contrastTextColor(accentColor));
                        }
                        badgeView.setBackground(drawable);
                        // The row is announced as its title, a comma and the badge text, so the
                        // install state is read out with the name.
                        item.setContentDescription(context.getString(app.titleRes) + ", " + badgeView.getText());
                        ((HostMatrixBinding) this.binding).promoCard.addView(item);
                        // The click listener receives the entry, and the row is registered with
                        // AccessibilityTracker only after it is in the card; resetTrackedViews
                        // releases it on the next rebuild.
                        setClickAction(item, new PromoClickListener(24, this, entry));
                        AccessibilityTracker.register(this, item);
                        index++;
                        continue;
                    }
                }
            }
            // Reached only when a row lacks a required view; the loop ends after the report, so
            // later entries are not shown while earlier rows and dividers stay.
            ErrorReporter.throwNullPointer("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
            break;
        }
    }

    /** The fallback row of the folder shape page: the shape used when "follow" finds none to follow. */
    public void showFallbackShapeDialog() {
        // The dialog preselects the stored fallback; a null choice or the value already stored
        // changes nothing, otherwise the value is saved, the card and hint are redrawn and the
        // setting's key is reported as changed.
        CachedResourceValue value = getSettingsHolder().fallbackFolderShape;
        // Keys come from LauncherUtils4.shapeNames and are paired by position with the
        // folder_shape_fallback_options labels.
        showChoiceDialog(R.string.folder_shape, R.array.folder_shape_fallback_options, LauncherUtils4.shapeNames, (String) value.getValue(), key -> {
            if (key == null || key.equals(value.getValue())) {
                return;
            }
            value.setValue(key);
            updateFolderShapeState();
            reportKeyChange(value.key);
        });
    }

    /**
     * Shows a single-choice dialog whose labels come from arrayRes and are paired with keys by
     * position. The preselected row is the first key equal to selectedKey, or row 0 when none
     * matches, a null selectedKey included; keys must hold no null elements, since equals is
     * called on each.
     */
    public void showChoiceDialog(int titleRes, int arrayRes, String[] keys, String selectedKey,
                                 ChoiceCallback callback) {
        String[] labels = getContext2().getResources().getStringArray(arrayRes);
        int checkedItem = 0;
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(selectedKey)) {
                checkedItem = i;
                break;
            }
        }

        ThemedDialogBuilder builder = new ThemedDialogBuilder(getContext2(), 0);
        builder.setTitle(titleRes);
        // The keys and the callback go to DialogChoiceListener; the chosen label itself is not
        // passed on.
        builder.setSingleChoiceItems(labels, checkedItem, new DialogChoiceListener(keys, callback));
        builder.show();
    }

    /**
     * Sets item's description to the label at the index of selectedKey in keys, or to the first
     * label when no key matches. Example: with SWIPE_DIRECTION_KEYS and selectedKey vertical,
     * index 1 is chosen; when the index lies past the end of labels, the description is left as it
     * was.
     */
    public void selectDescValue(DnaSettingItemSingleViewWithDesc item, int arrayRes, String[] keys,
                                String selectedKey) {
        String[] labels = getContext2().getResources().getStringArray(arrayRes);
        int currentIndex = 0;
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(selectedKey)) {
                currentIndex = i;
                break;
            }
        }
        if (currentIndex < 0 || currentIndex >= labels.length) return;
        item.setDesc(labels[currentIndex]);
    }

    /**
     * Redraws the folder shape page's fallback section from current settings. The card and
     * fallback row are visible only while the folder shape is follow, and the hint only when
     * following also falls back: either the applied icon pack resolves its own shape, or the
     * current icon shape key is not valid.
     */
    public void updateFolderShapeState() {
        String[] shapeNames = LauncherUtils4.shapeNames;
        ClassicSettings settings = getSettingsHolder();
        String folderShapeKey = LauncherUtils4.normalizeShape((String) settings.folderShape.getValue());
        String fallbackShapeKey = (String) settings.fallbackFolderShape.getValue();
        if (!LauncherUtils4.isValidShape(fallbackShapeKey)) {
            // Only the display uses squircle; the stored fallback value itself is not changed
            // here.
            fallbackShapeKey = "squircle";
        }

        FolderShapeBinding binding = (FolderShapeBinding) this.binding;
        boolean follow = "follow".equals(folderShapeKey);
        int fallbackVisibility = follow ? View.VISIBLE : View.GONE;
        binding.fallbackCard.setVisibility(fallbackVisibility);
        binding.fallbackItem.setVisibility(fallbackVisibility);
        String[] fallbackKeys = shapeNames.clone();
        String[] fallbackLabels = getContext2().getResources().getStringArray(R.array.folder_shape_fallback_options);
        int fallbackIndex = 0;
        for (int i = 0; i < fallbackKeys.length; i++) {
            if (fallbackKeys[i].equals(fallbackShapeKey)) {
                fallbackIndex = i;
                break;
            }
        }
        // The row shows the label paired by position with the fallback key; a key not in
        // shapeNames shows the first label, and a position past the labels shows the raw key.
        binding.fallbackItem.setDesc(fallbackIndex >= 0 && fallbackIndex < fallbackLabels.length
                ? fallbackLabels[fallbackIndex] : fallbackShapeKey);

        boolean iconPackResolved = false;
        if (follow) {
            IconPackManager appQuery = ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
            // A null IconPackManager is passed on as a null shape key rather than dereferenced.
            iconPackResolved = IconPackShapes.isPackResolvedShape(
                    appQuery == null ? null : appQuery.getAppliedIconPackPkg(false));
        }
        boolean systemShapeFallback = false;
        if (follow) {
            IconPackManager appQuery = ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
            // A null IconPackManager or a null icon shape key counts as an invalid shape, which turns on
            // the system-shape fallback hint.
            systemShapeFallback = !LauncherUtils4.isValidShape(
                    appQuery != null ? appQuery.getIconShape(false) : null);
        }
        // Example: following with a pack that resolves its own shape shows
        // folder_shape_pack_fallback_active even when the icon shape is also invalid; with only an
        // invalid icon shape, folder_shape_fallback_active is used.
        boolean activeFollowFallback = iconPackResolved || systemShapeFallback;

        binding.fallbackHint.setVisibility(activeFollowFallback ? View.VISIBLE : View.GONE);
        if (activeFollowFallback) {
            int fallbackTextRes = iconPackResolved ? R.string.folder_shape_pack_fallback_active
                    : R.string.folder_shape_fallback_active;
            String[] hintKeys = shapeNames.clone();
            String[] hintLabels = getContext2().getResources().getStringArray(R.array.folder_shape_fallback_options);
            int hintIndex = 0;
            for (int i = 0; i < hintKeys.length; i++) {
                if (hintKeys[i].equals(fallbackShapeKey)) {
                    hintIndex = i;
                    break;
                }
            }
            // The hint text is formatted with the fallback shape's label, or with its raw key when
            // its position lies past the labels.
            binding.fallbackHint.setText(getFormattedString(fallbackTextRes,
                    hintIndex >= 0 && hintIndex < hintLabels.length ? hintLabels[hintIndex] : fallbackShapeKey));
        }
    }

    public void updateOpenTargetState() {
        // 打开方式样式仅在 open_target 预览模式下显示。
        ClassicSettings settings = getSettings();
        // The stored preview mode is normalized with the Pro flag, so the mode shown can depend on
        // whether Pro is unlocked.
        String normalizedMode = LayoutUtils.normalizeOpenTarget(
                (String) settings.largeFolderPreviewMode.getValue(),
                isPremiumUnlocked());
        CachedResourceValue openTargetStyle = settings.openTargetStyle;
        String openTargetValue = LayoutUtils.normalizeGridStyle(
                (String) openTargetStyle.getValue());
        // The normalized open-target style is written back only when it differs from the stored
        // value, which replaces an unrecognized stored style without rewriting a valid one.
        if (!openTargetValue.equals(openTargetStyle.getValue())) {
            openTargetStyle.setValue(openTargetValue);
        }
        boolean isOpenTarget = "open_target".equals(normalizedMode);
        int targetVisibility = isOpenTarget ? View.VISIBLE : View.GONE;
        LargeFolderBinding binding = (LargeFolderBinding) this.binding;
        // The style row and its divider always get the same visibility, so the list never keeps a
        // divider for a hidden row.
        binding.openTargetStyle.setVisibility(targetVisibility);
        binding.openTargetStyleDivider.setVisibility(targetVisibility);
        selectDescValue(binding.previewMode,
                R.array.large_folder_preview_mode_options,
                PREVIEW_MODE_KEYS,
                normalizedMode);
        selectDescValue(binding.openTargetStyle,
                R.array.large_folder_open_target_style_options,
                OPEN_TARGET_STYLE_KEYS,
                openTargetValue);
        // Each description goes through selectDescValue, so a value that matches none of its keys
        // shows the first label.
        selectDescValue(binding.swipeDirection,
                R.array.large_folder_swipe_direction_options,
                SWIPE_DIRECTION_KEYS,
                settings.getCanvasDirection());
    }

    @Override
    public final int getLayoutId() {
        // Returns a string resource id for each page, with the same default as setupViews and
        // createBinding for unlisted ids.
        switch (pageId) {
            case 0:  return R.string.about_features;
            case 1:  return R.string.backup_restore_title;
            case 2:  return R.string.folder_settings;
            case 3:  return R.string.folder_shape;
            case 4:  return R.string.large_folder;
            case 5:  return R.string.small_folder;
            case 6:  return R.string.icon;
            case 7:  return R.string.host_matrix_cross_promo_title;
            case 8:  return R.string.private_space_title;
            default: return R.string.wall_paper;
        }
    }
}
