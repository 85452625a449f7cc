package unnamed;

/** One named parameter and the rule its values must meet (GridUtils.putParameter). */
public interface ParameterSpec {
    String getKey();

    boolean isValid(Object value);

    /** Reports a value that breaks the rule; the value is stored all the same. */
    void reportInvalid(Object value);
}
