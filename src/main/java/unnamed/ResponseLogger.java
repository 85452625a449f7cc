package unnamed;

import java.util.ListIterator;

/** Read-only list iterator of the immutable product lists (FixedListIterator). */
public interface ResponseLogger extends ListIterator {
}
