/*
 * Holds a map entry's field types and key, and sizes an entry as key field 1 plus value field 2.
 */
package unnamed;

public final class MapEntrySizer
{
    public final CompositeHolder metadata;
    public final Object key;
    
    public MapEntrySizer(final FieldType fieldType, final FieldType fieldType2, final Object o) {
        this.metadata = new CompositeHolder(fieldType, fieldType2, o, 13);
        this.key = o;
    }
    
    public static int computeSerializedSize(final CompositeHolder compositeHolder, final Object o, final Object o2) {
        // Worked: a key costing 3 bytes and a value costing 5 bytes give 8.
        return CodedSizes.computeElementSize((FieldType)compositeHolder.primary, 1, o) + CodedSizes.computeElementSize((FieldType)compositeHolder.secondary, 2, o2);
    }
}
