/*
 * Builds the long-press menu for one app: a header with its name, icon and info button, one row
 * per shortcut the app publishes, and a fixed list of action rows. The host activity supplies the
 * context and icon size. Each row is appended into a container of the inflated binding. Callers
 * construct the view and then call setupView with the AppInfo. The icon loads on a background task
 * and is applied later through a callback, while everything else fills in synchronously.
 */
package com.module.minimalism.adapter.ex.shortcuts;

import databinding.ShortcutItemBinding;

import model.AppInfo;

import shortcut.ShortcutHelper;

import host.HostActivity;

import android.content.ComponentName;
import android.content.pm.ShortcutInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.core.utils.AppUtils;
import util.DensityUtils;

import icon.AppIcon2;

import iconprovider.IconProvider;

import drawable.DrawableUtils;

import image.ImageLoader;

import task.BackgroundTask;
import task.TaskCallback;

import res.R;

import locator.ServiceLocator;

import menuitem.AppDetailItem;
import menuitem.AppMoreItem;
import menuitem.AppShortcutItem;
import menuitem.AppUninstallItem;
import menuitem.ShortcutsMenuItem;

import databinding.MinimalShortcutsMenuBinding;

import config.AppConfig;

import event.EventQueue;

import shortcutdata.ShortcutData;

import sync.ItemStateSync;

public class MinimalShortcutsMenu extends LinearLayoutCompat {

    /**
     * Inflated in initViews with this view passed as parent, so the layout's children sit under
     * this vertical LinearLayoutCompat.
     */
    public MinimalShortcutsMenuBinding binding;

    public HostActivity host;

    public MinimalShortcutsMenu(HostActivity host) {
        super(host.getContext());
        this.host = host;
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);

        binding = MinimalShortcutsMenuBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    private void setupAppInfo(AppInfo appInfo) {
        binding.title.setText(appInfo.getName());

        // The icon is resolved off the UI thread by IconProvider, using the host's icon size and
        // the AppConfig icon settings. The callback then sets it on the header and caches it
        // through ImageLoader, so the header icon stays empty until that callback runs.
        ItemStateSync.forClass(AppIcon2.class)
                .withTask(new BackgroundTask<AppIcon2>(0) {

                    @Override
                    public AppIcon2 compute() {
                        AppConfig config = (AppConfig) ServiceLocator.getInstance().getConfigs().resolve(AppConfig.class);
                        return IconProvider.getInstance().loadIcon(appInfo, host.os().getIconSize(), config.getIconConfig(), null);
                    }
                })
                .withCallback(new TaskCallback<AppIcon2>(3) {

                    @Override
                    public void apply(AppIcon2 result) {
                        applyIcon(result);
                    }

                    public void applyIcon(AppIcon2 icon) {
                        binding.icon.setImageDrawable(icon);
                        ImageLoader.cache(icon);
                    }
                })
                .build()
                .start();

        binding.infoButton.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_app_info));
        binding.infoButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                AppUtils.openAppDetails(getContext(), appInfo.packageName);
            }
        });
    }

    private void setupAppShortcuts(AppInfo appInfo) {
        EventQueue queue = new EventQueue();
        // componentName must be in flattened form. The shortcuts found for that component and user
        // go into a fresh queue, and forEach hands each entry to the filter below as a
        // ShortcutInfo.
        queue.add(ShortcutHelper.queryShortcuts(ComponentName.unflattenFromString(appInfo.componentName), appInfo.user));
        queue.forEach(new EventQueue.EventFilter() {

            @Override
            public boolean accept(Object o) {
                return createShortcutItem((ShortcutInfo) o);
            }

            public boolean createShortcutItem(ShortcutInfo info) {
                ShortcutData data = ShortcutData.from(info);
                // Shortcuts that ShortcutData cannot convert are skipped and add no row.
                if (data == null) return false;

                ShortcutItemBinding item = ShortcutItemBinding.inflate(LayoutInflater.from(getContext()));
                item.icon.setImageDrawable(data.icon);
                item.title.setText(data.title);

                // A null or empty summary hides the description line, so the row shows only the
                // title.
                if (TextUtils.isEmpty(data.summary)) {
                    item.description.setVisibility(View.GONE);
                } else {
                    item.description.setVisibility(View.VISIBLE);
                    item.description.setText(data.summary);
                }

                item.getRoot().setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ShortcutHelper.launch(getContext(), info);
                    }
                });
                // Rows take the full width and a fixed height from common_dialog_item_height,
                // matching the rows in setupMoreItems.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getDimen(R.dimen.common_dialog_item_height));
                binding.shortcutsContainer.addView(item.getRoot(), params);
                return false;
            }
        });
    }

    /**
     * Appends action rows in a fixed order: shortcuts menu, details, app shortcut, the extra item
     * (non-system apps only), then uninstall. All rows share one LayoutParams instance.
     */
    private void setupMoreItems(AppInfo appInfo) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getDimen(R.dimen.common_dialog_item_height));
        binding.moreContainer.addView(new ShortcutsMenuItem(host).createView(), params);
        binding.moreContainer.addView(new AppDetailItem(host, appInfo).createView(), params);
        binding.moreContainer.addView(new AppShortcutItem(host).createView(), params);

        if (!AppUtils.isSystemApp(appInfo.packageName)) {
            binding.moreContainer.addView(new AppMoreItem(host, appInfo.packageName).createView(), params);
        }

        binding.moreContainer.addView(new AppUninstallItem(host).createView(), params);
    }

    /**
     * Rows are appended without clearing the containers, so this is meant to run once per menu
     * instance.
     */
    public void setupView(AppInfo appInfo) {
        setupAppInfo(appInfo);
        setupAppShortcuts(appInfo);
        setupMoreItems(appInfo);
    }
}
