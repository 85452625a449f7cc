/*
 * Key pairing the fixed KeyScope.DEFAULT with a name; equality and hash use both, so any two keys
 * with equal names are equal.
 */
package unnamed;

public final class ComponentKey3 {
  public final KeyScope owner;
  public final String name;

  public ComponentKey3(String str) {
    owner = KeyScope.DEFAULT;
    name = str;
  }

  @Override
  public final boolean equals(Object that) {
    if (that instanceof ComponentKey3) {
      ComponentKey3 them = (ComponentKey3) that;
      return owner.equals(them.owner) && name.equals(them.name);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return owner.hashCode() ^ name.hashCode();
  }
}
