package unnamed;

/**
 * Something that hands out a value or a newly built object: a flag's value (FlagSource, ConfigFlag,
 * FlagValueProvider), an object constructor of the JSON adapters (TypeAdapterWrapper calls create,
 * ReflectiveFieldBinding construct, ThrowingValue always fails). Implementers override get or
 * getValue; the other names lead to the same call.
 */
public interface ValueSupplier2 {
    default Object get() {
        return getValue();
    }

    default Object getValue() {
        return get();
    }

    default Object create() {
        return get();
    }

    default Object construct() {
        return get();
    }
}
