/*
 * Runs on the UI thread, posted by WidgetBindTask together with a one-count latch. It creates the
 * item's AppWidgetHostView, sets the label and lays the item out. It then fades the host view in
 * from transparent and leaves the cleanup to AnimationEndListener.
 */
package com.lanravik.launcher.dna.ui.screen;

import anim.Interpolators;

import com.lanravik.launcher.base.App;

import java.util.concurrent.CountDownLatch;

public class HostViewLoader implements Runnable {
  public final WidgetBindTask task;
  public final CountDownLatch latch;

  public HostViewLoader(WidgetBindTask task, CountDownLatch latch) {
    this.task = task;
    this.latch = latch;
  }

  @Override
  public void run() {
    task.view.hostView =
        App
            .getAppWidgetHost()
            .createView(
                App
                    .getInstance()
                    .getApplicationContext(),
                task.item.widgetId,
                task.info);
    task.view.hostView.setAppWidget(task.item.widgetId, task.info);
    if (App.getInstance().isRelease()) {
      task.view.setLabelText(task.info.loadLabel(App.getContext().getPackageManager()));
    } else {
      // Outside release builds the label gets the item's order index in parentheses as a prefix,
      // e.g. "(3)Clock".
      task.view.setLabelText("(" + WidgetItemView.getItemForOrder(task.view).orderIndex + ")" + task.info.loadLabel(App.getContext().getPackageManager()));
    }
    task.view.updateLayout();
    if (task.info.provider.getPackageName().contains("com.google.android.calendar")) {

    }
    task.view.itemContainer.addView(task.view.hostView);
    // Alpha starts at 0 so the 350 ms decelerating animation fades the new widget in.
    task.view.itemContainer.setAlpha(0f);
    task.view.itemContainer
        .animate()
        .alpha(1f)
        .setDuration(350)
        .setInterpolator(Interpolators.decelerate)
        .setListener(new AnimationEndListener(HostViewLoader.this))
        .start();
    // Counted down right after the fade starts, not when it ends, so the waiting thread is
    // released at once.
    latch.countDown();
  }
}
