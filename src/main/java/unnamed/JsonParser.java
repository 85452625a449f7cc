/*
 * Reads one value from a JsonReader into an object, letting read failures surface as IOException.
 */
package unnamed;

import android.util.JsonReader;

public interface JsonParser {
    Object parse(JsonReader reader) throws java.io.IOException;
}
