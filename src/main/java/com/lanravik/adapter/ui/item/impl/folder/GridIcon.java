/*
 * Icon for a label group. loadIcon reads the group for meta.labelGroupId on a background task. The
 * callback looks up an app by each name, builds one label icon per lookup that answers, wraps the
 * list in a FolderDrawable and posts it as the icon with an empty label. Later loader callbacks
 * swap their slot in the list through indexMap and invalidate the drawable. Clicking opens the
 * group through ItemActions.
 */
package com.lanravik.adapter.ui.item.impl.folder;

import apps.AppInfo;
import windowing.WindowData;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.detail.label.LabelRepository;
import com.lanravik.adapter.databse.detail.workspace.MetaRepository;
import com.lanravik.adapter.ui.item.IconText;
import com.lanravik.adapter.ui.window.WindowInfo;

import store.LabelCallbacks;
import label.LabelGroup;
import imageloader.ImageLoader;
import actions.ItemActions;
import meta.PageMeta;
import locator.ServiceLocator;
import config.AppConfig;
import preview.FolderDrawable;
import icondrawable.AppIcon2;
import sync.ItemStateSync;
import task.BackgroundTask;
import task.TaskCallback;
import request.WindowRequest;
import host.HostActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridIcon extends IconText {

    public Map indexMap;
    public FolderDrawable gridDrawable;

    public GridIcon(final Context context) {
        super(context);
    }

    @Override
    public void bind(final HostActivity host, final PageMeta meta) {
        super.bind(host, meta);
        
        // Recreated on every bind, dropping slots from the previous group.
        indexMap = new HashMap();
    }

    @Override
    public Drawable createPlaceholder() {
        // Opaque black, not taken from the theme.
        return new ColorDrawable(0xFF000000);
    }

    @Override
    public void loadIcon() {
        ItemStateSync.forClass(LabelGroup.class).withTask(new BackgroundTask<LabelGroup>(0) {

            @Override
            public LabelGroup compute() {
                // Only the group lookup is done in the background task; name lookups and drawable
                // building happen in apply.
                return LabelGroup.of(meta.labelGroupId);
            }

        }).withCallback(new TaskCallback<LabelGroup>(0) {

            @Override
            public void apply(final LabelGroup group) {
                final var config = ServiceLocator.getInstance().getConfigs().get(AppConfig.class);
                final var repo = LauncherDatabase.getInstance(true).getDao(LabelRepository.class);
                
                // Sized for every name but filled only when a lookup reaches apply, so it may hold
                // fewer icons than names.
                final List<AppIcon2> icons = new ArrayList<>(group.names.size());

                for (int i = 0; i < group.names.size(); i++) {
                    final String name = (String) group.names.get(i);
                    
                    repo.loadLabelByName(name, new LabelCallbacks.LabelCallback<AppInfo>() {

                        @Override
                        public void apply(final AppInfo info) {
                            final ImageLoader.Callback callback = new ImageLoader.Callback() {

                                @Override
                                public void onIconLoaded(final AppIcon2 drawable) {
                                    // Slots are keyed by name: for a name listed twice, the later
                                    // put wins and both callbacks update that one slot.
                                    final Integer offset = (Integer) indexMap.get(name);
                                    
                                    if (offset == null) {
                                        return;
                                    }

                                    // Replaces the entry in icons, the list given to the
                                    // FolderDrawable constructor, then invalidates the drawable so
                                    // it repaints.
                                    icons.set(offset, drawable);

                                    if (gridDrawable != null) {
                                        gridDrawable.invalidateSelf();
                                    }
                                }
                            };

                            final AppIcon2 icon = ImageLoader.builder().buildLabel(
                                    info, host.getTheme().getColorScheme(), config.getConfigValue(), callback);
                            
                            // The slot is the icon's place in icons, which skips names without a
                            // label.
                            indexMap.put(name, icons.size());
                            icons.add(icon);
                        }

                    });
                }

                gridDrawable = new FolderDrawable(icons, group.primaryColor, group.secondaryColor,
                        0.06666667f, 0.033333335f);
                
                // Hands the icon update to ItemStateSync.post, as IconLoadCallback does for app
                // icons, with an empty label.
                ItemStateSync.post(new Runnable() {

                    @Override
                    public void run() {
                        setIconAndLabel(gridDrawable, "");
                    }

                });
            }

        }).build().start();
    }

    @Override
    public void onItemClick() {
        final var dao = LauncherDatabase.getInstance(true).getDao(MetaRepository.class);
        
        ItemActions.open(host, dao, this, meta, new Runnable() {

            @Override
            public void run() {
                // Same flow as FolderIcon's click, but the window info is built with type 7
                // instead of 6.
                host.getManagerService().dispatch(new WindowRequest(4,
                        new WindowInfo(7, -1, new WindowData(1, meta))));
            }

        });
    }

    @Override
    public int getIconType() {
        // Type 10, distinct from FolderIcon's 9 and the app icon types 1 to 5.
        return 10;
    }

}
