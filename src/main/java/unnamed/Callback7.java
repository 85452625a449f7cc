package unnamed;

/** A role of the merged callback classes (DynamicHolder, WidgetStackHandler); no member is called through this type. */
public interface Callback7 {
}
