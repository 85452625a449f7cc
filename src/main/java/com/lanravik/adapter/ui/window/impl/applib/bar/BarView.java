/*
 * Draws a search bar: a rounded, blurred, tinted container that holds the inflated search field,
 * with a cancel button anchored at the end. Tapping the container starts a search and sends a
 * window request, while a click that reaches the bar itself sends a different request and resets
 * the search. The field's focus drives the rest: gaining focus shows the cancel button and narrows
 * the container to make room for it, and losing focus hides the button and restores full width.
 * resetSearch and startSearch toggle focus, keyboard, enabled state and text gravity, and
 * AppLibraryBarV2 also calls them.
 */
package com.lanravik.adapter.ui.window.impl.applib.bar;

import com.lanravik.launcher.R;
import databinding.CancelButtonBinding;
import databinding.SearchBarBinding;

import effect.BlurInfo;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanravik.adapter.ui.window.WindowInfo;
import com.lanravik.core.utils.ColorUtil;
import com.lanravik.core.utils.DimenUtil;
import com.lanravik.core.utils.KeyboardUtil;
import com.lanravik.ui.container.sys.base.absolute.fast.FastAbsoluteLayout;
import com.lanravik.ui.container.sys.base.frame.BaseFastFrameLayout;

import host.HostActivity;

import windowing.WindowData;

import request.WindowRequest;


public class BarView extends BaseFastFrameLayout {
    public HostActivity window;
    public SearchBarBinding searchBinding;
    public CancelButtonBinding cancelBinding;

    public BarView(HostActivity window) {
        super(window.getContext());
        this.window = window;
        initViews();
    }

    @Override
    public void onFrameCreated() {

    }

    /**
     * Width reserved for the cancel button. initViews sets it to dp(70) before the layout params
     * read it.
     */
    public int cancelWidth;

    public void resetSearch() {
        // Focus is cleared before the field is disabled; when the field had focus, this lets the
        // focus listener hide the cancel button and restore the container's width.
        searchBinding.searchBox.clearFocus();
        searchBinding.searchBox.setText("");
        KeyboardUtil.hide(searchBinding.searchBox);
        searchBinding.searchBox.setEnabled(false);
        searchBinding.getRoot().setGravity(Gravity.CENTER);
    }

    public void startSearch() {
        // The field is enabled before focus is requested because a disabled view cannot take
        // focus; gaining focus then shows the cancel button through the focus listener.
        searchBinding.searchBox.setEnabled(true);
        searchBinding.searchBox.requestFocus();
        KeyboardUtil.show(searchBinding.searchBox);
        searchBinding.getRoot().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void initViews() {
        // cancelWidth must be set here, before getCancelLp reads it below.
        cancelWidth = DimenUtil.dp(70);

        searchBinding = SearchBarBinding.inflate(LayoutInflater.from(getContext()));
        cancelBinding = CancelButtonBinding.inflate(LayoutInflater.from(getContext()));
        final FastAbsoluteLayout container = new FastAbsoluteLayout(getContext(), true);
        container.setColor(ColorUtil.withAlpha(getResources().getColor(R.color.grey800, null), 0.618f));
        container.setBlurRadius(BlurInfo.radius(3));
        container.addContent(searchBinding.getRoot());
        // The container and the cancel button get the same top and bottom margins, so they line up
        // vertically; applyChildren runs only after both addChild calls.
        addChild(container, getHostLp());
        addChild(cancelBinding.getRoot(), getCancelLp());
        container.setCornerRadius(DimenUtil.dp(20));
        applyChildren();
        // The field starts disabled, so it cannot take focus until startSearch enables it.
        searchBinding.searchBox.setEnabled(false);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible cancel button means a search is already active, so a repeated tap
                // neither restarts the search nor resends the request.
                if (cancelBinding.cancel.getVisibility() == View.VISIBLE) {
                    return;
                }
                startSearch();
                window.getManagerService().send(
                        new WindowRequest(4,
                                WindowInfo.create(10003, -1, new WindowData(0, null))));
            }
        });
        cancelBinding.cancel.setVisibility(View.GONE);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This request for window 10003 passes 0 instead of -1 and no WindowData, unlike
                // the container's tap; the search is reset afterwards.
                window.getManagerService().send(
                        new WindowRequest(4,
                                WindowInfo.create(10003, 0)));
                resetSearch();
            }
        });
        searchBinding.searchBox.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cancelBinding.cancel.setVisibility(View.VISIBLE);
                } else {
                    cancelBinding.cancel.setVisibility(View.GONE);
                }
                // Runs both when focus is gained and when it is lost, so the container's width
                // always follows the cancel button's visibility.
                setChildLayout(container, hasFocus);
            }
        });
    }

    // While searching, the box shrinks to the start to make room for the cancel button.
    public final void setChildLayout(View child, boolean hasFocus) {
        // The cast depends on the container having been added with the FrameLayout params from
        // getHostLp.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
        int padding = getSidePadding();
        if (hasFocus) {
            // Example: a bar width of 1080, padding of 48 and cancelWidth of 210 give 822. Since
            // the start margin of 48 from getHostLp is kept, the container ends at 870, exactly
            // where the 210-wide cancel button begins.
            int leftWidth = getWidth() - padding - cancelWidth;
            lp.width = leftWidth;
            lp.gravity = Gravity.START;
            lp.setMarginEnd(0);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            // Restores the end margin that the focused branch removed.
            lp.setMarginEnd(padding);
        }
        child.setLayoutParams(lp);
    }

    private int getSidePadding() {
        return window.getMetrics().getSpacing();
    }

    private ViewGroup.LayoutParams getCancelLp() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cancelWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int padding = getSidePadding();
        // The top margin is spacing plus the host's content inset, the same as in getHostLp, so
        // the button sits level with the container.
        lp.topMargin = window.getMetrics().getSpacing() + window.getContentInsets().top;
        lp.bottomMargin = padding;
        lp.gravity = Gravity.END;
        return lp;
    }

    private ViewGroup.LayoutParams getHostLp() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int padding = getSidePadding();
        lp.setMarginStart(padding);
        lp.setMarginEnd(padding);
        lp.topMargin = window.getMetrics().getSpacing() + window.getContentInsets().top;
        lp.bottomMargin = padding;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        return lp;
    }
}
