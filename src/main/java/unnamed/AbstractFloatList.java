/*
 * Random-access list base that exposes its backing float array as a public field; subclasses
 * supply appending and index-based removal.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractFloatList extends java.util.AbstractList implements RandomAccess {
   public float[] data;

   public abstract void appendFloat(float value);

   public abstract void removeAt(int index);
}
