/*
 * Base for a dock bar that inflates its layout in onLayoutReady and paints the background from the
 * DockStyle config. Once the container is measured, it shrinks the container to 84.5% of its
 * height, centers it vertically, sets a corner radius and clips this view's outline to match.
 * While attached to a window it is registered as a blur source on the container.
 */
package com.lanravik.adapter.ui.container.homepage.dock;

import databinding.DockBinding;

import blur.BlurSource;

import style.BlurStyles;

import host.HostActivity;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.AbsoluteLayout;

import com.lanravik.core.utils.OutlineUtils;
import com.lanravik.core.utils.ViewUtils;
import com.lanravik.ui.container.sys.base.absolute.BaseFastAbsoluteLayout;

import com.lanravik.core.utils.Logger;

import theme.DockStyle;

import locator.ServiceLocator;

public abstract class BaseDock extends BaseFastAbsoluteLayout implements BlurSource {

    public DockBinding binding;
    public HostActivity launcher;

    public int dockCount;

    public BaseDock(HostActivity launcher, boolean enableBlur) {
        super(launcher.getContext(), enableBlur);
        this.launcher = launcher;
        // This runs from the constructor, so a subclass override executes before the subclass
        // constructor body.
        initContent();
    }


    public void initContent() {

    }

    @Override
    public void onLayoutReady() {
        dockCount = 1;
        binding = DockBinding.inflate(LayoutInflater.from(getContext()));
        binding.dockContainer.setBlurStyle(BlurStyles.of(1));
        applyBackground();
        ViewUtils.runAfterLayout(binding.dockContainer, new Runnable() {
            @Override
            public void run() {
                int dockTotalHeight = binding.dockContainer.getHeight();
                // Example: a 200 px tall container with one dock gets radius (int)(100 * 0.66) =
                // 66.
                float radiusPer = 0.66f / dockCount;   //一个dock的半径

                int radius = (int) (dockTotalHeight / 2f * radiusPer);
                Logger.log("DOCK", "dockTotalHeight: " + dockTotalHeight);
                binding.dockContainer.setCornerRadius(radius);

                AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) binding.dockContainer.getLayoutParams();
                // Example: a 200 px container becomes 169 px tall with a y offset of (200 - 169) /
                // 2 = 15.
                lp.height = (int) (dockTotalHeight * 0.845f);
                lp.y = (dockTotalHeight - lp.height) / 2;

                binding.dockContainer.setLayoutParams(lp);
                // Clips this dock view's outline to the shrunken container rectangle with the same
                // radius.
                OutlineUtils.clipRoundRect(BaseDock.this, radius, new Rect(0, lp.y, getWidth(), lp.y + lp.height));
            }
        });

        addChild(binding.getRoot(), 0);

    }


    @Override
    public void onBlurChanged(boolean blur) {
        binding.dockContainer.setBlurStyle(BlurStyles.of(1));
    }

    public static DockBinding getBinding(BaseDock dock) {
        return dock.binding;
    }

    public void applyBackground() {
        // The style is looked up by class in the shared config and cast to DockStyle.
        DockStyle colors = (DockStyle) ServiceLocator.getInstance().getConfigs()
                .get(DockStyle.class);
        binding.background.setBackgroundColor(colors.getBackgroundColor());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This uses binding, which is assigned only in onLayoutReady.
        binding.dockContainer.addBlurSource(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        binding.dockContainer.removeBlurSource(this);
    }
}
