package unnamed;

/**
 * A shown entry with what its screens read: a notification's key, texts, time and target, or a
 * ranked value and its weight.
 */
public final class Wrapper {
    public String key;
    public String title;
    public String fallbackTitle;
    public String text;
    public long timestamp;
    public Object target;
    public Object value;
    public long weight;

    public Wrapper() {
    }

    public Wrapper(Object value, long weight) {
        this.value = value;
        this.weight = weight;
    }
}
