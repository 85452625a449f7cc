package unnamed;

/** A config parameter's value that can be copied; the empty one (EmptyMarker) copies to itself. */
public abstract class ConfigParameterPreference {
    public abstract ConfigParameterPreference copy();
}
