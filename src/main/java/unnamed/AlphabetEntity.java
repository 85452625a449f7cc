package unnamed;

/**
 * One letter of the app drawer's alphabet index, its position, and whether it is shown.
 */
public final class AlphabetEntity {
    public final String alphabet;
    public final int alphabetIndex;
    public boolean enabled = true;
    public boolean visible = true;

    public AlphabetEntity(String alphabet, int alphabetIndex) {
        this.alphabet = alphabet;
        this.alphabetIndex = alphabetIndex;
    }
}
