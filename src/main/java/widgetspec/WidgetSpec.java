package widgetspec;

/** The dna home (BaseLauncher) as a place widgets are sized for; it asks nothing of its own here. */
public interface WidgetSpec {
}
