/*
 * Given a splitter config and a character sequence, iterate returns an Iterator.
 */
package unnamed;

import java.util.Iterator;

public interface SplitStrategy {
  public Iterator iterate(SplitterConfig config, CharSequence toSplit);
}
