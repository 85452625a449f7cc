/*
 * read() buffers the ints in a list, because the count is unknown until endArray, and then copies
 * them into a fixed-size AtomicIntegerArray; write() emits the elements in index order, so length
 * and order survive a round trip.
 */
package unnamed;

import java.io.IOException;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Reads and writes an {@link AtomicIntegerArray} as a JSON array of int values.
 */
public class AtomicIntegerArrayAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReaderLike2 reader) {
        try {
            return readChecked(reader);
        } catch (IOException e) {
            throw new IoParseException(e);
        }
    }

    private Object readChecked(JsonReaderLike2 reader) throws IOException {
        // The buffer is needed because an AtomicIntegerArray needs its length when it is
        // constructed; an empty JSON array gives a length-0 array.
        ArrayList<Integer> values = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            try {
                // A non-integer element raises JsonSyntaxException and abandons the whole array.
                int element = reader.nextInt();
                values.add(element);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
        reader.endArray();
        int size = values.size();
        AtomicIntegerArray array = new AtomicIntegerArray(size);
        for (int i = 0; i < size; ++i) {
            array.set(i, values.get(i));
        }
        return array;
    }

    @Override
    public final void write(JsonWriterLike writer, Object value) {
        AtomicIntegerArray array = (AtomicIntegerArray) value;
        writer.beginArray();
        // Each element is read with its own get(), so the output is not a single snapshot if other
        // threads write during serialization.
        int length = array.length();
        for (int i = 0; i < length; ++i) {
            writer.value(array.get(i));
        }
        writer.endArray();
    }
}
