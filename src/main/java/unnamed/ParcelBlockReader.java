/*
 * Reads and writes keyed blocks in an Android Parcel, each block made of an int size, an int key
 * and then its data. beginKey opens a block and back-patches the size of the previous one.
 * containsKey walks forward from the cursor by those sizes. copy opens a nested reader that covers
 * the current position up to the cursor and shares the three cursors.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelBlockReader extends BlockReader {
    public final String tag;
    public final Parcel parcel;
    public final int start;
    public final int end;
    /**
     * Maps each key to the parcel position of its block's size field, so that beginKey can
     * back-patch it.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * A value of -1 means no block has been started yet, so beginKey has nothing to patch.
     */
    public int lastKey = -1;
    public int currentKey = -1;
    public int cursor;

    public ParcelBlockReader(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new Cursor(0), new Cursor(0), new Cursor(0));
    }

    public ParcelBlockReader(Parcel parcel, int start, int end, String tag, Cursor first, Cursor second, Cursor third) {
        super(first, second, third);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.cursor = start;
        this.tag = tag;
    }

    @Override
    public ParcelBlockReader copy() {
        int dataPosition = this.parcel.dataPosition();
        int i = this.cursor;
        // A cursor that never moved means no block was read, so the copy runs to this reader's
        // end.
        if (i == this.start) {
            i = this.end;
        }
        return new ParcelBlockReader(this.parcel, dataPosition, i, StringHelper.concat(new StringBuilder(), this.tag, "  "), this.first, this.second, this.third);
    }

    // Walks the size-prefixed blocks until the key is found or passed.
    @Override
    public boolean containsKey(int n) {
        while (true) {
            int cursor = this.cursor;
            int end = this.end;
            int currentKey = this.currentKey;
            if (cursor >= end) {
                break;
            }
            if (currentKey == n) {
                return true;
            }
            // Keys are compared as decimal strings, and the search stops once the current key
            // sorts after n: at key 2, a search for 10 fails because "2" sorts after "10".
            if (String.valueOf(currentKey).compareTo(String.valueOf(n)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.cursor);
            int int1 = this.parcel.readInt();
            int int2 = this.parcel.readInt();
            this.currentKey = int2;
            // The stored size runs from a block's size field to the next block, so adding it moves
            // the cursor onto the next header.
            this.cursor += int1;
        }

        return currentKey == n;
    }

    @Override
    public void beginKey(int n) {
        int lastKey = this.lastKey;
        if (lastKey >= 0) {
            int value = this.offsets.get(lastKey);
            int currentPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(value);
            // The size written is the distance from the previous block's size field to the current
            // position, with the header included.
            this.parcel.writeInt(currentPosition - value);
            this.parcel.setDataPosition(currentPosition);
        }
        this.lastKey = n;
        this.offsets.put(n, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(n);
    }
}
