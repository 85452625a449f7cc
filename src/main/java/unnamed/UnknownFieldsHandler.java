package unnamed;

/**
 * The unknown-field schema of lite messages: a message keeps the fields it did not know in its
 * own UnknownFieldSet2 (the shared empty set until one is added).
 */
public final class UnknownFieldsHandler {
    /**
     * The message's unknown fields, ready to take more: the shared empty set is first replaced
     * by a new mutable one of the message's own.
     */
    public static UnknownFieldSet2 unknownFieldsOf(Object message) {
        GeneratedMessage2 lite = (GeneratedMessage2) message;
        UnknownFieldSet2 fields = lite.unknownFields;
        if (fields == UnknownFieldSet2.DEFAULT_INSTANCE) {
            fields = UnknownFieldSet2.create();
            lite.unknownFields = fields;
        }
        return fields;
    }
}
