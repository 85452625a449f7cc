package unnamed;

/**
 * The owner a WidgetHolder is loaded for (WidgetHolder.parent). A marker: its implementers
 * (CompositeHolder, TypedHolder) add no member of it.
 */
public interface WidgetProviderHost {
}
