/*
 * Keeps one MessageSchema3 per message class in a concurrent cache. On a miss, schemaFor checks
 * the class, fetches its message info from schemaFactory and builds a schema. A SetMessageSchema
 * is built when flag bit 2 is set; otherwise a FieldMessageSchema is built from the lite or full
 * factories, with extensions depending on the syntax code. Unsupported classes or missing full
 * extensions are reported, and the method returns null without caching anything.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry3 {
    public final RegexCompiler schemaFactory = new RegexCompiler(3);
    public final ConcurrentHashMap<Class<?>, MessageSchema3> schemaCache = new ConcurrentHashMap();

    public static final SchemaRegistry3 INSTANCE=new SchemaRegistry3();

    public MessageSchema3 schemaFor(Class<?> messageType) {
        Charsets.checkNotNull(messageType,"messageType");
        MessageSchema3 schema = (MessageSchema3)this.schemaCache
                .get(messageType);
        if (schema == null) {
            // Lite message classes always pass. Other classes are rejected only when
            // generatedMessageClass is known and is not their supertype, so a null
            // generatedMessageClass skips the check.
            if (!LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
                Class<?> generatedMessageClass = SchemaUtils.generatedMessageClass;
                if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                    ErrorReporter.warn("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
                    return null;
                }
            }
            ProtoMessageInfo info = ((MessageInfoSource) this.schemaFactory.messageInfoSource).getMessageInfo(messageType);
            MessageSchema3 newSchema;
            // A set bit of value 2 selects SetMessageSchema, which is built from the default
            // instance with the lite or full unknown-field and extension handlers.
            if ((info.flags & 2) == 2) {
                if (LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
                    newSchema = new SetMessageSchema(SchemaUtils.liteUnknownFields, ExtensionSchemaHolder.liteExtensions, info.defaultInstance);
                } else {
                    ExtensionHandler fullExtensions = ExtensionSchemaHolder.fullExtensions;
                    // Nothing is cached on this failure, so a later call for the same class tries
                    // again.
                    if (fullExtensions == null) {
                        ErrorReporter.report("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    newSchema = new SetMessageSchema(SchemaUtils.fullUnknownFields, fullExtensions, info.defaultInstance);
                }
            } else if (LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
                // A syntax code other than 1 gets the lite extension schema; code 1 gets no
                // extension schema.
                if (SyntaxCodes.of(info.getSyntax()) != 1) {
                    newSchema = FieldMessageSchema.newSchema(info, InstanceFactories.liteFactory, ListSchemas.liteSchema,
                            SchemaUtils.liteUnknownFields, ExtensionSchemaHolder.liteExtensions, MapSchemas.liteSchema);
                } else {
                    newSchema = FieldMessageSchema.newSchema(info, InstanceFactories.liteFactory, ListSchemas.liteSchema,
                            SchemaUtils.liteUnknownFields, null, MapSchemas.liteSchema);
                }
            } else if (SyntaxCodes.of(info.getSyntax()) != 1) {
                ExtensionHandler fullExtensions = ExtensionSchemaHolder.fullExtensions;
                if (fullExtensions == null) {
                    ErrorReporter.report("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                newSchema = FieldMessageSchema.newSchema(info, InstanceFactories.fullFactory, ListSchemas.fullSchema,
                        SchemaUtils.fullUnknownFields, fullExtensions, MapSchemas.fullSchema);
            } else {
                newSchema = FieldMessageSchema.newSchema(info, InstanceFactories.fullFactory, ListSchemas.fullSchema,
                        SchemaUtils.fullUnknownFields, null, MapSchemas.fullSchema);
            }
            // Two threads may build a schema at once, so the first stored one wins and the loser's
            // newSchema is discarded, letting every caller share one instance.
            MessageSchema3 previous = (MessageSchema3)this.schemaCache
                    .putIfAbsent(messageType, newSchema);
            if (previous != null) {
                return previous;
            }
            return newSchema;
        }

        return schema;
    }
}
