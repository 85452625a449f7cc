/*
 * Starts adding every page from the home model to the home pager when run as an action. It hands
 * over a DesktopLoadCallback that reads these fields to count created pages, report progress and
 * finish once the count reaches total.
 */
package com.lanravik.launcher.dna.style.type.classical;

import callback.ActionCallback;

import androidx.annotation.Nullable;

import com.lanravik.launcher.dna.style.base.BaseOs;

public class DesktopLoadTask implements ActionCallback {

    public final ClassicOs classicOs;

    // [currentLoadCount]
    public final int[] counter;

    @Nullable
    public final BaseOs.LoadingCallback callback;

    // total task count
    public final int total;

    @Nullable
    public final ActionCallback onFinish;

    /**
     * counter is kept by reference, so the callback's increments are visible to whoever owns the
     * array.
     */
    public DesktopLoadTask(ClassicOs classicOs, int[] counter, @Nullable BaseOs.LoadingCallback callback, int total, @Nullable ActionCallback onFinish) {
        this.classicOs = classicOs;
        this.counter = counter;
        this.callback = callback;
        this.total = total;
        this.onFinish = onFinish;
    }

    @Override
    public void onAction() { // load task start
        classicOs.homePager.addPages(classicOs.homeModel.getAllPages(), new DesktopLoadCallback(this));
    }
}
