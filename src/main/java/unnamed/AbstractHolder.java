/*
 * Serializable KeyedValue keyed by its source Multimap, read through getSource() so an override
 * changes the key; source and index are transient, so default serialization skips both.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractHolder extends KeyedValue implements Serializable {
  private static final long serialVersionUID = 0L;

  public final transient Multimap source;

  public final transient int index;

  public AbstractHolder(Multimap source, int index) {
    super(0);
    this.source = source;
    this.index = index;
  }

  @Override
  public MultimapView key() {
    return getSource();
  }

  public MultimapView getSource() {
    return source;
  }
}
