/*
 * OsCore variant that builds pages from labels after a refresh and after items load. Each time it
 * asks the LabelRepository for labels with a flag value and hands them to a new LabelPageLoader
 * for this OS. When that loader completes, it refreshes the pages and then resets the host. The
 * refresh path uses flag 105 and the items-loaded path uses flag 100. Apart from reporting OS type
 * 2, the other overrides return fixed values or defer to OsCore.
 */
package com.module.holo;

import callback.CompletionCallback;

import host.HostActivity;

import lifecycle.OsLifecycle;

import label.LabelPageLoader;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.detail.label.LabelRepository;
import com.lanravik.adapter.os.OsCore;

import java.util.List;
import java.util.Map;

public class HoloOS extends OsCore implements OsLifecycle {
    public HoloOS(HostActivity host) {
        super(host);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void applySettings(Map map) {
        super.applySettings(map);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshLabels();
    }

    public final void refreshLabels() {
        LabelRepository labelRepository = (LabelRepository) LauncherDatabase.getRepository(LabelRepository.class);

        // The repository delivers the labels to the lambda. The page refresh and host reset wait
        // for the loader's onComplete, not for this call to return.
        labelRepository.loadLabelsFlagged(105,
                true,
                labels -> new LabelPageLoader(host)
                        .load(HoloOS.this, labels, new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                refreshPages();
                                resetHost();
                            }
                        }));
    }

    @Override
    public void onItemsLoaded(List list) {
        super.onItemsLoaded(list);
        LabelRepository labelRepository = (LabelRepository) LauncherDatabase.getRepository(LabelRepository.class);

        // Runs after super.onItemsLoaded, so OsCore has handled the list before the label pages
        // are rebuilt.
        labelRepository.loadLabelsFlagged(100,
                true,
                labels -> new LabelPageLoader(host)
                        .load(HoloOS.this, labels, new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                refreshPages();
                                resetHost();
                            }
                        }));
    }

    @Override
    public String getOsName() {
        return "";
    }

    @Override
    public boolean isDefaultOs() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public int getOsType() {
        return 2;
    }

    @Override
    public void onLeave() {
        super.onLeave();
    }

    @Override
    public void onEnter() {
        super.onEnter();
    }
}
