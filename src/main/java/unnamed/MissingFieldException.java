package unnamed;

import java.util.List;

/**
 * Thrown when a decoded object lacks required fields (GridUtils.throwMissingFlags): names the
 * type and the missing field names.
 */
public final class MissingFieldException extends SerializationException {
    public final List<?> missingFields;

    public MissingFieldException(String serialName, List<?> missingFields) {
        super(missingFields.size() == 1
                ? "Field '" + missingFields.get(0) + "' is required for type with serial name '" + serialName
                        + "', but it was missing"
                : "Fields " + missingFields + " are required for type with serial name '" + serialName
                        + "', but they were missing");
        this.missingFields = missingFields;
    }
}
