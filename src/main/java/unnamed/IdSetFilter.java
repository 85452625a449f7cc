/*
 * Passes an item only when its id is present in the tracker's id set; mode is stored, but both
 * switch branches run the same check, so every mode gives the same answer.
 */
package unnamed;

import java.util.function.Predicate;

public final class IdSetFilter implements Predicate {
  public final int mode;
  public final IdSetHolder idtracker;

  public IdSetFilter(IdSetHolder idSet, int mode) {
    this.mode = mode;
    this.idtracker = idSet;
  }

  @Override
  public final boolean test(Object object) {
    int mode = this.mode;
    ItemInfo infoOriginal;
    long idOriginal;
    switch (mode) {
      case 0:
        infoOriginal = (ItemInfo) object;
        idOriginal = infoOriginal.id;
        return idtracker.ids.contains(idOriginal);
      default:
        infoOriginal = (ItemInfo) object;
        idOriginal = infoOriginal.id;
        return idtracker.ids.contains(idOriginal);
    }
  }
}
