package unnamed;

/** The service MultiTypeHolder2 kind 28 holds next to its registry: AlphabetSlider's size-change callback (MultiCallback). */
public interface ActionSheet {
}
