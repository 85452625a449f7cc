/*
 * Frame layout base that creates its BlurInfo first and then runs the same hook sequence as the
 * constraint base, with initData2 as the one required step. Attaching to the window attaches the
 * blur helper and then calls initThemeHelper; detaching detaches it and calls releaseThemeHelper.
 * It also offers helpers to move itself between containers.
 */
package com.lanravik.launcher.dna.style.base;

import blur.BlurSettings;

import com.lanravik.core.utils.ColorUtil;

import debug.DebugConfig;

import lifecycle.BlurInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lanravik.launcher.dna.ui.FrameLayoutInLayout;

public abstract class BaseFrameLayout extends FrameLayoutInLayout implements BlurSettings {

    public BlurInfo lifecycleHelper;

    public BaseFrameLayout(Context context) {
        super(context);
        init(null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The boolean goes to the parent constructor; attributes are never read on this path.
     */
    public BaseFrameLayout(Context context, boolean defStyleAttr) {
        super(context, defStyleAttr);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // In edit mode nothing runs, so lifecycleHelper stays null and the null checks below guard
        // every use.
        if (isInEditMode()) return;

        // Created before the hooks, so unlike the constraint base, subclass hooks can already use
        // lifecycleHelper.
        lifecycleHelper = new BlurInfo(this, this);

        // Debug background to make layout bounds visible
        if (DebugConfig.DEBUG)
            setBackgroundColor(ColorUtil.debugColor());

        preInit();
        if (attrs != null)
            readAttributes(attrs);
        initViews();
        initData2();
        postInit();
    }

    public void preInit() {
    }

    public void readAttributes(AttributeSet attrs) {
    }

    public void postInit() {
    }

    public void initViews() {
    }

    public abstract void initData2();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleHelper != null)
            lifecycleHelper.attach();
        // Runs on every attach, after the blur helper, and is paired with releaseThemeHelper on
        // the matching detach.
        initThemeHelper();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleHelper != null)
            lifecycleHelper.detach();
        releaseThemeHelper();
    }

    /** A view that follows the theme starts and stops following it while attached (SettingView). */
    public void initThemeHelper() {
    }

    public void releaseThemeHelper() {
    }

    /** Re-reads what the view shows, as after a theme change. */
    public void onDataRefresh() {
    }

    /** Called when the launcher theme changes; subclasses restyle what they draw. */
    public void onThemeChanged() {
    }


    @Override
    public void updateBlur() {
        if (lifecycleHelper != null)
            lifecycleHelper.update();
    }

    @Override
    public int identity() {
        return hashCode();
    }

    public void detachFromParent() {
        // Does nothing when the view has no parent; the cast expects the parent to be a ViewGroup.
        if (getParent() != null)
            ((ViewGroup) getParent()).removeView(this);
    }

    public void removeSelf() {
        detachFromParent();
    }

    public void attachTo(ViewGroup container) {
        // Ignores the call when the view already has any parent, so call detachFromParent first to
        // move it to another container.
        if (getParent() != null) return;
        container.addView(this);
    }
}
