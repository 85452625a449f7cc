/*
 * Describes a class-like element: its name, finality, inline flag, kind and annotations, plus
 * per-index entry names, values, nested descriptors and nullability.
 */
package unnamed;

import java.util.List;

public interface ClassDescriptor {
    String getName();

    boolean isFinal();

    int indexOf(String str);

    BackupUtils getKind();

    int getCount();

    String getEntryName(int i);

    List getAnnotations();

    List getValues(int i);

    ClassDescriptor getElement(int i);

    boolean isInline();

    boolean isNullableAt(int i);
}
