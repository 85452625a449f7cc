/*
 * Shows a scaled-down demo of a preview screen. onMeasure sizes an inner container to half the
 * shorter screen side, capped at the view width, with the screen's aspect ratio. onLayout centers
 * it horizontally and shifts it up by the scene's vertical ratio. Scene coordinates use a 390 ×
 * 844 reference space that is scaled to content pixels, and they place the overlay inside the
 * preview. The preview comes from the AppConfig factory, and a kind 1 preview has its scene
 * playback turned off. While the scene animator runs, it owns the vertical offset, and detaching
 * cancels it.
 */
package com.lanravik.launcher.one.guide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;

import unnamed.AppConfig;
import unnamed.CollapsingHeaderBridge;
import unnamed.FeatureGuideEntry;
import unnamed.OverlayView;

/**
 * 功能引导中的演示视图。内容区域按屏幕宽高比缩放，
 * 通过纵向平移展示当前场景，并在其上叠加 OverlayView。
 */
public final class FeatureGuideDemoView extends FrameLayout {

    public final OverlayView demoView;
    public final FrameLayout demoContainer;
    public final CollapsingHeaderBridge previewHost;

    public ValueAnimator sceneAnimator;

    public FeatureGuideEntry sceneState;
    public int contentWidth;
    public int contentHeight;
    public boolean motionAllowed = true;

    public FeatureGuideDemoView(Context ctx) {
        this(ctx, null);
    }

    public FeatureGuideDemoView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // Clipping to the background outline keeps the shifted container from drawing outside this
        // view's rounded bounds.
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        setClipToOutline(true);

        demoContainer = new FrameLayout(ctx);
        previewHost = AppConfig.getInstance().featureGuidePreviewFactory.createPreview(ctx);
        // Kind 1 means the target is a FirstRunPreviewHost, so its scene playback is stopped
        // before the view is added.
        switch (previewHost.kind) {
            case 1:
                ((FirstRunPreviewHost) previewHost.target).setScenePlaying(false);
                break;
            default:
                break;
        }
        FrameLayout previewView;
        switch (previewHost.kind) {
            case 1:
                previewView = (FirstRunPreviewHost) previewHost.target;
                break;
            default:
                previewView = (FrameLayout) previewHost.target;
                break;
        }
        demoContainer.addView(previewView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        demoView = new OverlayView(ctx);
        LayoutParams demoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        demoParams.gravity = Gravity.TOP | Gravity.LEFT;
        demoContainer.addView(demoView, demoParams);
        // The 0 × 0 params are never used for sizing, because onMeasure measures the container
        // exactly and onLayout places it by hand.
        addView(demoContainer, new LayoutParams(0, 0));
    }

    public void setMotionAllowed(boolean allowed) {
        this.motionAllowed = allowed;
    }

    public final float computeTranslationY() {
        // Returns 0 until a scene is set and both the content and this view have a real height.
        if (sceneState == null || contentHeight <= 0 || getHeight() <= 0) return 0;
        float fraction = sceneState.translateRatio / 844f;
        // Example: translateRatio 422, contentHeight 1000, view height 600. The fraction is 0.5
        // and the wanted shift is 500. The clamp is max(0, 400) = 400, so the result is -400. The
        // bottom of the content never rises above the bottom of the view.
        return -Math.min(fraction * contentHeight, Math.max(0, contentHeight - getHeight()));
    }

    public final void applySceneState() {
        if (sceneState == null || contentWidth <= 0) return;
        // Example: widthRatio 195 with contentWidth 540 gives targetX 270 px.
        float scx = sceneState.widthRatio / 390f * contentWidth;
        float scy = sceneState.heightRatio / 844f * contentHeight;
        demoView.targetX = scx;
        demoView.targetY = scy;
        demoView.applyState(demoView.state);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec sizes as they are, whatever the spec mode.
        setMeasuredDimension(width, height);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenMin = Math.max(1, Math.min(dm.widthPixels, dm.heightPixels));
        int screenMax = Math.max(dm.widthPixels, dm.heightPixels);

        // Example for a 1080 × 2340 screen and an 800 px wide view: width min(540, 800) = 540, and
        // height 540 × 2340 / 1080 = 1170. Both are kept at least 1.
        contentWidth = Math.max(1, Math.round(Math.min(screenMin * 0.5f, width)));
        contentHeight = Math.max(1, Math.round(contentWidth * (float) screenMax / screenMin));

        // The overlay scale follows the 390 reference width. At 540 px it is about 1.385.
        demoView.scale = contentWidth / 390f;

        int childWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        demoContainer.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = (getWidth() - contentWidth) / 2;
        int y = 0;
        demoContainer.layout(x, y, x + contentWidth, y + contentHeight);

        // While the scene animator runs, the offset is left alone so layout does not fight the
        // animation.
        boolean animating = sceneAnimator != null && sceneAnimator.isRunning();
        if (!animating) {
            demoContainer.setTranslationY(computeTranslationY());
        }
        // Runs on every layout because contentWidth and contentHeight may have changed in
        // onMeasure.
        applySceneState();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelled and cleared so the animator stops updating the view after it leaves the
        // window.
        if (sceneAnimator != null) {
            sceneAnimator.cancel();
            sceneAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
