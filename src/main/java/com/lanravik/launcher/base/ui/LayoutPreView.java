/*
 * Builds a small preview of the home layout from a wallpaper thumbnail and a highlighted area. The
 * highlighted area is bounded by four guidelines placed at the margins held in Dimens. init
 * creates the guidelines first so that their generated ids exist before the background view is
 * constrained to them. updateGuidelines then recalculates Dimens and moves all four guidelines. It
 * can be called again later to follow changed settings.
 */
package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanravik.launcher.R;
import util.DensityUtils;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.home.config.Dimens;

public class LayoutPreView extends ConstraintLayout {


    public LayoutPreView(Context context) {
        super(context);
        init();
    }

    public LayoutPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LayoutPreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ImageView wallpaperView;
    private View backgroundView;

    Guideline guidelineTop;
    Guideline guidelineBottom;
    Guideline guidelineLeft;
    Guideline guidelineRight;

    LayoutParams leftParams;
    LayoutParams rightParams;
    LayoutParams topParams;
    LayoutParams bottomParams;

    /**
     * Turns a side code into a guideline fraction measured from the left or top. Right and bottom
     * margins are stored as distances from the far edge, so they are inverted. For example, a
     * rightGuidePercent of 0.1 puts the right guideline at 0.9. Any code above 2 is treated as
     * bottom.
     */
    private float guidePercent(int positionType) {
        if (positionType == 0) {//left
            return Dimens.leftGuidePercent;
        } else if (positionType == 1) {//right
            return 1 - Dimens.rightGuidePercent;
        } else if (positionType == 2) {//top
            return Dimens.topGuidePercent;
        } else {//bottom
            return 1 - Dimens.bottomGuidePercent;
        }
    }

    private void init() {

        // The vertical guidelines use VERTICAL orientation and split the width; the horizontal
        // ones below split the height.
        leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.orientation = LayoutParams.VERTICAL;
        leftParams.guidePercent = guidePercent(0);
        Log.d("trace_layout_preview", "leftClp.guidePercent : " + leftParams.guidePercent);
        guidelineLeft = new Guideline(getContext());
        guidelineLeft.setId(View.generateViewId());
        addView(guidelineLeft, leftParams);

        rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.orientation = LayoutParams.VERTICAL;
        rightParams.guidePercent = guidePercent(1);
        Log.d("trace_layout_preview", "rightClp.guidePercent : " + rightParams.guidePercent);
        guidelineRight = new Guideline(getContext());
        guidelineRight.setId(View.generateViewId());
        addView(guidelineRight, rightParams);

        topParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        topParams.orientation = LayoutParams.HORIZONTAL;
        topParams.guidePercent = guidePercent(2);
        guidelineTop = new Guideline(getContext());
        guidelineTop.setId(View.generateViewId());
        addView(guidelineTop, topParams);

        bottomParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottomParams.orientation = LayoutParams.HORIZONTAL;
        bottomParams.guidePercent = guidePercent(3);
        guidelineBottom = new Guideline(getContext());
        guidelineBottom.setId(View.generateViewId());
        addView(guidelineBottom, bottomParams);

        wallpaperView = new ImageView(getContext());
        // If no bitmap comes back, a solid dark colour fills the preview instead.
        Bitmap bitmap = WallPagerHelper.getInstance().getWallpaperBitmap(getContext(), 8);
        if (bitmap == null) {
            wallpaperView.setBackgroundColor(getResources().getColor(R.color.dark_pri));
        } else
            wallpaperView.setImageBitmap(bitmap);

        // The preview is a twentieth of the screen width, for example 54 px on a 1080 px screen.
        // Its height is derived from Dimens.previewRatio through dimensionRatio, since the height
        // is 0.
        int width = DensityUtils.getScreenWidth() / 20;
        LayoutParams params = new LayoutParams(width, 0);
        params.dimensionRatio = String.valueOf(Dimens.previewRatio);
        addView(wallpaperView, params);

        backgroundView = new View(getContext());
        backgroundView.setBackground(getResources().getDrawable(R.drawable.dock_color_chooser_selector));

        // The view starts constrained to the parent top and bottom. updateGuidelines rebinds these
        // constraints to the top and bottom guidelines right afterwards.
        LayoutParams lp = new LayoutParams(0, 0);
        lp.topToTop = LayoutParams.PARENT_ID;
        lp.bottomToBottom = LayoutParams.PARENT_ID;
        lp.leftToLeft = guidelineLeft.getId();
        lp.rightToRight = guidelineRight.getId();
        addView(backgroundView, lp);

        updateGuidelines();
    }

    public void updateGuidelines() {

        // Recalculate runs before the percents are read, so the guidelines pick up the latest
        // Dimens values rather than the ones captured in init.
        Dimens.recalculate();
        guidelineLeft.setGuidelinePercent(guidePercent(0));
        guidelineRight.setGuidelinePercent(guidePercent(1));
        guidelineTop.setGuidelinePercent(guidePercent(2));
        guidelineBottom.setGuidelinePercent(guidePercent(3));
        // setLayoutParams is called again so that the changed constraints trigger a new layout
        // pass.
        LayoutParams params = (LayoutParams) backgroundView.getLayoutParams();
        params.topToTop = guidelineTop.getId();
        params.bottomToBottom = guidelineBottom.getId();
        params.leftToLeft = guidelineLeft.getId();
        params.rightToRight = guidelineRight.getId();
        backgroundView.setLayoutParams(params);
    }
}
