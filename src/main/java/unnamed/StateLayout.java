package unnamed;

/** The parameters of the key type ResultState is a key of (what its getLayoutHelper answers). */
public class StateLayout extends KeyParameters {
}
