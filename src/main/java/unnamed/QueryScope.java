package unnamed;

public enum QueryScope implements NumberProvider {
    QUERY_SCOPE_UNSPECIFIED(0),
    COLLECTION(1),
    COLLECTION_GROUP(2),
    UNRECOGNIZED(-1);

    public final int value;

    QueryScope(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no number: asking for it fails with an IllegalArgumentException.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        ErrorReporter.error("Can't get the number of an unknown enum value.");
        return 0;
    }
}
