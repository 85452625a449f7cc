// MappingOperator.apply's fall-through after its switch (the kinds other than 0 and 1), moved out of it: another version's lookup of a key's values in a TaskGuard's JSON source (ClampUtils.valuesFor, JsonObjectWrapper, which this version lacks); nothing builds such a kind (`grep -rn "MappingOperator(" src` .java/.kt -> ClickDispatcher3:965 kind 0 only), so it stays out of the build (left-out.txt). apply now ends with `return null` (no change) for other kinds.
package unnamed;

final class MappingOperatorKindDefault {
        final TaskGuard taskGuard = (TaskGuard)target;
        final String key = (String)obj;
        // Throws NullPointerException early for a null key.
        key.getClass();
        final List sharedList = dramerex.h1.B0;
        return ClampUtils.valuesFor((JsonObjectWrapper)taskGuard.source, key);
}
