/*
 * Gives implementers default hooks that ignore their ContextHolder and return
 * UnitSingleton.INSTANCE, so each implementer overrides just the hooks it needs.
 */
package unnamed;

public interface ResultDefaults {

    default Object getDefaultValue(ContextHolder context) {
        return UnitSingleton.INSTANCE;
    }

    default UnitSingleton getDefaultResult(ContextHolder context) {
        return UnitSingleton.INSTANCE;
    }

    default UnitSingleton getFallbackResult(ContextHolder context) {
        return UnitSingleton.INSTANCE;
    }
}
