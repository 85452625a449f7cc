package unnamed;

/** Merging of two messages' unknown fields, as a message set's schema merges them. */
public final class MessageMergeUtils {

    /** Appends other's unknown fields to target's, on a mutable copy when target's set is shared or frozen. */
    public static void mergeUnknownFields(Object target, Object other) {
        GeneratedMessage2 message = (GeneratedMessage2) target;
        UnknownFieldSet2 theirs = ((GeneratedMessage2) other).unknownFields;
        if (theirs.count == 0) {
            return;
        }
        UnknownFieldSet2 mine = message.unknownFields;
        if (!mine.mutable) {
            UnknownFieldSet2 copy = UnknownFieldSet2.create();
            for (int i = 0; i < mine.count; i++) {
                copy.addField(mine.tags[i], mine.values[i]);
            }
            message.unknownFields = mine = copy;
        }
        for (int i = 0; i < theirs.count; i++) {
            mine.addField(theirs.tags[i], theirs.values[i]);
        }
    }
}
