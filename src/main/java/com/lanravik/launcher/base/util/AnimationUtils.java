package com.lanravik.launcher.base.util;

import com.lanravik.launcher.home.config.Dimens;

/**
 * Where a mini icon and its name stand in a DragView's box. A box page holds miniPageCapacity
 * items in a square grid (3 x 3 for 9); pages lie side by side, one box width apart. Icons are
 * miniIconSize, with equal gaps around and between them; a name sits under its icon.
 */
public final class AnimationUtils {
    private AnimationUtils() {
    }

    /** The grid's columns: the square root of a page's capacity. */
    private static int columns() {
        return Math.max(1, (int) Math.round(Math.sqrt(Dimens.miniPageCapacity)));
    }

    /** The icon's left and top for flat index pos (page * capacity + slot), in the box's content. */
    public static float[] getIconPosition(int pos) {
        int columns = columns();
        int page = pos / Dimens.miniPageCapacity;
        int slot = pos % Dimens.miniPageCapacity;
        float gap = (Dimens.boxSize - columns * Dimens.miniIconSize) / (columns + 1);
        float x = page * Dimens.boxSize + gap + (slot % columns) * (Dimens.miniIconSize + gap);
        float y = gap + (slot / columns) * (Dimens.miniIconSize + gap);
        return new float[]{x, y};
    }

    public static float[] getNamePosition(int pos) {
        float[] icon = getIconPosition(pos);
        return new float[]{icon[0], icon[1] + Dimens.miniIconSize};
    }

    /** The icon's place when it is first laid out: its place in the grid, in whole pixels. */
    public static int[] getInitialPosition(int pos) {
        float[] icon = getIconPosition(pos);
        return new int[]{(int) icon[0], (int) icon[1]};
    }
}
