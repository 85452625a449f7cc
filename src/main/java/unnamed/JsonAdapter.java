/*
 * Base for two-way converters between objects and JSON. Subclasses implement read and write, and
 * the final methods wrap those two for readers, strings, in-memory trees and writers. The
 * stream-based reads and toJson(Writer, Object) declare IOException, while the tree methods and
 * toJson(Object) convert it to the unchecked IoParseException.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

public abstract class JsonAdapter {
    public abstract Object read(JsonReaderLike2 jsonReader);

    public abstract void write(JsonWriterLike jsonWriter, Object obj);

    public final Object fromJson(Reader reader) throws IOException {
        return read(new JsonReaderLike2(reader));
    }

    public final Object fromJson(String str) throws IOException {
        return fromJson(new StringReader(str));
    }

    public final Object fromJsonTree(JsonTreeElement jsonElement) {
        try {
            if (false) {
                throw (IOException) null;
            }
            return read(new TreeJsonReader(jsonElement));
        } catch (IOException e) {
            throw new IoParseException(e);
        }
    }

    /**
     * Returns this when it is already a NullSafeJsonAdapter, so repeated calls do not stack
     * wrappers.
     */
    public final JsonAdapter nullSafe() {
        return this instanceof NullSafeJsonAdapter ? this : new NullSafeJsonAdapter(this);
    }

    public final String toJson(Object obj) {
        StringBuilder sb = new StringBuilder();
        try {
            // Output collects in the StringBuilder through the Writer that
            // ApkSigningBlockVerifier.toWriter returns, so the built string holds exactly what
            // write produced.
            toJson(ApkSigningBlockVerifier.toWriter(sb), obj);
            return sb.toString();
        } catch (IOException e) {
            throw new IoParseException(e);
        }
    }

    public final JsonTreeElement toJsonTree(Object obj) {
        try {
            if (false) {
                throw (IOException) null;
            }
            TreeJsonWriter how = new TreeJsonWriter();
            write(how, obj);
            // write fills the TreeJsonWriter, and the tree it has built is read only after write
            // returns.
            return how.getTree();
        } catch (IOException e) {
            throw new IoParseException(e);
        }
    }

    public final void toJson(Writer writer, Object obj) throws IOException {
        write(new JsonWriterLike(writer), obj);
    }
}
