package unnamed;

import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

/**
 * A streaming JSON reader over Gson's. peek and peekToken give the token as a number: 1 begin
 * array, 2 end array, 3 begin object, 4 end object, 5 name, 6 string, 7 number, 8 boolean,
 * 9 null, 10 end of document. Lenience levels: 0 strict, 1 legacy strict, 2 lenient.
 */
public class JsonReaderLike2 implements Closeable {
    public final JsonReader reader;
    public int strictness = 1;

    public JsonReaderLike2(Reader in) {
        this.reader = new JsonReader(in);
    }

    /**
     * Only level 2 lets the reader accept what JSON forbids.
     */
    public void setStrictness(int level) {
        strictness = level;
        reader.setLenient(level >= 2);
    }

    public int peek() throws IOException {
        return reader.peek().ordinal() + 1;
    }

    public int peekToken() throws IOException {
        return peek();
    }

    public void beginArray() throws IOException {
        reader.beginArray();
    }

    public void endArray() throws IOException {
        reader.endArray();
    }

    public void beginObject() throws IOException {
        reader.beginObject();
    }

    public void endObject() throws IOException {
        reader.endObject();
    }

    public boolean hasNext() throws IOException {
        return reader.hasNext();
    }

    public String nextName() throws IOException {
        return reader.nextName();
    }

    public String nextString() throws IOException {
        return reader.nextString();
    }

    public boolean nextBoolean() throws IOException {
        return reader.nextBoolean();
    }

    public void nextNull() throws IOException {
        reader.nextNull();
    }

    public void skipNull() throws IOException {
        reader.nextNull();
    }

    public double nextDouble() throws IOException {
        return reader.nextDouble();
    }

    public long nextLong() throws IOException {
        return reader.nextLong();
    }

    public int nextInt() throws IOException {
        return reader.nextInt();
    }

    /**
     * The next number (or numeric string) without choosing its type yet.
     */
    public Number readNumber() throws IOException {
        return new LazilyParsedNumber(reader.nextString());
    }

    public void skipValue() throws IOException {
        reader.skipValue();
    }

    public String getPath() {
        return reader.getPath();
    }

    /** Turns the next property name into a string value, so a map's key adapter can read it. */
    public void promoteNameToValue() throws IOException {
        com.google.gson.internal.JsonReaderInternalAccess.INSTANCE.promoteNameToValue(reader);
    }

    public int peekKind() throws IOException {
        return peek();
    }

    public void consumeNull() throws IOException {
        reader.nextNull();
    }

    public String readString() throws IOException {
        return reader.nextString();
    }

    public Number nextNumber() throws IOException {
        return readNumber();
    }

    public String currentPath() {
        return reader.getPath();
    }

    /** Where the reader stands, for error messages: " at path $.a[2]" (the previous path when asked). */
    public String locationString(boolean previous) {
        return " at path " + (previous ? reader.getPreviousPath() : reader.getPath());
    }

    public String getLocation() {
        return locationString(false);
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
