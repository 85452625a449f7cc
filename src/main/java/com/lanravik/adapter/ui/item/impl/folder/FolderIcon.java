/*
 * Folder icon view. loadIcon, run from bind and again on every folder change, takes the folder's
 * first child page on a background task and subscribes to it through setFolderId. It requests a
 * snapshot of each item into a FolderDrawable, which the callback sets over a primary-colour
 * layer. Snapshot callbacks find their slot through itemIndexes as images arrive. The listener
 * follows attach and detach, and onRemoved writes pages and items back through the database and
 * LauncherManager.
 */
package com.lanravik.adapter.ui.item.impl.folder;

import windowing.WindowData;
import launcher.FolderListener;
import launcher.LauncherManager;
import preview.FolderDrawable;
import meta.PageMeta;
import actions.ItemActions;
import host.HostActivity;
import parcel.ItemParcel;
import request.WindowRequest;
import theme.ColorScheme;
import config.AppConfig;
import config.FolderConfig;
import locator.ServiceLocator;
import imageloader.ImageLoader;
import sync.ItemStateSync;
import task.BackgroundTask;
import task.TaskCallback;
import icondrawable.AppIcon2;
import com.lanravik.core.utils.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.detail.workspace.MetaRepository;
import com.lanravik.adapter.ui.item.IconText;
import com.lanravik.adapter.ui.window.WindowInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderIcon extends IconText implements FolderListener {

    /**
     * Id of the subscribed child page; 0 means none, which attach and setFolderId treat as nothing
     * to re-add or remove.
     */
    public long folderId = 0;

    /**
     * Maps item id to slot in the preview's icon list, filled as each snapshot is requested and
     * recreated on every bind.
     */
    public Map itemIndexes;
    public FolderDrawable folderDrawable;

    /**
     * Holds each item's snapshot callback by item id, keeping a reference after loadIcon returns;
     * recreated on every bind.
     */
    public Map pendingCallbacks;

    public FolderIcon(final Context context) {
        super(context);
    }

    @Override
    public void loadIcon() {
        ItemStateSync.forClass(FolderDrawable.class).withTask(new BackgroundTask<FolderDrawable>(0) {

            @Override
            public FolderDrawable compute() {
                final var fConfig = ServiceLocator.getInstance().getConfigs().get(FolderConfig.class);
                final List<PageMeta> iParents = LauncherManager.getInstance().getChildren(meta.id);
                
                // A folder with no child page returns null before any subscription or drawable is
                // made, and that null reaches the callback.
                if (iParents.isEmpty()) {
                    return null;
                }
                
                // The folder's children are pages, and only the first page's children become
                // preview items.
                final PageMeta iParent = iParents.get(0);
                final List<PageMeta> iChildren = LauncherManager.getInstance().getChildren(iParent.id);

                setFolderId(iParent.id);

                final var appConfig = ServiceLocator.getInstance().getConfigs().get(AppConfig.class);
                
                final List<AppIcon2> icons = new ArrayList<>(iChildren.size());

                for (int i = 0; i < iChildren.size(); i++) {
                    final PageMeta child = iChildren.get(i);
                    final ImageLoader.Callback callback = new ImageLoader.Callback() {

                        @Override
                        public void onIconLoaded(final AppIcon2 drawable) {
                            // itemIndexes.put runs after buildSnapshot, so a callback fired during
                            // that call finds no slot and its icon is dropped.
                            final Integer offset = (Integer) itemIndexes.get(child.id);
                            
                            if (offset == null) {
                                return;
                            }

                            if (folderDrawable != null) {
                                folderDrawable.setItemIcon(offset, drawable);

                                // icon is the view's current drawable, invalidated so it repaints;
                                // refresh then goes through the controller.
                                if (icon != null) {
                                    icon.invalidateSelf();
                                }

                                FolderIcon.this.refresh();
                            }
                        }
                    };
                    
                    pendingCallbacks.put(child.id, callback);
                    icons.add(ImageLoader.builder().buildSnapshot(child, host.getTheme().getColorScheme(),
                            appConfig.getConfigValue(), callback, "snapshot"));
                    
                    // i is the item's position in icons, since each child adds exactly one entry.
                    itemIndexes.put(child.id, i);
                }

                folderDrawable = new FolderDrawable(icons, fConfig.getPrimaryColor(), fConfig.getSecondaryColor(),
                        0.027027028f, 0.14285715f, 0.6666667f);
                // Also kept in the field so snapshot callbacks arriving later can update its
                // slots.
                return folderDrawable;
            }

        }).withCallback(new TaskCallback<FolderDrawable>(3) {

            @Override
            public void apply(final FolderDrawable drawable) {
                final ColorScheme scheme = host.getTheme().getColorScheme();
                
                // The preview sits on a solid layer in the theme's primary colour and replaces the
                // placeholder.
                AppIcon2 finalIcon = new AppIcon2(new ColorDrawable(scheme.getPrimaryColor()), drawable);
                
                setIconAndLabel(finalIcon, meta.label);
            }

        }).build().start();
    }

    @Override
    public void bind(final HostActivity host, final PageMeta meta) {
        // Created before super.bind because that call starts loadIcon, whose task writes to both
        // maps.
        itemIndexes = new HashMap();
        pendingCallbacks = new HashMap();
        
        super.bind(host, meta);
    }

    @Override
    public Drawable createPlaceholder() {
        final ColorScheme scheme = host.getTheme().getColorScheme();
        
        return new ColorDrawable(scheme.getPrimaryColor());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        // Restores the listener removed on detach for the page already being watched.
        if (folderId != 0) {
            LauncherManager.getInstance().addFolderListener(folderId, this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        // Removes the listener but leaves folderId as is, so onAttachedToWindow can add it
        // again.
        LauncherManager.getInstance().removeFolderListener(folderId);
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        
        final var manager = LauncherManager.getInstance();
        final var dao = LauncherDatabase.getInstance(true).getDao(MetaRepository.class);
        final List<PageMeta> pages = manager.getChildren(meta.id);
        
        // Loops over copies, so any change updateMeta makes to the manager's lists cannot affect
        // the iteration.
        for (final PageMeta page : new ArrayList<>(pages)) {
            final List<PageMeta> items = manager.getChildren(page.id);
            dao.insert(page);
            manager.updateMeta(page.containerId, page);
            dao.insertAll(new ArrayList<>(items));

            for (final PageMeta item : new ArrayList<>(items)) {
                manager.updateMeta(item.containerId, item);
            }
        }
    }

    @Override
    public void onFolderChanged() {
        // Rebuilds the whole preview; setFolderId inside it does nothing if the first page id is
        // unchanged.
        loadIcon();
    }

    public final void setFolderId(final long id) {
        // An unchanged id does nothing; otherwise any old subscription is removed first. 0 to 42
        // only adds 42, while 42 to 57 removes 42, then adds 57.
        if (folderId != id) {
            if (folderId != 0) {
                LauncherManager.getInstance().removeFolderListener(folderId);
            }

            folderId = id;
            
            LauncherManager.getInstance().addFolderListener(folderId, this);
        }
    }

    @Override
    public void onItemClick() {
        final var dao = LauncherDatabase.getInstance(true).getDao(MetaRepository.class);
        
        ItemActions.open(host, dao, this, meta, new Runnable() {

            @Override
            public void run() {
                // Dispatched only when ItemActions.open runs this Runnable; the request carries
                // this folder's meta.
                host.getManagerService().dispatch(new WindowRequest(4,
                        new WindowInfo(6, -1, new WindowData(1, meta))));
            }

        });
    }

    @Override
    public Parcelable getDragPreview() {
        final Rect bounds = icon.getBounds();

        final Bitmap bitmap = BitmapUtils.drawToBitmap(icon, bounds.width(), bounds.height());
        // Parcel type 9 matches getIconType; the bitmap is the icon drawn at its bounds' size.
        return new ItemParcel(9,
                new ItemParcel.Payload(meta, bitmap));
    }

    @Override
    public int getIconType() {
        return 9;
    }

}
