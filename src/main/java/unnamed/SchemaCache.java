/*
 * Process-wide cache of one Schema per message class, built on first request from a MessageLayout
 * that the factory's ServiceWrapper target creates. The layout's flags choose between a schema
 * from MessageSchemaBuilder and a GeneratedMessageSchema around the layout's default instance.
 * Lookups and inserts go through a ConcurrentHashMap, so concurrent callers share one stored
 * schema.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaCache {
    public static final SchemaCache INSTANCE = new SchemaCache();
    public final ConcurrentHashMap schemaMap = new ConcurrentHashMap<>();
    public final SwitchDelegate factory = new SwitchDelegate(2);

    public SchemaCache() {
    }

    public final Schema getSchema(Class messageType) {
        Charset utf8 = Charsets.UTF_8;
        if (messageType != null) {
            ConcurrentHashMap schemaMap = this.schemaMap;
            Schema schema = (Schema) schemaMap.get(messageType);
            if (schema == null) {
                SwitchDelegate loaderFactory = this.factory;
                if (!GeneratedMessage2.class.isAssignableFrom(messageType)) {
                    int protoFlags = ProtoFlags.VALUE;
                }
                MessageLayout layout = ((ServiceWrapper) loaderFactory.target).createAdapter(messageType);
                Schema created;
                // Layouts flagged as message sets get a dedicated schema
                if ((layout.flags & 2) != 2) {
                    int mode = Constants2.DEFAULT_MODE;
                    UnknownFieldSchema fields = UnsafeUtil.unknownFieldSchema;
                    // Syntax level 2 gets a null extension handler; any other level, such as 1 or
                    // 3, gets the sentinel.
                    ExtensionHandler extensions = layout.getSyntaxLevel() - 1 != 1 ? ConstantsHolder.sentinel : null;
                    created = MessageSchemaBuilder.build(layout, fields, extensions);
                } else {
                    UnknownFieldSchema fields = UnsafeUtil.unknownFieldSchema;
                    BaseMessage defaultInstance = layout.defaultInstance;
                    created = new GeneratedMessageSchema(fields, defaultInstance);
                }
                // If two threads build at once, the later one drops its own schema and returns the
                // one stored first.
                Schema existing = (Schema) schemaMap.putIfAbsent(messageType, created);
                if (existing != null) {
                    return existing;
                }
                return created;
            }
            return schema;
        }
        // A null class is reported, and null is returned if reportNullArgument returns normally.
        ErrorReporter.reportNullArgument("messageType");
        return null;
    }
}
