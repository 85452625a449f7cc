package unnamed;

/** The base of key parameters (what a key serialization registry writes as a key template). */
public abstract class ParamsBase {
}
