package unnamed;

/** Told when a word of a WordCloudView is tapped. */
public interface OnWordClickListener {
    void onWordClick(WordItem word);
}
