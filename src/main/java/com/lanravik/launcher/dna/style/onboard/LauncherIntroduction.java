/*
 * Onboarding screen that inflates its layout, reserves room for a native ad and starts ad SDK
 * initialization. It also wires the pager's finish action to remove this screen and notify a
 * DismissListener. The ad path runs AdInitializer through UiScheduler, then AdInitListener and
 * NativeAdSetupTask on completion. It ends in requestNativeAd, which builds an AdConfig and loads
 * a NativeAdLoader into the reserved container.
 */
package com.lanravik.launcher.dna.style.onboard;

import adconfig.AdConfig;
import adconfig.AdStyle;

import adloader.NativeAdLoader;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lanravik.launcher.dna.style.base.BaseFrameLayout;

import measure.LayoutMeasurer;

import scheduler.UiScheduler;

import spacing.SpacingManager;

import util.DensityUtils;

import com.lanravik.core.utils.ViewUtils;

public class LauncherIntroduction extends BaseFrameLayout {

    private DismissListener dismissListener;

    public LauncherIntroduction(@NonNull Context context) {
        super(context);
    }

    /**
     * Static entry that NativeAdSetupTask uses to reach the private setupNativeAd.
     */
    public static void requestNativeAd(LauncherIntroduction introduction, ViewGroup parent) {
        introduction.setupNativeAd(parent);
    }

    @Override
    public void initViews() {
        Context context = getContext();

        LayoutInflater.from(context).inflate(2131558554, this);
    }

    @Override
    public void postInit() {

    }

    @Override
    public void initData2() {
        // Measures, at full screen width, the same layout resource that setupNativeAd gives the
        // ad, so the container's minimum height matches the ad it will hold.
        int maxWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = LayoutMeasurer.measureHeight(getContext(), 2131558642, maxWidth);

        // Reserve room for the native ad before it is loaded
        FrameLayout layout = findViewById(2131362595);
        layout.setMinimumHeight(height);

        // The cast requires the container's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.topMargin = SpacingManager.getInstance().getSpacing(2);
        layout.setLayoutParams(params);

        // Initialization runs after the container is sized, so the loaded ad fills space already
        // reserved.
        UiScheduler.execute(new AdInitializer(this, layout));

        OnBoardPager pager = findViewById(2131362637);
        pager.setOnNextListener(new OnBoardPager.NextListener() {
            @Override
            public void onNext() {
                // Removes this whole screen from its parent before notifying the listener.
                ViewUtils.removeFromParent(LauncherIntroduction.this, getParent());
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        LinearLayout.LayoutParams pagerLayoutParams = (LinearLayout.LayoutParams) pager.getLayoutParams();
        pagerLayoutParams.bottomMargin = SpacingManager.getInstance().getSpacing(4);
        pager.setLayoutParams(pagerLayoutParams);
    }

    private void setupNativeAd(ViewGroup parent) {
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        builder.setAdType(2);
        builder.setLayoutId(2131558642);
        builder.setPlacement("introduction");
        // The second AdStyle value is 24 dp converted to pixels for the current density.
        builder.setStyle(new AdStyle(true, DensityUtils.dpToPx(24)));

        new NativeAdLoader(parent, builder.build()).load();
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public interface DismissListener {

        void onDismiss();
    }
}
