/*
 * Hosts settings pages as a stack of views inside contentContainer. The first child is the content
 * layout added in onCreate, and clicks push further pages through ItemResolver.openItem. Back
 * presses fade out and remove the top page until only the base remains, and then fall through to
 * normal back handling. Each finish sends the ViewBinder state as a local broadcast, and
 * ViewBinder is bound to the content container whenever the content view is set.
 */
package com.lanravik.launcher.one.settings.activity;

import anim.Interpolators;

import databinding.ActivityRootBinding;
import databinding.ContentBinding;

import com.lanravik.core.utils.Logger;


import state.StateFactory;

import com.google.android.material.color.DynamicColors;
import com.google.android.material.color.DynamicColorsOptions;


import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.lanravik.adapter.app.BaseLauncherActivity;
import com.lanravik.adapter.home.manager.proxy.LocalBroadcastReceiverProxy;
import unnamed.CoreApplication;

import settingcore.ItemResolver;
import settingcore.ViewBinder;

public class TempLauncherSettings extends BaseLauncherActivity implements View.OnClickListener {
    /**
     * Root layout; its contentContainer holds the page stack and its paddedView takes the
     * system-bar insets.
     */
    public ActivityRootBinding rootBinding;
    public ContentBinding contentBinding;
    public ItemResolver itemResolver;
    public ViewBinder viewBinder;
    public ViewGroup contentContainer;
    /**
     * Pages whose fade-out animation is still running; back presses skip them so the same page is
     * never removed twice.
     */
    private final Set<View> removingViews = new HashSet<>();

    public ViewGroup getContentContainer() {
        return contentBinding.container;
    }

    @Override
    public void finish() {
        sendCloseBroadcast();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Counts children from the top, skipping pages already fading. Example: three children
        // with the top one fading gives child 2, so the page at index 1 is removed next.
        int child = contentContainer.getChildCount();
        while (child > 1 && removingViews.contains(contentContainer.getChildAt(child - 1))) child--;
        // Index 0 is the base content and is never removed here; with only it left, back is
        // handled by the superclass.
        if (child > 1) {
            final View view = contentContainer.getChildAt(child - 1);
            removingViews.add(view);
            // The resolver is told before the fade starts; the view leaves the container only in
            // onAnimationEnd, after the animation finishes.
            itemResolver.prepareRemove(view);
            Interpolators.fadeOut(view, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    removingViews.remove(view);
                    contentContainer.removeView(view);
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Picks between two theme ids depending on whether Material dynamic colors are available on
     * the device, and applies dynamic colors only in the first case.
     */
    private void applyTheme() {
        if (DynamicColors.isDynamicColorAvailable()) {
            setTheme(2132017447);
            DynamicColorsOptions config = new DynamicColorsOptions.Builder()
                    .setOnAppliedCallback(new DynamicColors.OnAppliedCallback() {
                        @Override
                        public void onApplied(Activity activity) {

                        }
                    }).build();
            DynamicColors.applyToActivityIfAvailable(this, config);
            return;
        }
        setTheme(2132017471);
    }

    private void sendCloseBroadcast() {
        // Runs from finish, so the state is sent on every close, including the one from the final
        // back press.
        LocalBroadcastReceiverProxy.sendWithIntKey(this, 6, StateFactory.wrap(viewBinder.getState()));
    }

    @Override
    public void onWindowInsets(WindowInsetsCompat insets) {
        super.onWindowInsets(insets);
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Bottom padding stays 0, so only the left, top and right system bars inset the content.
        rootBinding.paddedView.getRoot().setPadding(systemBars.left, systemBars.top, systemBars.right, 0);
    }

    @Override
    public void onClick(View v) {
        // The string id is looked up first through the resolver and then through the view binder;
        // if neither finds one, nothing opens.
        Integer value = itemResolver.resolveStringRes(v);
        if (value == null) value = viewBinder.findStringRes(v);
        if (value == null){
            if (CoreApplication.getInstance().isDebug()) Logger.log("null stringResId");
            return;
        }
        // Adds the page for this id to the same container that onBackPressed unwinds.
        itemResolver.openItem(contentContainer, value, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the views inflated below use it.
        applyTheme();
        super.onCreate(savedInstanceState);
        itemResolver = new ItemResolver();
        // viewBinder has to exist before setContentView runs, because the override below binds it
        // at once.
        viewBinder = new ViewBinder();
        rootBinding = ActivityRootBinding.inflate(getLayoutInflater());
        contentBinding = ContentBinding.inflate(getLayoutInflater());
        contentContainer = rootBinding.contentContainer;
        // The content layout becomes child 0 of the page stack, the base page that back presses
        // never remove.
        contentContainer.addView(contentBinding.getRoot());
        setContentView(rootBinding.getRoot());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Every call rebinds the view binder to contentBinding.container, so this depends on
        // onCreate having inflated contentBinding first.
        viewBinder.bind(this, getContentContainer());
    }

}
