/*
 * Contract for filtering ids with accepts and ranking documents with rank.
 */
package unnamed;

public interface Scorer {
  boolean accepts(Object id);

  int rank(Object multiIndexDocId);
}
