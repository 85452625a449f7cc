/*
 * Describes a structure with a fixed number of named elements, which addElement fills in one at a
 * time. Element names start as a placeholder, and the name-to-index map stays empty until the last
 * element is added, so lookups before then return -3. Child descriptors, type parameters and the
 * hash code are computed lazily on first use and back getChild, equals and hashCode.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SerialDescriptorImpl implements TreeNode, SerialDescriptor {
  public final int elementCount;

  public final SerialKind kind;

  public final String serialName;

  /**
   * Index of the last added element; it is -1 before any addElement call.
   */
  public int position;

  public final String[] elementNames;
  public final List[] elementAnnotations;

  public final boolean[] elementOptional;

  public Map indexMap;
  public final LazyValue childDescriptors;
  public final LazyValue typeParameters;
  public final LazyValue hashValue;

  public SerialDescriptorImpl(String serialName, SerialKind kind, int elementCount) {
    this.serialName = serialName;
    this.kind = kind;
    this.elementCount = elementCount;
    position = -1;
    String[] names = new String[elementCount];
    for (int i = 0; i < elementCount; i++) {
        names[i] = "[UNINITIALIZED]";
    }
    elementNames = names;
    this.elementAnnotations = new List[this.elementCount];
    this.elementOptional = new boolean[this.elementCount];
    indexMap = EmptyMap.EMPTY;

    // PUBLICATION mode lets concurrent first reads each run the initializer, and one result is
    // kept for all readers.
    this.childDescriptors = ViewFinder2.lazyValue(LazyThreadSafetyMode.PUBLICATION, new ElementInitializer(this, 0));
    this.typeParameters = ViewFinder2.lazyValue(LazyThreadSafetyMode.PUBLICATION, new Initializer(7, this));
    this.hashValue = ViewFinder2.lazyValue(LazyThreadSafetyMode.PUBLICATION, new ElementInitializer(this, 1));
  }

  @Override
  public final String getName() {
    return serialName;
  }

  @Override
  public final DescriptorKind getTarget() {
    return DescriptorKinds.STRUCTURE;
  }

  @Override
  public final int getCount() {
    return elementCount;
  }

  @Override
  public final String getKeyAt(int index) {
    return elementNames[index];
  }

  @Override
  public final int indexOfKey(String name) {
    // Throws NullPointerException for a null name before the lookup.
    name.getClass();
    Integer index = (Integer) indexMap.get(name);
    return (index != null) ? index : -3;
  }

  @Override
  public final boolean hasFlag(int index) {
    return elementOptional[index];
  }

  @Override
  public final List getChildren(int index) {
    List annotations = elementAnnotations[index];
    // addElement stores null here, so this returns the empty list for every element it has added.
    return annotations == null ? EmptyList.EMPTY : annotations;
  }

  @Override
  public final List getAnnotations() {
    return EmptyList.EMPTY;
  }

  @Override
  public final TreeNode getChild(int index) {
    return ((ValueStore[]) childDescriptors.getValue())[index].getStatus();
  }

  @Override
  public final Set getNames() {
    return indexMap.keySet();
  }

  @Override
  public final boolean isExpanded() {
    return false;
  }

  /**
   * Calls beyond elementCount run past the arrays. With elementCount 2, adding "a" and then "b"
   * brings position to 1 and builds {a=0, b=1}. A duplicate name keeps its last index.
   */
  public final void addElement(String name, boolean isDocument) {
    position++;
    String[] names = elementNames;
    int index = position;
    names[index] = name;
    elementOptional[index] = isDocument;
    elementAnnotations[index] = null;
    // Once the last element is added, build the name-to-index lookup.
    if (position == elementCount - 1) {
      HashMap values = new HashMap();
      for (int i = 0; i < names.length; i++) {
          Object key = names[i];
          values.put(key, i);
      }
      this.indexMap = values;
    }
  }

  @Override
  public boolean isRoot() {
    return false;
  }

  @Override
  public final String toString() {
    // Renders one entry per element index from 0 to elementCount - 1, joined by ", " and wrapped
    // as serialName(...).
    return StringUtils.join(MiscUtils.exclusiveRange(0, elementCount), ", ", serialName.concat("("), ")", 0, new ElementNamer(5,this), 24);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SerialDescriptorImpl)) return false;
    TreeNode otherTreeNode = (TreeNode) other;
    if (!serialName.equals(otherTreeNode.getName())) return false;
    // Compares the name, type parameters, element count and each child's name and target; element
    // names and optional flags are not compared.
    if (!Arrays.equals((TreeNode[]) typeParameters.getValue(), (TreeNode[]) ((SerialDescriptorImpl) other).typeParameters.getValue())) return false;
    int count = otherTreeNode.getCount();
    int ownCount = elementCount;
    if (ownCount != count) return false;
    for (int i = 0; i < ownCount; i++) {
      TreeNode child = getChild(i);
      TreeNode otherChild = otherTreeNode.getChild(i);
      if (!Logger5.equalsNullable(child.getName(), otherChild.getName()) ||
              !Logger5.equalsNullable(child.getTarget(), otherChild.getTarget())) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    return ((Number) hashValue.getValue()).intValue();
  }
}
