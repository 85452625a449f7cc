package unnamed;

/**
 * A home item as a backup exports it: ids and container, style and owner, grid place and size,
 * its component or core data, labels and icon, its user and flags.
 */
public final class SourceMeta {
    public long sourceId;
    public long sourceContainerId;
    public int launcherStyle;
    public String owner;
    public int containerType;
    public int metaType;
    public int row;
    public int column;
    public int gravity;
    public String paddings;
    public int index;
    public float cellH;
    public float cellV;
    public float spanH;
    public float spanV;
    public boolean visible = true;
    public String component;
    public String core;
    public String label;
    public String customLabel;
    public String customIcon;
    public long userHint;
    public boolean locked;
    public boolean main;
    public boolean single;
}
