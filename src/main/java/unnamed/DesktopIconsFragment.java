/*
 * Settings page with four switches, one each for settings, wallpaper, widgets and theme desktop
 * icons. setupViews binds every switch to its item kind and, like each resume, queues a task on
 * the shared executor. loadDesktopIcons asks the metadata repository for all rows into an empty
 * kind set, then posts that set to the main thread. The detached flag is set before the base class
 * detaches.
 */
package unnamed;

import binding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

import java.util.EnumSet;
import java.util.concurrent.ThreadPoolExecutor;

public final class DesktopIconsFragment extends BaseSettingsPage {
    public boolean hasLoaded;
    public boolean detached;

    @Override
    public final int getLayoutId() {
        // This returns a string resource id; the inflated layout itself comes from createBinding.
        return R.string.desk_settings_desktop_icons;
    }

    @Override
    public final void setupViews() {
        // The binding is cast to CategoryChecks, which is the type createBinding builds.
        bindSwitch(((CategoryChecks) this.binding).settingsSwitch, ItemKind.SETTINGS);
        bindSwitch(((CategoryChecks) this.binding).wallpaperSwitch, ItemKind.WALLPAPER);
        bindSwitch(((CategoryChecks) this.binding).widgetsSwitch, ItemKind.WIDGETS);
        bindSwitch(((CategoryChecks) this.binding).themesSwitch, ItemKind.THEMES);

        // The task runs on the shared pool, off the main thread.
        DeskLayoutUtil.executor.execute(new RunnableTask3(4, this));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        int i = R.id.desk_icon_settings;
        // The layout is inflated without a parent, so its root is the scroll view that is cast
        // below.
        View view = inflater.inflate(R.layout.desk_desktop_icons_layout, null, false);
        // Views are looked up one by one, and i holds the id being sought, so the error names the
        // first missing one; e.g. if the themes switch is absent, the report names
        // desk_icon_themes.
        DnaSettingSwitch settings = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(view, R.id.desk_icon_settings);
        if (settings == null) {
            i = R.id.desk_icon_settings;
        } else {
            i = R.id.desk_icon_themes;
            DnaSettingSwitch themes = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(view, R.id.desk_icon_themes);
            if (themes == null) {
                i = R.id.desk_icon_themes;
            } else {
                i = R.id.desk_icon_wallpaper;
                DnaSettingSwitch wallpaper = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(view, R.id.desk_icon_wallpaper);
                if (wallpaper == null) {
                    i = R.id.desk_icon_wallpaper;
                } else {
                    i = R.id.desk_icon_widgets;
                    DnaSettingSwitch widgets = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(view, R.id.desk_icon_widgets);
                    if (widgets == null) {
                        i = R.id.desk_icon_widgets;
                    } else {
                        i = R.id.group_host;
                        LinearLayout host = (LinearLayout) ViewFinder2.findViewByIdRecursive(view, R.id.group_host);
                        if (host == null) {
                            i = R.id.group_host;
                        } else {
                            DnaScrollView root = (DnaScrollView) view;
                            // group_host must exist for this to succeed, but the binding keeps
                            // only the root and the four switches.
                            return new CategoryChecks(root, settings, themes, wallpaper, widgets);
                        }
                    }
                }
            }
        }
        // This is reached only after a failed lookup; the error is reported and the page gets a
        // null binding.
        String name = view.getResources().getResourceName(i);
        ErrorReporter5.report("Missing required view with ID: ".concat(name));
        return null;
    }

    @Override
    public final void onResumeContent() {
        // The stored state is queued for reading again on every resume, so changes made elsewhere
        // show up.
        DeskLayoutUtil.executor.execute(new RunnableTask3(4, this));
    }

    @Override
    public final void detachFrom() {
        this.detached = true;
        super.detachFrom();
    }

    public final void bindSwitch(DnaSettingSwitch view, ItemKind kind) {
        // The switch is told to ignore its own store and notifications; its changes go to an
        // IconToggleListener for this kind.
        view.setIgnoreStore(true);
        view.setIgnoreNotify(true);
        view.setOnCheckedChangeListener(new IconToggleListener(0, this, kind));
    }

    public final void loadDesktopIcons() {
        EnumSet enable;
        try {
            // The returned instance is not kept; the repository is fetched by class right after.
            LauncherDatabase.getInstance(false);
            HomeMetadataRepository dao = LauncherDatabase.getRepository(HomeMetadataRepository.class);
            ThreadPoolExecutor executor = DeskLayoutUtil.executor;
            // The set starts empty and is handed to the consumer passed to queryAllAsync.
            enable = EnumSet.noneOf(ItemKind.class);

            dao.queryAllAsync(new DispatchConsumer2(5, dao, enable), null);
        } catch (RuntimeException ex) {
            // On a runtime failure the error is logged and nothing is posted to the main thread.
            Logger5.logMessage("DeskDesktopIcons", "desktop icons read failed: " + ex, true);
            return;
        }

        ThreadUtils.runOnMain(new TaskRunner(16, this, enable));
    }
}
