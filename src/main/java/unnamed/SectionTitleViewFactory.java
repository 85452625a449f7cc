package unnamed;

/**
 * Set on an IconShapeDisplayView to give its sections the settings look: description-row headers
 * and group cards.
 */
public interface SectionTitleViewFactory {
}
