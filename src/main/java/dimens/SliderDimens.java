package dimens;

import util.DensityUtils;

/** Sizes shared by the app-list sliders. */
public final class SliderDimens {
    /** Width of the edge strip a slider leaves out of its touch zone. */
    public static final int edgeWidth = DensityUtils.dpToPx(16);

    private SliderDimens() {
    }
}
