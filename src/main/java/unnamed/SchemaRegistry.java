/*
 * Caches one protobuf message schema per message class and builds it on first request. getSchema
 * checks the cache and rejects unsupported classes. It then looks up the message info and picks a
 * schema builder by an info flag, by lite versus full runtime, and by syntax. The result is
 * published with putIfAbsent so that concurrent callers agree on one instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {

    public static final SchemaRegistry DEFAULT = new SchemaRegistry();

    /**
     * instance is the same object as DEFAULT, so both names share one cache.
     */
    public static final SchemaRegistry instance = DEFAULT;

    /**
     * Keys are message classes and values are their schemas; the concurrent map lets getSchema run
     * from several threads without locking.
     */
    public final ConcurrentHashMap schemaCache
            = new ConcurrentHashMap<>();

    public final ActionHandlerHost factory = new ActionHandlerHost(1);

    public final MessageSchema getSchema(Class messageType) {
        Checks.checkNotNull(messageType, "messageType");
        ConcurrentHashMap existing
                = schemaCache;
        MessageSchema messageSchema = (MessageSchema) existing.get(messageType);
        if (messageSchema != null) {
            return messageSchema;
        }

        ActionHandlerHost factory = this.factory;

        // Only generated message classes can get a schema.
        if (!GeneratedMessage2.class.isAssignableFrom(messageType)) {
            // A class outside GeneratedMessage2 is still accepted when no generated message class
            // is configured or when it extends that class. Otherwise ErrorReporter.illegalArgument
            // is called and the method returns null.
            Class generatedMessageClass = ProtoSchemaUtil.generatedMessageClass;
            if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                ErrorReporter.illegalArgument("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
                return null;
            }
        }

        Logger3 logger = ((MessageInfoSource) factory.infoSource).infoFor(messageType);
        // When bit 2 of the info flags is set, the schema is a ProtoSchema built directly from an
        // unknown-fields handler, a schema factory and the message layout, rather than through
        // MessageSchemas.newSchema.
        boolean managed = (logger.flags & 2) == 2;
        if (managed) {
            boolean lite = GeneratedMessage2.class
                    .isAssignableFrom(messageType);
            if (lite) {
                UnknownFieldsHandler liteSchema = ProtoSchemaUtil.liteSchema;
                SchemaFactory schemaFactory = SchemaFactories.lite;
                MessageLayout layout = logger.layout;
                messageSchema = new ProtoSchema(liteSchema, schemaFactory, layout);
            } else {
                UnknownFieldsHandler unknownFieldsSchema = ProtoSchemaUtil.unknownFieldsSchema;
                SchemaFactory schemaFactory2 = SchemaFactories.full;
                // The full runtime's schema factory may be absent, and its absence is reported as
                // an illegal state instead of building a schema with a null factory.
                if (schemaFactory2 == null) {
                    ErrorReporter.illegalState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                MessageLayout layout2 = logger.layout;
                messageSchema = new ProtoSchema(unknownFieldsSchema, schemaFactory2, layout2);
            }
        } else {
            boolean lite = GeneratedMessage2.class
                    .isAssignableFrom(messageType);
            if (lite) {
                // For lite classes, the branch the code calls proto3 passes null instead of the
                // lite schema factory. Lite builds use the safe memory accessor, while full builds
                // use the native one.
                boolean proto3 = MathUtils.toIndex(logger.getSyntax()) == 1;
                if (!proto3) {
                    messageSchema = MessageSchemas.newSchema(
                            logger, FieldFactories.lite, MemoryAccessor.SAFE_ACCESSOR,
                            ProtoSchemaUtil.liteSchema, SchemaFactories.lite, ExtensionSchemas.lite);
                } else {
                    messageSchema = MessageSchemas.newSchema(
                            logger, FieldFactories.lite, MemoryAccessor.SAFE_ACCESSOR,
                            ProtoSchemaUtil.liteSchema, null, ExtensionSchemas.lite);
                }
            } else {
                boolean proto3 = MathUtils.toIndex(logger.getSyntax()) == 1;
                if (!proto3) {
                    FieldFactory fieldFactory = FieldFactories.full;
                    MemoryAccessor nativeAccessor = MemoryAccessor.NATIVE_ACCESSOR;
                    UnknownFieldsHandler unknownFieldsSchema2 = ProtoSchemaUtil.unknownFieldsSchema;
                    SchemaFactory schemaFactory5 = SchemaFactories.full;
                    if (schemaFactory5 == null) {
                        ErrorReporter.illegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    messageSchema = MessageSchemas.newSchema(
                            logger, fieldFactory, nativeAccessor, unknownFieldsSchema2, schemaFactory5,
                            ExtensionSchemas.full);
                } else {
                    messageSchema = MessageSchemas.newSchema(
                            logger, FieldFactories.full, MemoryAccessor.NATIVE_ACCESSOR,
                            ProtoSchemaUtil.unknownFieldsSchema, null, ExtensionSchemas.full);
                }
            }
        }

        // If another thread stored a schema for the same class first, that stored schema is
        // returned and this one is discarded, so two racing callers both end up with the first
        // schema stored.
        MessageSchema existingSchema = (MessageSchema) existing.putIfAbsent(messageType, messageSchema);

        return existingSchema != null ? existingSchema : messageSchema;
    }

}
