/*
 * Shows search as a vertical, full-screen window with scroll mode 1, inflating its binding into
 * itself once the base layout setup has run. Its progress is fixed at 1, so scrolling never brings
 * it to zero and never dismisses it.
 */
package com.lanravik.adapter.ui.window.impl;

import databinding.SearchBinding;

import search.SearchListener;

import windowing.WindowData;

import android.view.LayoutInflater;

import com.lanravik.adapter.ui.window.WindowContainer;

public class SearchWindow extends WindowContainer implements SearchListener {
    public SearchBinding binding;

    protected SearchWindow() {
        super(null, false);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // Inflated after super so the base window's fields and scroller exist first.
        binding = SearchBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    @Override
    public int getDefaultPageSize() {
        return 0;
    }

    @Override
    public int getScrollDirection() {
        return 1;
    }

    @Override
    public float computeProgress(int scrollX, int scrollY) {
        // A constant 1 means updateProgress never sees zero, so scroll-driven dismissal cannot
        // happen.
        return 1;
    }

    @Override
    public void onProgressChanged(float scrollProgress) {

    }

    @Override
    public void onWindowCommand(WindowData data) {

    }

    @Override
    public int getWindowType() {
        return 1;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }


    @Override
    public int getScrollMode() {
        return 1;
    }
}
