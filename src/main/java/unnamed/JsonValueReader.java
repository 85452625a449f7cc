/*
 * Reads one JSON value recursively, turning arrays into unmodifiable lists, objects into
 * unmodifiable insertion-ordered maps, and strings, numbers, booleans and null into scalar
 * results.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/** Reads JSON values into Java collections. */
public abstract class JsonValueReader {
  public static final Logger logger = Logger.getLogger(JsonValueReader.class.getName());

  public static Object readJsonValue(JsonReaderLike2 reader) throws IOException {
    Checks.checkState(reader.hasNext(), "unexpected end of JSON");
    switch (MathUtils.ordinalOf(reader.peek())) {
      case 0:
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
          list.add(readJsonValue(reader));
        }
        // With hasNext false, the peeked token must equal the value checked here before endArray;
        // otherwise the error cites the reader's location.
        Checks.checkState(reader.peek() == 2, "Bad token: ".concat(reader.locationString(false)));
        reader.endArray();
        return Collections.unmodifiableList(list);
      case 2:
        Map<String, Object> map = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
          // A repeated name keeps its first position in the map but takes the later value.
          map.put(reader.nextName(), readJsonValue(reader));
        }
        Checks.checkState(reader.peek() == 4, "Bad token: ".concat(reader.locationString(false)));
        reader.endObject();
        return Collections.unmodifiableMap(map);
      case 5:
        return reader.nextString();
      case 6:
        return reader.nextNumber();
      case 7:
        return reader.nextBoolean();
      case 8:
        reader.nextNull();
        return null;
      default:
        // Any other token is reported as bad, with the reader's location, and null is returned.
        ErrorReporter.invalidState("Bad token: ".concat(reader.locationString(false)));
        return null;
    }
  }
}
