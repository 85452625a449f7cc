/*
 * Bottom pop-up with layout id 0 and empty hooks; its protected constructor passes a null context
 * to BottomPopLayout.
 */
package com.lanravik.launcher.dna.ui;

public class HomePageSettingView extends BottomPopLayout {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onFrameReady() {

    }

    @Override
    public void onFrameCreated() {

    }

    @Override
    public void onHide() {

    }

    protected HomePageSettingView() {
        super(null);
    }
}
