package unnamed;

/**
 * A repeated int32/uint32/sint32/enum field's list, read and grown without boxing.
 */
public interface ProtoIntList extends ProtoList {
    int getInt(int index);

    void addInt(int value);

    /** Replaces the element at index and returns the previous one. */
    int setInt(int index, int value);
}
