package minimallist;

/** A letter header row of the alphabet list (AzEntry type 1): the letter its section starts with. */
public class ItemLetter {
    public final String letter;

    public ItemLetter(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }
}
