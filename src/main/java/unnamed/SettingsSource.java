package unnamed;

/**
 * A pending selection among several clauses; the first clause to be selected with its result
 * wins.
 */
public interface SettingsSource {
    void select(Object clause, Object result);
}
