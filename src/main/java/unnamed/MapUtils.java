package unnamed;

public final class MapUtils {
    public static FieldMap merge(Object first, Object second) {
        FieldMap result = (FieldMap) first;
        FieldMap other = (FieldMap) second;
        if (other.isEmpty()) {
            return result;
        } else {
            if (!result.mutable) {
                result = result.mutableCopy();
            }

            result.ensureMutable();

            if (!other.isEmpty()) {
                result.putAll(other);
            }

            return result;
        }
    }
}
