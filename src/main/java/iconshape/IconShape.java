package iconshape;

import com.lanravik.launcher.R;

/**
 * The icon shapes the shape pickers offer, in the order of the launcher's shape names
 * (LauncherCompatUtils.shapeNames): the ordinal is the stored shape id. Each has its key, the
 * picker section it is listed under (basic or advanced, as IconShapeDisplayView splits them) and
 * its label.
 */
public enum IconShape {
    DEFAULT("default", false, R.string.icon_shape_label_default),
    CIRCLE("circle", false, R.string.icon_shape_label_circle),
    SQUIRCLE("squircle", false, R.string.icon_shape_label_squircle),
    ROUNDED_SQUARE("rounded_square", false, R.string.icon_shape_label_rounded),
    TEAR_DROP("tear_drop", true, R.string.icon_shape_label_teardrop),
    PEBBLE("pebble", true, R.string.icon_shape_label_pebble),
    FLOWER4_ROTATED("flower4_r", true, R.string.icon_shape_label_rotated_flower),
    DIAMOND("diamond", false, R.string.icon_shape_label_diamond),
    SQUARE("square", false, R.string.icon_shape_label_square),
    PENTAGON("pentagon", false, R.string.icon_shape_label_pentagon),
    HEXAGON("hexagon", false, R.string.icon_shape_label_hexagon),
    HEXAGON_SHARP("hexagon_sharp", true, R.string.icon_shape_label_sharp_hexagon),
    HEPTAGON("heptagon", false, R.string.icon_shape_label_heptagon),
    OCTAGON("octagon", false, R.string.icon_shape_label_octagon),
    OCTAGON_SHARP("octagon_sharp", true, R.string.icon_shape_label_sharp_octagon),
    FLOWER4("flower4", true, R.string.icon_shape_label_flower4),
    FLOWER5("flower5", true, R.string.icon_shape_label_flower5),
    STAR("star", true, R.string.icon_shape_label_star),
    SUNSHINE("sunshine", true, R.string.icon_shape_label_sunburst);

    public final String key;
    /** The picker section title (basic or advanced shapes). */
    public final int titleRes;
    public final int labelRes;

    IconShape(String key, boolean advanced, int labelRes) {
        this.key = key;
        this.titleRes = advanced ? R.string.icon_shape_section_advanced : R.string.icon_shape_section_basic;
        this.labelRes = labelRes;
    }

    /** The shape stored under id (its ordinal); DEFAULT for an id out of range. */
    public static IconShape fromValue(int id) {
        IconShape[] shapes = values();
        return id >= 0 && id < shapes.length ? shapes[id] : DEFAULT;
    }

}
