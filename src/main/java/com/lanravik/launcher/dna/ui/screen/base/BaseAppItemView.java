/*
 * Provides the home-screen view for one app shortcut. It binds the icon, label, frame and "new"
 * badge views from its layout and sizes them from the grid configuration unless overrides are set.
 * A click launches the app, and a long click opens a popup menu with customize, reset, app info
 * and delete entries. Icon loading reports through an ImageLoadCallback built in initView and
 * unregistered from IconCache on detach, with onIconBitmapLoaded as the subclass hook. The badge
 * shows while screenItem.isUsed is false. applyIconBitmap either stores a customized icon while a
 * customization popup is open, or tints the badge from the icon.
 */
package com.lanravik.launcher.dna.ui.screen.base;

import util.BitmapUtils;
import com.lanravik.core.utils.KeyboardUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.palette.graphics.Palette;

import executor.AsyncExecutor;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.ui.MenusView;
import com.lanravik.launcher.dna.AppRepository;
import com.lanravik.launcher.dna.DnaHomeActivity;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.IconDefineData;
import com.lanravik.launcher.dna.model.item.AppItem;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.ui.FrameLayoutInLayout;
import com.lanravik.launcher.dna.ui.HotSeat;
import com.lanravik.launcher.dna.ui.MenuPopWindow;
import com.lanravik.launcher.dna.ui.screen.base.abs.BaseScreenItemView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Set;

import grid.GridConfigProvider;

import drag.DragInfo;

import appicons.CacheStrategy;
import appicons.IconCache;
import icon.IconHolder;
import icon.IconSource;
import appicons.ImageLoadCallback;

import itemdata.ItemDataManager;

import layout.ItemLayoutHelper;

import gridchild.ScreenContainer;

/**
 * The view is its own click and long-click listener; both are registered in initView, so that
 * method must run before taps are handled.
 */
public abstract class BaseAppItemView extends BaseScreenItemView<AppItem> implements ScreenContainer, View.OnClickListener, View.OnLongClickListener, IconHolder, IconSource {
    public ImageView iconView;
    public TextView labelView;
    public FrameLayoutInLayout frameLayout;

    public View newBadge;
    public View popupView;

    public Bitmap iconBitmap;
    public ImageLoadCallback iconCallback;

    /**
     * A null value means "use the grid default"; the setters replace it with a fixed value, and
     * nothing here sets it back to null.
     */
    public Integer iconSize = null;
    public Integer cubeHeight = null;

    public BaseAppItemView(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout params are read before the view leaves its old parent so it is re-added with the same
     * params. super.removeFromParent skips this class's override, so the cached iconBitmap
     * survives the move.
     */
    public void attachTo(ViewGroup parent) {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        super.removeFromParent();
        parent.addView(this, params);
    }

    public final void resetState() {}

    /**
     * With no override, the cell height comes from GridConfigProvider on every call, so a changed
     * grid setting shows up at the next layout pass.
     */
    public int getCubeHeight() {
        return cubeHeight == null ? GridConfigProvider.getInstance().getCellHeight() : cubeHeight;
    }

    public void setCubeHeight(int cubeHeight) {
        this.cubeHeight = cubeHeight;
    }

    public ImageView getIconView() {
        return iconView;
    }

    /** How long the icon cache keeps this view's icon: kept (a home item). */
    public CacheStrategy getCacheStrategy() {
        return CacheStrategy.PERSIST;
    }

    public void onIconBitmapLoaded(@Nullable Bitmap bitmap) {
        // Subclasses may react to the loaded icon.
    }

    @NonNull
    @Override
    public DragInfo getDragInfo() {
        return new DragInfo(itemData, screenItem, null);
    }

    public int getIconSize() {
        return iconSize == null ? GridConfigProvider.getInstance().getIconSize() : iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setLabelText(String text) {
        labelView.setText(text);
    }

    @Override
    public float getIconX() {
        return this.getX() + iconView.getX();
    }

    /**
     * View Y is relative to the parent, so the HotSeat's own Y is added for items docked there.
     * getIconX adds no such parent offset.
     */
    @Override
    public float getIconY() {
        float baseY = getY() + iconView.getY();
        if (this.getParent() instanceof HotSeat) {
            baseY += ((HotSeat) this.getParent()).getY();
        }
        return baseY;
    }

    public Bitmap getPreviewBitmap() {
        return getIconBitmap();
    }

    public float getLocationX() {
        return getIconX();
    }

    public float getLocationY() {
        return getIconY();
    }

    public TextView getLabelView() {
        return labelView;
    }

    /**
     * Badge placement depends on the label. With a label, the badge sits before it and is centered
     * vertically on it. Without one, it is centered horizontally below the icon with vertical bias
     * 0.27. In ConstraintLayout params, -1 clears a constraint and 0 ties it to the parent.
     */
    public final void updateBadge(boolean hasLabel) {
        newBadge.setVisibility(screenItem.isUsed ? View.GONE : View.VISIBLE);
        if (newBadge.getVisibility() == View.GONE) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) newBadge.getLayoutParams();
        if (hasLabel) {
            layoutParams.endToStart = labelView.getId();
            layoutParams.leftToLeft = -1;
            layoutParams.rightToRight = -1;
            layoutParams.topToTop = labelView.getId();
            layoutParams.bottomToBottom = labelView.getId();
            layoutParams.verticalBias = 0.5f;
        } else {
            layoutParams.endToStart = -1;
            layoutParams.topToTop = -1;
            layoutParams.leftToLeft = 0;
            layoutParams.rightToRight = 0;
            layoutParams.topToBottom = iconView.getId();
            layoutParams.bottomToBottom = 0;
            layoutParams.verticalBias = 0.27f;
        }
        newBadge.setLayoutParams(layoutParams);
        // Each visible call schedules its own hide after 2000 ms. The "used" write runs on
        // AsyncExecutor, keeping the database off the UI thread.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                newBadge.setVisibility(View.GONE);
                AsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        DnaDatabase.getDatabase().commonItemDao().markAsUsed(screenItem.appKey);
                    }
                });
            }
        }, 2000L);
    }

    /**
     * Clearing the cached bitmap makes getIconBitmap fall back to converting the ImageView's
     * current drawable.
     */
    @Override
    public void removeFromParent() {
        super.removeFromParent();
        iconBitmap = null;
    }

    @Override
    public void initView() {
        super.initView();
        iconView = findViewById(R.id.atlantis_app_item_icon);
        labelView = findViewById(R.id.atlantis_app_item_label);
        frameLayout = findViewById(R.id.atlantis_app_item_frame);

        setOnClickListener(this);
        setOnLongClickListener(this);

        // The callback takes the icon size and cache strategy at creation, so a later setIconSize
        // does not change the size it requests.
        iconCallback = new ImageLoadCallback(getIconSize(), getCacheStrategy()) {
            @Override
            public void onLoaded(boolean isRefresh, @Nullable Bitmap bitmap) {
                super.onLoaded(isRefresh, bitmap);
                onIconBitmapLoaded(bitmap);
            }
        };
    }

    /**
     * The frame gets the same placement and size as the icon, so its background sits exactly over
     * the icon.
     */
    @Override
    public void updateLayout() {
        super.updateLayout();
        ItemLayoutHelper.applyIconLayout(iconView, getVerticalBias(), getIconSize());
        ItemLayoutHelper.applyLabelLayout(labelView, getVerticalBias(), getCubeHeight(), getIconSize(), getLabelMaxLines());
        ItemLayoutHelper.applyIconLayout(frameLayout, getVerticalBias(), getIconSize());
        frameLayout.setBackground(ItemLayoutHelper.createBackground(false));
    }

    @Override
    public Bitmap getIconBitmap() {
        // A null cache is rebuilt from the drawable on each call and not stored back into
        // iconBitmap.
        return iconBitmap == null ? BitmapUtils.drawableToBitmap(getIconView().getDrawable()) : iconBitmap;
    }

    @Override
    public boolean isAppItem() {
        return true;
    }

    @Override
    public Set getAppKeys() {
        return itemData.appKeys;
    }

    @Override
    public int getLayoutId() {
        return R.layout.atlantis_app_item_view;
    }

    /**
     * The first click also clears the "new" state. It sets isUsed, refreshes the item data, saves
     * it through ItemDataManager, then calls updateBadge, which hides the badge because isUsed is
     * now true.
     */
    @Override
    public void onClick(View v) {
        KeyboardUtils.launchApp(v, ComponentName.unflattenFromString(screenItem.componentName()), KeyboardUtils.toUserHandle(screenItem.userHandle()));
        // To remove the new tag if user clicked it once.
        if (!screenItem.isUsed) {
            screenItem.isUsed = true;

            itemData.updateScreenItem();
            ItemDataManager.getInstance().updateItem(itemData);
            updateBadge(getLabelView().getVisibility() == VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IconCache.getInstance().unregister(screenItem.appKey, iconCallback);
    }

    /**
     * Hides this view and sets dragging while the popup is shown; the listener's onStart restores
     * both. Returning true consumes the long press so no click follows it. Menu entries appear in
     * the order they are added.
     */
    @Override
    public boolean onLongClick(View v) {
        setVisibility(GONE);
        dragging = true;
        MenuPopWindow menuPopWindow = new MenuPopWindow(getContext());
        menuPopWindow.loadMenus(ComponentName.unflattenFromString(screenItem.componentName), screenItem.uid);

        menuPopWindow.setMenuListener(new MenusView.MenuItemBuilder()
                .title(getContext().getString(R.string.item_menu_customize))
                .icon(R.drawable.atlantis_menu_icon_customize)
                .padded()
                .action(new MenusView.MenuAction() {
                    @Override
                    public void run() {
                        ((DnaHomeActivity) getContext()).dragLayout.showSettingView();
                    }
                }).build());

        // The Reset entry calls resetState, which is final and empty in this class.
        menuPopWindow.setMenuListener(new MenusView.MenuItemBuilder()
                .title(getContext().getString(R.string.item_menu_reset))
                .icon(R.drawable.atlantis_menu_icon_reset)
                .padded()
                .action(new MenusView.MenuAction() {
                    @Override
                    public void run() {
                        resetState();
                    }
                }).build());

        menuPopWindow.setMenuListener(new MenusView.MenuItemBuilder()
                .title(getContext().getString(R.string.item_menu_app_info))
                .icon(R.drawable.atlantis_menu_icon_app_info)
                .padded()
                .action(new MenusView.MenuAction() {
                    @Override
                    public void run() {
                        KeyboardUtils.openAppDetails(getContext(), ComponentName.unflattenFromString(screenItem.componentName).getPackageName());
                    }
                }).build());

        menuPopWindow.setMenuListener(new MenusView.MenuItemBuilder()
                .title(getContext().getString(R.string.item_menu_delete))
                .icon(R.drawable.atlantis_menu_icon_delete)
                .padded()
                .textColor(R.color.atlantis_item_menu_text_color_alert)
                .action(new MenusView.MenuAction() {
                    @Override
                    public void run() {
                        // The dialog's item array depends on whether the stored app is a system
                        // app.
                        boolean dnaApp = KeyboardUtils.isSystemApp(AppRepository.getInstance().find(screenItem.appKey));
                        new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext(), R.style.Atlantis_MaterialAlertDialog)
                                .setTitle(App.getInstance().getString(R.string.remove_app, itemData.labelInfo()))
                                .setItems(dnaApp ? R.array.atlantis_delete_application_items_dna : R.array.atlantis_delete_application_items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Index 0 removes the shortcut from the home screen. A
                                        // standalone app item is removed as a whole, and any other
                                        // item type removes only this appKey from its folder.
                                        // Index 1 uninstalls the package.
                                        if (which == 0) {
                                            if (itemData.itemType == ItemType.TYPE_APP.type()) {
                                                ((DnaHomeActivity) getContext()).removeItemData(itemData);
                                            } else {
                                                ((DnaHomeActivity) getContext()).removeAppFromFolder(itemData, screenItem.appKey);
                                            }
                                        } else if (which == 1) {
                                            KeyboardUtils.uninstallApp(getContext(), ComponentName.unflattenFromString(screenItem.componentName).getPackageName());
                                        }
                                    }
                                }).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }).build());

        ((ViewGroup) getRootView()).addView(menuPopWindow);
        int itemViewPosX[] = new int[2];
        getIconView().getLocationInWindow(itemViewPosX);
        Rect rectf = new Rect();
        getIconView().getGlobalVisibleRect(rectf);
        // The menu is anchored to the icon's visible rect in global coordinates. The icon width is
        // passed for both width and height, so the preview is square, scaled by 1.15.
        menuPopWindow.show(new RectF(rectf), getIconBitmap(), getIconView().getWidth(), getIconView().getWidth(), 1.15f);
        menuPopWindow.setIListener(new MenuPopWindow.MenuListener() {
            @Override
            public void onStart() {
                dragging = false;
                setVisibility(VISIBLE);
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onOutsideClick() {

            }
        });
        return true;
    }

    /**
     * A non-null popupView means a customization preview is open. The preview shows the new bitmap
     * and reveals its reset button, and the icon is saved on the calling thread. With the switch
     * on, the icon is saved as bytes through commonItemDao. With the switch off, it is saved as a
     * string in an IconDefineData through metaDao. Both are keyed by appKey.
     */
    public void applyIconBitmap(Bitmap bitmap) {
        if (popupView != null) {
            ImageView imageView = popupView.findViewById(R.id.atlantis_app_item_icon);
            imageView.setImageBitmap(bitmap);

            ImageView resetIcon = popupView.findViewById(R.id.preview_icon_reset);
            resetIcon.setVisibility(VISIBLE);

            SwitchMaterial applyForPackageCB = popupView.findViewById(R.id.atlantis_app_preview_apply_for_package);
            if (applyForPackageCB.isChecked()) {
                DnaDatabase.getDatabase().commonItemDao().updateIcon(screenItem.appKey, BitmapUtils.toBytes(bitmap));
            } else {
                IconDefineData iconDefineData = new IconDefineData();
                iconDefineData.data = BitmapUtils.bitmapToString(bitmap);
                DnaDatabase.getDatabase().metaDao().insertIcon(screenItem.appKey, iconDefineData);
            }
        } else {
            // Tint the badge with a color sampled from the bottom fifth of the icon.
            Palette.from(bitmap).setRegion(0, bitmap.getHeight() - bitmap.getHeight() / 5, bitmap.getWidth(), bitmap.getHeight()).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(@Nullable Palette palette) {
                    // With no palette, or no dominant color, the tint uses -1, the ARGB int for
                    // opaque white.
                    newBadge.setBackgroundTintList(ColorStateList.valueOf(palette != null ? palette.getDominantColor(-1) : -1));
                }
            });
        }
    }

    @Override
    public void setIconVisibility(boolean visible) {
        getIconView().setVisibility(getVisibilityFlag(visible));
    }

    /**
     * Hiding or showing the label changes the vertical bias from getDefaultRatio and moves the
     * badge between its two placements through updateBadge.
     */
    @Override
    public void setLabelVisibility(boolean visible) {
        getLabelView().setVisibility(getVisibilityFlag(visible));
        setVerticalBias(getDefaultRatio(visible));
        updateBadge(visible);
    }
}
