package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CollectionUtils2 extends JvmCollectionUtils {

  /** Returns a list backed by the elements, or the shared (immutable) empty list if there are none. */
  public static List listOf(Object... elements) {
    if (elements.length > 0) {
      return Arrays.asList(elements);
    }
    return java.util.Collections.emptyList();
  }

  public static ArrayList arrayListOf(Object... elements) {
    if (elements.length == 0) {
      return new ArrayList<>();
    }
    return new ArrayList<>(new ArrayCollection(elements, true));
  }

  /**
   * Returns the shared empty list for an empty list, a single-element list for a list of one,
   * and the list itself otherwise.
   */
  public static final List optimizeReadOnlyList(List list) {
    int size = list.size();
    if (size == 0) {
      return java.util.Collections.emptyList();
    }
    if (size == 1) {
      return JvmCollectionUtils.singletonListOf(list.get(0));
    }
    return list;
  }

  public static void throwIndexOverflow() {
    throw new ArithmeticException("Index overflow has happened.");
  }
}
