/*
 * Frame view that inflates its pinned-app snapshot layout into itself when the base class reports
 * that the frame has been created.
 */
package com.module.minimalism.adapter.home.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.lanravik.ui.container.sys.base.frame.BaseFastFrameLayout;

import databinding.HomePinnedAppSnapshotBinding;

public class HomePinnedAppSnapshot extends BaseFastFrameLayout {

    public HomePinnedAppSnapshot(Context context) {
        super(context);
    }

    /**
     * The layout is inflated in this hook rather than in the constructor, and the binding is not
     * kept.
     */
    @Override
    public void onFrameCreated() {
        HomePinnedAppSnapshotBinding.inflate(LayoutInflater.from(getContext()), this);
    }
}
