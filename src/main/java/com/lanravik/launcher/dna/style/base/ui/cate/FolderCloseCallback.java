/*
 * Closes a category folder overlay: it dims the folder out while popping the library view back in.
 * FolderRemoveListener reads the three fields kept here when the dim-out ends.
 */
package com.lanravik.launcher.dna.style.base.ui.cate;

import callback.ActionCallback;

import anim.Interpolators;

import com.lanravik.launcher.dna.style.base.BaseOs;

public class FolderCloseCallback implements ActionCallback {
    final AppLibraryView libraryView;
    final CategoryFolderDetailView folderView;
    final BaseOs baseOs;

    FolderCloseCallback(AppLibraryView libraryView,
                        CategoryFolderDetailView folderView,
                        BaseOs baseOs) {
        this.libraryView = libraryView;
        this.folderView = folderView;
        this.baseOs = baseOs;
    }

    @Override
    public void onAction() {
        Interpolators.dimOut(folderView, 0.8f, new FolderRemoveListener(this));
        Interpolators.popIn(libraryView);
    }
}
