package unnamed;

/** The registry MultiTypeHolder2 kind 28 holds with its action sheet service: AlphabetSlider's letter listener (MultiTypeHolder). */
public interface MetricRegistry {
}
