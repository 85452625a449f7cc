package unnamed;

/** A role of WidgetStackHandler that nothing reads through this type. */
public interface Updater {
}
