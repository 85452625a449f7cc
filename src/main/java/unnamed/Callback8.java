package unnamed;

/** A role of DynamicHolder; no member is called through this type. */
public interface Callback8 {
}
