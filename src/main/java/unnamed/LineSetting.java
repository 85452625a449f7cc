package unnamed;

/**
 * The item of a DnaSettingLineView: the label resource read from its attributes, and the color its
 * ColorViewHolder paints behind the line (0, transparent, until set).
 */
public final class LineSetting extends ToggleBase {
    public int labelRes;
    public int color;
}
