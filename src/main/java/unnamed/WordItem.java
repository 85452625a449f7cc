package unnamed;

/** One word of a word cloud: its text and its weight (0..1), which sets its size. */
public final class WordItem {
    public final String text;
    public final float weight;

    public WordItem(String text, float weight) {
        this.text = text;
        this.weight = weight;
    }
}
