/*
 * Builds one MessageSchema per message class and caches it in a concurrent map. getAdapter returns
 * the cached schema when there is one. On a miss it gets the ProtoMessageInfo for the class from
 * the holder in factoryCache, builds a schema from it and publishes that schema with putIfAbsent.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class AdapterCache {
    public static final AdapterCache INSTANCE = new AdapterCache();
    public final ConcurrentHashMap adapters = new ConcurrentHashMap();
    public final RegexCompiler factoryCache = new RegexCompiler(5);

    public final MessageSchema getAdapter(Class messageType) {
        MessageSchema observableRef;
        ConcurrentHashMap concurrentHashMap = this.adapters;
        Object adapter = concurrentHashMap.get(messageType);
        if (adapter == null) {
            RegexCompiler one = this.factoryCache;
            one.getClass();
            if (!GeneratedMessage2.class.isAssignableFrom(messageType)) {
                int flags = ProtoConstants.FLAGS;
            }
            // The cast requires the holder to return a ProtoMessageInfo for any class passed in.
            ProtoMessageInfo messageInfo = (ProtoMessageInfo) ((FactoryHolder) one.payload).getMessageInfo(messageType);
            // When bit 2 of flags is set, the schema is built from the message prototype.
            // Otherwise SchemaFactory builds it, with the empty UnknownFieldSet2 unless syntax() is 2.
            if ((messageInfo.flags & 2) != 2) {
                ContinuationInterceptorKey key = ContinuationInterceptorKey.INSTANCE;
                UnknownFieldSet2 protoExt = messageInfo.syntax() - 1 != 1 ? UnknownFieldSet2.DEFAULT_INSTANCE : null;
                observableRef = SchemaFactory.create(messageInfo, key, protoExt);
            } else {
                ContinuationInterceptorKey key = ContinuationInterceptorKey.INSTANCE;
                Object prototype = messageInfo.defaultInstance;
                observableRef = new ProtoSchema(key, prototype);
            }
            // Two threads that miss at the same time may both build a schema, but putIfAbsent
            // keeps only the first one stored. The thread that loses returns the stored schema, so
            // every caller for a class gets the same instance.
            MessageSchema existing = (MessageSchema) concurrentHashMap.putIfAbsent(messageType, observableRef);
            return existing != null ? existing : observableRef;
        }
        return (MessageSchema) adapter;
    }
}
