package unnamed;

/**
 * The icon shape page's SectionTitleViewFactory: setting it gives the shape selector's sections
 * the settings look (description-row headers, group cards).
 */
public final class SectionTitleFactory implements SectionTitleViewFactory {
    public final IconShapePickerFragment fragment;

    public SectionTitleFactory(IconShapePickerFragment fragment) {
        this.fragment = fragment;
    }
}
