/*
 * Context element that carries a mutable selected flag, with a static ThemeInstaller tag built
 * from 28.
 */
package unnamed;

public final class SelectableItemHolder extends AbstractContextElement {
   public static final ThemeInstaller typeTag = new ThemeInstaller(28);
   public boolean selected;

   public SelectableItemHolder(ElementKey typeName) {
      super(typeName);
   }
}
