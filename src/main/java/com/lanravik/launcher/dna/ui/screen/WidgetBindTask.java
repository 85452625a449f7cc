package com.lanravik.launcher.dna.ui.screen;

import android.appwidget.AppWidgetProviderInfo;

import com.lanravik.launcher.dna.model.item.WidgetItem;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class WidgetBindTask implements Runnable {
  public final WidgetItemView view;
  public final WidgetItem item;
  public final AppWidgetProviderInfo info;

  public WidgetBindTask(WidgetItemView view, WidgetItem item, AppWidgetProviderInfo info) {
    this.view = view;
    this.item = item;
    this.info = info;
  }

  @Override
  public void run() {
    // Views not attached to a window are skipped, so no host view is created for them.
    if (!view.isAttachedToWindow()) {
      return;
    }
    // Waits up to one second for the host view to be created on the UI thread.
    CountDownLatch latch = new CountDownLatch(1);
    view.post(new HostViewLoader(this, latch));
    try {
      // A timeout or interrupt only ends the wait. The posted loader still runs whenever the UI thread
      // reaches it.
      latch.await(1, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      e.printStackTrace();
      Thread.currentThread().interrupt();
    }
  }
}
