package unnamed;

import java.util.ArrayList;

/**
 * Supplies the index letters of an alphabetical list, in order.
 */
public interface AlphabetProvider {
    ArrayList getLetters();
}
