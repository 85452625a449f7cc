/*
 * Runs when a scroll has ended. It starts the page animation with the task's stored group, holder
 * and offsets, using settings listener A, and then tells the scroller that the page animation has
 * ended.
 */
package com.lanravik.launcher.dna.style.type.classical;

class ScrollFinishRunnable implements Runnable {
    private final ScrollEndCallback callback;

    public ScrollFinishRunnable(ScrollEndCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.pageAnimator.animate(
                callback.task.group
                , callback.task.pageHolder
                , callback.task.offsetX
                , callback.task.offsetY
                , ClassicalOs.getSettingsListenerA(callback.task.os)
                , ClassicalOs.getDragHelper(callback.task.os));
        callback.task.scroller.onPageAnimationEnd();
    }
}
