/*
 * Shows a folder on the home screen as a tile of its apps' icons with a title under it, and opens
 * the folder on tap. setupView and onTraverseStart build the tile from the folder's display list.
 * They reuse the ShapeableImageViews cached in iconViewsByItem and drop the views and IconCache
 * registrations of apps that have left the folder. loadIconBitmap fetches each bitmap on
 * AsyncExecutor and posts it to the main thread, so loadersByItem is shared between threads and
 * every access locks it. folderLayout must be set before the first tap or long-press menu action.
 * onStateActive and onStateIdle scale the tile between 1.0 and 1.2, and isDefaultScale records
 * which of the two it is at.
 */
package com.lanravik.launcher.dna.ui.screen;

import util.BitmapUtils;
import util.IconTintUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.ui.MenusView;
import com.lanravik.launcher.dna.DnaHomeActivity;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.AppIconData;
import com.lanravik.launcher.dna.model.item.AppItem;
import com.lanravik.launcher.dna.model.item.FolderItem;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.ui.FolderLayout;
import com.lanravik.launcher.dna.ui.FrameLayoutInLayout;
import com.lanravik.launcher.dna.ui.HotSeat;
import com.lanravik.launcher.dna.ui.MenuPopWindow;
import com.lanravik.launcher.dna.ui.WidgetsBoard;
import com.lanravik.launcher.dna.ui.screen.base.abs.BaseScreenItemView;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.UserSettings;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import grid.GridConfig;
import grid.GridConfigProvider;

import debug.DebugConfig;
import drag.DragInfo;
import gridchild.ScreenContainer;
import layout.ItemLayoutHelper;
import executor.AsyncExecutor;
import com.lanravik.core.utils.Logger;
import page.ScreenConfig;
import anim.Interpolators;
import appicons.CacheStrategy;
import appicons.IconCache;
import appicons.ImageLoadCallback;

public class FolderItemView
        extends
        BaseScreenItemView<FolderItem>
        implements
        ScreenContainer,
        View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Must be set through setFolderLayout before any tap or "open" menu action, since both call it
     * without a null check.
     */
    public FolderLayout folderLayout;
    public FrameLayoutInLayout container;
    public TextView titleView;
    /**
     * Created lazily on the first tap and then kept, so later taps do not clone the item again.
     */
    public FolderItem clonedFolderItem;
    /**
     * Keys of the apps shown, in display order; rebuilt by setupView and onTraverseStart.
     */
    public List<String> appKeys = new ArrayList<>();
    /**
     * One icon view per app, kept across setupView calls so a rebuild re-adds the same views
     * instead of allocating new ones; entries go when their app leaves the folder.
     */
    public HashMap<AppItem, ShapeableImageView> iconViewsByItem = new HashMap<>();

    public FolderItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        setLayoutDirection(LAYOUT_DIRECTION_LTR);

        container = findViewById(R.id.folderIconContainer);
        titleView = findViewById(R.id.folderName);

        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public void setFolderLayout(FolderLayout folderLayout) {
        this.folderLayout = folderLayout;
    }

    public void setFolderName(String folderName) {
        setTitleText(folderName);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void setupView(FolderItem folder) {
        // Detaches the icon views without a layout pass; the views survive in iconViewsByItem and
        // are re-added below.
        container.removeAllViewsInLayout();
        appKeys.clear();

        List<AppItem> apps = folder.getAppItemsForDisplay();
        if (apps != null) {
            // A single LayoutParams instance, square at the configured icon size, is shared by
            // every icon added in this pass.
            FrameLayout.LayoutParams params = createIconLayoutParams();

            for (int i = 0; i < apps.size(); i++) {
                AppItem app = apps.get(i);
                // A null entry is skipped but still uses up its index i, so the icons after it
                // keep the slot they would have had.
                if (app != null) {
                    appKeys.add(app.appKey);
                    addAppIcon(app, params, i);
                }
            }
            container.onUpdateDone();


            // remove icon view cache entries that are no longer used
            for (Iterator<AppItem> iterator = iconViewsByItem.keySet().iterator(); iterator.hasNext(); ) {
                AppItem key = iterator.next();
                if (key == null) {
                    iterator.remove();
                    continue;
                }
                if (!apps.contains(key)) {
                    synchronized (loadersByItem) {
                        IconCache.getInstance().unregister(key.appKey, loadersByItem.get(key));
                        loadersByItem.remove(key);
                    }
                    iterator.remove();
                }
            }
        }

        // Title and style are refreshed even when the folder has no display list.
        setTitleText(folder.folderName());
        updateLayout();
    }

    @Override
    public void onClick(View v) {
        if (clonedFolderItem == null) {
            clonedFolderItem = (FolderItem) itemData.cloneScreenItem();
        }
        folderLayout.openFolder(this, itemData);

        // If the tile was scaled up by onStateActive, its preview state is reset to 0 and it
        // animates back to 1.0 after the folder opens.
        if (!isDefaultScale) {
            itemData.previewInfo().setPreviewState(0);
            onStateIdle();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The tile hides while the popup shows its snapshot; onStart of the listener set below
        // makes it visible again and clears dragging.
        this.setVisibility(View.GONE);
        dragging = true;

        MenuPopWindow popWindow = new MenuPopWindow(getContext());
        // Three entries are added in order: remove from hot seat, open folder and edit, each
        // passed as one built item.
        popWindow.setMenuListener(new MenusView.MenuItemBuilder()
                .title(getContext().getString(R.string.menu_remove_item_from_hot_seat))
                .icon(R.drawable.ic_delete)
                .padded()
                .textColor(R.color.red)
                .action(new MenusView.MenuAction() {
                    @Override
                    public void run() {
                        ((DnaHomeActivity) getContext())
                                .removeItemData(
                                        itemData
                                );
                    }
                })
                .build());
        popWindow.setMenuListener(new MenusView.MenuItemBuilder()
                .title(getContext().getString(R.string.menu_open_folder))
                .icon(R.drawable.ic_folder)
                .padded()
                .action(new MenusView.MenuAction() {
                    @Override
                    public void run() {
                        // The popup is closed and its listener cleared first, then the folder
                        // opens through the same path as a tap.
                        popWindow.dismissImmediately();
                        popWindow.setIListener(null);
                        folderLayout.requestFocusOnOpen();
                        onClick(v);
                    }
                })
                .build());
        popWindow.setMenuListener(new MenusView.MenuItemBuilder()
                .title(getContext().getString(R.string.menu_edit))
                .icon(R.drawable.ic_edit)
                .padded()
                .action(new MenusView.MenuAction() {
                    @Override
                    public void run() {
                        ((DnaHomeActivity) getContext()).enterEditMode();
                    }
                })
                .build());

        ((ViewGroup) getRootView()).addView(popWindow);

        // The container's bounds in window coordinates anchor the popup, which shows the snapshot
        // at the container's size with a 1.15 factor.
        Rect rect = new Rect();
        container.getGlobalVisibleRect(rect);

        popWindow.show(new RectF(rect), getPreviewBitmap(),
                container.getWidth(), container.getHeight(), 1.15f);

        popWindow.setIListener(new MenuPopWindow.MenuListener() {
            @Override
            public void onStart() {
                dragging = false;
                setVisibility(VISIBLE);
            }

            @Override
            public void onOutsideClick() {

            }

            @Override
            public void onEnd() {

            }
        });

        return true;
    }

    public Bitmap getPreviewBitmap() {
        // Pressed state is cleared first so the snapshot does not show the pressed look of the
        // long press.
        container.setPressed(false);
        return BitmapUtils.captureView(container);
    }

    @Override
    public Set<String> getAppKeys() {
        //noinspection unchecked
        return itemData.appKeys;
    }

    public float getLocationX() {
        // Adds only the container offset; unlike getIconLocation there is no hot-seat or scroll
        // correction.
        return getX() + container.getX();
    }

    /**
     * Example: view at (100, 40), container at (12, 8), in a bottom hot seat whose Y is 1800 gives
     * (112, 1848); in a widgets board scrolled by 300 the Y would be 48 − 300 = −252.
     */
    public float[] getIconLocation() {
        float[] location = {getX() + container.getX(), getY() + container.getY()};
        // the hot seat offsets along its layout axis, the widgets board by its scroll
        if (getParent() instanceof HotSeat) {
            HotSeat hotSeat = (HotSeat) getParent();
            if (hotSeat.isAtBottom()) {
                location[1] += hotSeat.getY();
            } else {
                location[0] += hotSeat.getX();
            }
        } else if (getParent() instanceof WidgetsBoard) {
            location[1] -= (float) ((WidgetsBoard) getParent()).getScrollY();
        }
        return location;
    }

    @Override
    public View getContainer() {
        return container;
    }

    /**
     * Adds the hot seat's Y whatever its orientation, unlike getIconLocation, which adds X for a
     * hot seat not at the bottom.
     */
    public float getLocationY() {
        float y = getY() + container.getY();
        if (getParent() instanceof HotSeat) {
            y += ((HotSeat) getParent()).getY();
        }
        return y;
    }

    public float getContainerX() {
        return container.getX();
    }

    public float getContainerY() {
        return container.getY();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_folder;
    }

    public View getTitleView() {
        return titleView;
    }

    @Override
    public void updateLayout() {
        // Corners and label style use the shared corner radius, and the background and foreground
        // drawables are replaced on every call.
        super.updateLayout();
        // icon
        ItemLayoutHelper.applyCorners(container, getVerticalBias(), GridConfigProvider.getInstance().getCornerRadius());
        // title
        ItemLayoutHelper.applyLabelStyle(titleView, getVerticalBias(), UserSettings.getInstance().getTextColor(getContext()),
                GridConfigProvider.getInstance().getCornerRadius(), getLabelMaxLines());
        container.setBackground(ItemLayoutHelper.createBackground(false));
        container.setForeground(ItemLayoutHelper.createForeground());
    }


    /**
     * One ImageLoadCallback per app, read and written by the executor thread in loadIconBitmap and
     * by the UI thread when apps are removed; all access synchronizes on this map.
     */
    public final HashMap<AppItem, ImageLoadCallback> loadersByItem = new HashMap<>();

    /**
     * Runs off the main thread. With an empty iconPath the launcher icon is loaded through
     * IconCache. A non-empty iconPath must parse as a long, or parseLong throws
     * NumberFormatException inside the task; the custom icon of that icon row is shown.
     */
    public final void loadIconBitmap(ShapeableImageView view, AppItem item) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(item.iconPath)) {
                    synchronized (loadersByItem) {
                        // An existing callback is reused, so reloading an app registers the same
                        // callback with IconCache again rather than a second one.
                        ImageLoadCallback callback = loadersByItem.containsKey(item) ? loadersByItem.get(item) : null;
                        if (callback == null) {
                            callback = new ImageLoadCallback(CacheStrategy.PERSIST) {
                                @Override
                                public void onLoaded(boolean fromCache, Bitmap bitmap) {
                                    super.onLoaded(fromCache, bitmap);
                                    new StringBuilder().append(item.label).append("'s bitmap is loaded.");
                                    // The bitmap is set through mainHandler because the view may
                                    // only be touched on the main thread.
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.setImageBitmap(bitmap);
                                        }
                                    });
                                }
                            };
                        }
                        loadersByItem.put(item, callback);
                        IconCache.getInstance().load(item.appKey, item.launcherActivityInfo, callback);
                    }
                } else {
                    AppIconData icon = DnaDatabase.getDatabase().appIconDao().getById(Long.parseLong(item.iconPath));
                    // If no icon row matches the id, the placeholder stays.
                    if (icon != null) {
                        Bitmap bitmap = IconTintUtils.decodeBitmap(icon.customIconBytes);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                }

            }
        });
    }

    public final FrameLayout.LayoutParams createIconLayoutParams() {
        // A new instance per call, square at the configured icon size.
        return new FrameLayout.LayoutParams(
                GridConfigProvider.getInstance().getIconSize(),
                GridConfigProvider.getInstance().getIconSize()
        );
    }

    public final void addAppIcon(AppItem appItem, FrameLayout.LayoutParams params, int index) {
        ShapeableImageView iconView = iconViewsByItem.get(appItem);
        if (iconView == null) {
            iconView = new ShapeableImageView(getContext());
            iconViewsByItem.put(appItem, iconView);
        }
        // The placeholder is set before the async load so a reused view never keeps an old app's
        // bitmap while the new one loads.
        iconView.setImageResource(R.drawable.avatar_avatar4);

        loadIconBitmap(iconView, appItem);

        // Index −1 appends the view; the last argument skips the layout request, in line with
        // removeAllViewsInLayout in setupView.
        container.addViewInLayout(iconView, -1, params, true);

        applyIconPosition(iconView, index, true);
    }

    /**
     * With simplify true the sequential index is first mapped through resolveGridIndex using the
     * screen gravity and padding; with false the index is used as given, as for a deduced index in
     * onTraverseStart.
     */
    public void applyIconPosition(ShapeableImageView iconView, int index, boolean simplify) {
        ScreenConfig screenConfig = getScreenConfig();

        if (simplify) {
            index = BitmapUtils.resolveGridIndex(
                    screenConfig.getLayout().screenGravity,
                    index,
                    AppSettings.getInstance().getScreenPadding(),
                    AppSettings.getInstance().getScreenPadding()
            );
        }

        iconView.setX(
                GridConfig.getInstance().getItemX(index, GridConfigProvider.getInstance().getCellWidth())
        );
        iconView.setY(
                GridConfig.getInstance().getItemY(index, GridConfigProvider.getInstance().getCellHeight())
        );

        // A view without layout params is only moved, not resized.
        if (iconView.getLayoutParams() == null) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        // Params are rewritten only when the icon size changed, which avoids a needless
        // setLayoutParams call on every reposition.
        if (params.width != GridConfigProvider.getInstance().getIconSize()
                || params.height != GridConfigProvider.getInstance().getIconSize()) {
            params.width = params.height = GridConfigProvider.getInstance().getIconSize();
            iconView.setLayoutParams(params);
        }
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.TYPE_FOLDER;
    }

    @Override
    public void setIconVisibility(boolean isVisible) {
        container.setVisibility(getVisibilityFlag(isVisible));
    }

    @Override
    public void setLabelVisibility(boolean isVisible) {
        getTitleView().setVisibility(getVisibilityFlag(isVisible));

        setVerticalBias(getDefaultRatio(isVisible));
    }

    public DragInfo getDragInfo() {
        // Carries the folder item alone, with no app item and no app key.
        return new DragInfo(itemData, null, null);
    }


    public boolean canDrag() {
        return false;
    }


    @Override
    public void onTraverseStart() {
        List<AppItem> appItems = screenItem.getAppItemsForDisplay();
        if (appItems == null) {
            return;
        }
        for (int i = 0; i < appItems.size(); i++) {
            AppItem item = appItems.get(i);
            ShapeableImageView iconView = iconViewsByItem.get(item);


            // During a preview, a deduced item uses its deduced slot; otherwise its list position
            // is used.
            int iconOrderIndex;
            if (item.previewDeduceInfo().isDeduced()) {
                iconOrderIndex = item.previewDeduceInfo().deducedIndex;
            } else {
                iconOrderIndex = i;
            }
            if (DebugConfig.DEBUG) {
                Logger.log("refreshContentViews " + hashCode() + " " + item.label + " index[" + iconOrderIndex + "]  isDragging[" + item.previewInfo().isDragging() + "]");
            }
            // addAppIcon positions the new view with a mapped index; the second call then places
            // it again, using the deduced index unchanged when the item is deduced.
            if (iconView == null) {
                addAppIcon(item, createIconLayoutParams(), iconOrderIndex);
                applyIconPosition(iconViewsByItem.get(item), iconOrderIndex, !item.previewDeduceInfo().isDeduced());
            } else {
                // Deduced items are hidden; the others are shown, even if they were hidden before.
                if (item.previewDeduceInfo().deduced) {
                    iconView.setVisibility(GONE);
                } else {
                    iconView.setVisibility(VISIBLE);
                }
                applyIconPosition(iconView, iconOrderIndex, !item.previewDeduceInfo().isDeduced());
            }
        }

        // remove icon view and stop icon load request
        for (Iterator<AppItem> iterator = iconViewsByItem.keySet().iterator(); iterator.hasNext(); ) {
            AppItem item = iterator.next();
            if (!appItems.contains(item)) {
                container.removeView(iconViewsByItem.get(item));
                synchronized (loadersByItem) {
                    IconCache.getInstance().unregister(item.appKey, loadersByItem.get(item));
                    loadersByItem.remove(item);
                }
                iterator.remove();
            }
        }

        // Rebuilt only after the loops above, so it matches the list just laid out.
        appKeys.clear();
        for (int i = 0; i < appItems.size(); i++) {
            AppItem item = appItems.get(i);
            appKeys.add(item.appKey);
        }
    }


    /**
     * True while the container is at scale 1.0; it makes repeated onStateActive or onStateIdle
     * calls do nothing.
     */
    public boolean isDefaultScale = true;

    @Override
    public void onStateActive() {
        if (!isDefaultScale) {
            return;
        } else {
            if (DebugConfig.DEBUG) {
                Logger.log("transform-transformToFolder FolderItemView");
            }
            isDefaultScale = false;

            // Any running scale animation is cancelled so the new one starts from the current
            // scale instead of racing it.
            container.animate().cancel();
            container.animate().scaleX(1.2f).scaleY(1.2f)
                    .setDuration(250)
                    .setInterpolator(Interpolators.STANDARD)
                    .start();
        }
    }

    @Override
    public void onStateIdle() {
        if (isDefaultScale) {
            return;
        } else {
            if (DebugConfig.DEBUG) {
                Logger.log("transform-transformToDefault FolderItemView");
            }
            isDefaultScale = true;

            container.animate().cancel();
            container.animate().scaleX(1.0f).scaleY(1.0f)
                    .setDuration(250)
                    .setInterpolator(Interpolators.STANDARD)
                    .start();
        }
    }
}
