/*
 * Screen container for folder contents that reports the folder screen type and maps setScreenIndex
 * onto BaseContainer's setIndex. Its column count is read from AppSettings on each call, so a
 * changed folder column setting applies without rebuilding.
 */
package com.lanravik.launcher.dna.ui;

import android.content.Context;

import com.lanravik.launcher.dna.model.state.ScreenType;
import com.lanravik.launcher.dna.user.AppSettings;

import workspace.ScreenChild;

public class FolderScreenLayout extends BaseContainer implements ScreenChild {
    public FolderScreenLayout(Context context) {
        super(context);
    }

    @Override
    public int getColumnCount() {
        return AppSettings.getInstance().getFolderColumns();
    }

    @Override
    public int getScreenType() {
        return ScreenType.FOLDER.type();
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public void setScreenIndex(int index) {
        setIndex(index);
    }
}
