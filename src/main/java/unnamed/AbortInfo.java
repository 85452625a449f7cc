package unnamed;

/**
 * Why building a map was aborted: a key given twice, with both of its values. toException gives
 * the exception the builder throws for it.
 */
public final class AbortInfo {
    public final Object key;
    public final Object value1;
    public final Object value2;

    public AbortInfo(Object key, Object value1, Object value2) {
        this.key = key;
        this.value1 = value1;
        this.value2 = value2;
    }

    public IllegalArgumentException toException() {
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + value1 + " and " + key + "=" + value2);
    }
}
