/*
 * Bottom popup for choosing a replacement icon for an app: from icons found for the app's
 * component, from a gallery pick, or through an installed icon pack's detail screen. showForItem
 * or showForItemWithSource builds an AppTarget from a card and calls showInternal, which attaches
 * the popup and runs loadIcons 250 ms later. loadIcons fetches the icon list on a background
 * thread and fills a horizontal list on the view's thread. A tap hands the bitmap to sourceView
 * when one was given, otherwise to the listener, then closes the popup. The two buttons are found
 * in onFrameReady and wired in onFrameCreated, which needs them already found.
 */
package com.lanravik.launcher.dna.ui;

import common.AppDataRepository;
import util.DensityUtils;
import com.lanravik.core.utils.KeyboardUtils;
import util.PermissionUtils;

import apptarget.AppTarget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.dna.style.base.i.CustomIconFrom;
import com.lanravik.launcher.dna.style.base.ui.BottomSelectorDialog;
import com.lanravik.launcher.dna.style.base.ui.CommonBottomDialog;
import com.lanravik.launcher.dna.style.base.ui.DialogConfig;
import com.lanravik.launcher.home.IconPackDetails;
import com.lanravik.launcher.setting.MenuItems;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import card.Card;
import executor.AsyncExecutor;
import packicons.IconAdapter;
import result.DelResult;
import itemtouch.RecyclerItemTouchListener;

public class IconSelectView extends BottomPopLayout {

    public TextView iconPackButton;
    public TextView galleryButton;
    public ContentLoadingProgressBar loadingBar;
    /**
     * Set on each showInternal call; when non-null it receives the chosen icon instead of the
     * listener being called directly.
     */
    public AppGlobalSourceView sourceView;

    /**
     * Receives the chosen bitmap; showForItemWithSource supplies one that stores it on the card as
     * an icon-pack icon.
     */
    public interface IconChosenListener {
        void onIconChosen(Bitmap icon);
    }

    public IconSelectView(Context context) {
        super(context);
    }

    @Override
    public void onFrameReady() {
        loadingBar = findViewById(R.id.loadingBar);
        galleryButton = findViewById(R.id.request_gallery);
        iconPackButton = findViewById(R.id.icon_pack);
    }

    @Override
    public void onFrameCreated() {
        // Uses the buttons looked up in onFrameReady, so onFrameReady must have run first.
        galleryButton.setOnClickListener(this);
        iconPackButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.icon_select_view;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == galleryButton) {
            // Without gallery permission the popup stays open and storage permission is requested;
            // the context is cast to Activity, so this view must be hosted by one.
            if (PermissionUtils.hasGalleryPermission()) {
                // With permission, an event asks for the gallery pick and the popup closes.
                KeyboardUtils.postEvent(getContext(), "pick_from_gallery", null);
                hide();
            } else {
                PermissionUtils.requestStorage((Activity) getContext(), PermissionUtils.REQUEST_CODE);
            }
        } else if (v == iconPackButton) {
            // The icon pack map is read on the executor's background thread, and the dialogs are
            // built back on the view's thread via post.
            AsyncExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Collection<AppDataRepository.IconPack> iconPackMap = AppDataRepository.getInstance().getIconPacks().values();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // No icon packs: a dialog with OK and Cancel is shown in this popup's
                            // parent, and OK only shows a toast.
                            if (iconPackMap.isEmpty()) {
                                CommonBottomDialog commonDialog = new CommonBottomDialog(getContext());
                                commonDialog.bindConfig(
                                        new DialogConfig.DialogConfigBuilder()
                                                .setTitle(R.string.dialog_title_no_icon_pack_found)
                                                .setMessage(R.string.dialog_message_no_icon_pack_found)
                                                .setPositiveText(R.string.dialog_ok)
                                                .setPositiveListener(new DialogConfig.DialogClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        KeyboardUtils.showToast(getContext(), App.getInstance().getString(R.string.toast_icon_pack_not_supported));
                                                    }
                                                })
                                                .setNegativeText(R.string.dialog_cancel)
                                                .build());
                                commonDialog.show((ViewGroup) getParent());
                                // In both branches the popup hides after the dialog has been shown
                                // in the parent.
                                IconSelectView.this.hide();
                            } else {
                                List<MenuItems> data = new ArrayList<>();
                                for (AppDataRepository.IconPack pack : iconPackMap) {
                                    MenuItems.MenuItemBuilder builder = new MenuItems.MenuItemBuilder();
                                    // Packs whose package has no launcher activity are skipped,
                                    // because the menu icon is taken from the first activity
                                    // found.
                                    List<LauncherActivityInfo> info = KeyboardUtils.getActivityList(pack.packageName);
                                    if (info.isEmpty()) {
                                        continue;
                                    }
                                    builder.setChecked(true);
                                    builder.setIcon(info.get(0).getIcon(DensityUtils.getDpi()));
                                    builder.title(pack.name);
                                    builder.clickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle data = new Bundle();
                                            // The tapped pack's package name travels to the detail
                                            // screen under the ICON_PACK_DETAIL key.
                                            data.putString("ICON_PACK_DETAIL", pack.packageName);
                                            BaseActivity.launchWithBundle(getContext(), IconPackDetails.class, data);
                                        }
                                    });
                                    builder.setVisible(true);
                                    data.add(builder.build());
                                }
                                BottomSelectorDialog dialog = new BottomSelectorDialog(getContext());
                                dialog.addOptions(data);
                                dialog.show((ViewGroup) getParent());
                                IconSelectView.this.hide();
                            }
                        }
                    });
                }
            });
        }
    }

    public final void loadIcons(AppTarget target, IconChosenListener listener) {
        // The title view is looked up before the background work so that the posted runnable can
        // set it.
        TextView title = findViewById(R.id.titleView);
        AsyncExecutor.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Fetched off the view thread; each entry carries the icon bitmap in its second
                // field.
                List<DelResult> list = AppDataRepository.getInstance().getIconsFor(target.component);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The title joins two strings, the second formatted with the icon count.
                        title.setText(App.getInstance().getResources().getString(R.string.you_have_icons_for) + " " + App.getInstance().getResources().getString(R.string.you_have_icons, list.size()));
                        // The loading bar is hidden in both outcomes; an empty list shows the
                        // empty view and creates no list.
                        loadingBar.hide();
                        if (list.isEmpty()) {
                            TextView emptyView = findViewById(R.id.empty_view);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            RecyclerView iconListView = findViewById(R.id.recyclerView);
                            IconAdapter adapter = new IconAdapter();
                            adapter.setData(list);
                            iconListView.setAdapter(adapter);
                            iconListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                            // Taps are detected by a touch listener on the list rather than by the
                            // adapter; the position indexes the same list the adapter received.
                            iconListView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), iconListView, new RecyclerItemTouchListener.ClickCallback() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Bitmap icon = (Bitmap) list.get(position).second;
                                    // With a sourceView, the view applies the icon and receives
                                    // the listener along with it; without one the listener is
                                    // called directly, and a null listener means the tap only
                                    // closes the popup.
                                    if (sourceView == null) {
                                        if (listener != null) {
                                            listener.onIconChosen(icon);
                                        }
                                    } else {
                                        sourceView.applyCustomIcon(CustomIconFrom.ICON_PACK, icon, listener);
                                    }
                                    hide();
                                }

                                @Override
                                public void onItemLongClick(View view, int position) {
                                }
                            }));
                        }
                    }
                });
            }
        });
    }

    public void showForItem(ViewGroup parent, Card item) {
        showForItemWithSource(parent, item, null);
    }

    public void showForItemWithSource(ViewGroup parent, Card item, AppGlobalSourceView sourceView) {
        AppTarget target = new AppTarget();
        // Key, component and user are copied from the card's metadata; loadIcons uses only the
        // component.
        target.key = item.getMetaInfo().appKey();
        target.component = item.getMetaInfo().component;
        target.user = item.getMetaInfo().user;
        showInternal(parent, target, sourceView, new IconChosenListener() {
            @Override
            public void onIconChosen(Bitmap icon) {
                item.setCustomIcon(CustomIconFrom.ICON_PACK, icon);
            }
        });

    }

    public void showInternal(ViewGroup parent, AppTarget target, AppGlobalSourceView sourceView, IconChosenListener listener) {
        // Overwritten on every call, so showForItem clears any sourceView left from a previous
        // showing.
        this.sourceView = sourceView;
        // Loading starts 250 ms later, after the rest of this method has attached and positioned
        // the popup.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loadIcons(target, listener);
            }
        }, 250);
        attachToParent(parent);
        super.initPosition();
    }
}
