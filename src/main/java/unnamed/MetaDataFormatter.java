package unnamed;

/** A launcher item's record in one line, for log messages. */
public final class MetaDataFormatter {
    public static String format(LauncherItemEntity meta) {
        if (meta == null) {
            return "null";
        }
        return "{id=" + meta.id + ", itemType=" + meta.itemType + ", component=" + meta.componentName
                + ", container=" + meta.containerId + ", screen=" + meta.screen + ", cell=" + ((int) meta.cellH) + ","
                + ((int) meta.cellV) + ", span=" + ((int) meta.spanH) + "x" + ((int) meta.spanV) + "}";
    }
}
