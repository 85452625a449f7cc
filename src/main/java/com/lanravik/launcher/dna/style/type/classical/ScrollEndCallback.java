/*
 * A listener that, once a page scroll ends, posts the finishing step to the OS view's message
 * queue.
 */
package com.lanravik.launcher.dna.style.type.classical;

import common.AnimationListener;

class ScrollEndCallback implements AnimationListener {
    final ScrollToPageTask task;

    public ScrollEndCallback(ScrollToPageTask task) {
        this.task = task;
    }

    @Override
    public void end() {
        task.os.post(new ScrollFinishRunnable(this));
    }
}
