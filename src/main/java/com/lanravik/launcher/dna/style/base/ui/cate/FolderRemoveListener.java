/*
 * Finishes closing a folder after its dim-out. It removes the folder view from its BaseOs and
 * clears the library's folder reference, so later hideAnimated calls fall through to the search or
 * the board.
 */
package com.lanravik.launcher.dna.style.base.ui.cate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FolderRemoveListener extends AnimatorListenerAdapter {

    private final FolderCloseCallback closeCallback;
    FolderRemoveListener(FolderCloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        closeCallback.baseOs.removeView(closeCallback.folderView);
        closeCallback.libraryView.setOpenedFolder(null);
    }
}
