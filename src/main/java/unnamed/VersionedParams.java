/*
 * Message class with an int version (field 1) and a nested ParamsMessage (field 2), whose presence
 * is tracked in bit 0 of bitField0_. One default instance is built and registered when the class
 * loads, and the static builder, parse and parser methods all start from it. invokeMethod answers
 * requests by operation code for instances, builders, field info and the parser.
 */
package unnamed;

public final class VersionedParams extends NodeState {
   private static final VersionedParams DEFAULT_INSTANCE;
   public static final int PARAMS_FIELD_NUMBER = 2;
   private static volatile Registrar2 PARSER;
   public static final int VERSION_FIELD_NUMBER = 1;
   private int bitField0_;
   private ParamsMessage params_;
   private int version_;

   static {
      VersionedParams instance = new VersionedParams();
      DEFAULT_INSTANCE = instance;
      NodeState.registerDefaultInstance(VersionedParams.class, instance);
   }

   // Dispatches on the requested operation kind
   @Override
   public final Object invokeMethod(int method) {
      // The raw code is first mapped by ordinalOf, and a mapped 0 returns byte 1. Any value not
      // handled below, 1 included, reaches throw null and fails with NullPointerException.
      method = MathUtils.ordinalOf(method);
      if (method != 0) {
         if (method != 2) {
            if (method != 3) {
               if (method != 4) {
                  if (method != 5) {
                     if (method != 6) {
                        throw null;
                     } else {
                        // PARSER is read once into a local and rechecked under the class lock, so
                        // concurrent callers publish only one LibraryInitializer. volatile makes
                        // that parser visible to other threads.
                        Registrar2 current = PARSER;
                        Registrar2 parser = current;
                        if (current == null) {
                           synchronized (VersionedParams.class) {
                              current = PARSER;
                              parser = current;
                              if (current == null) {
                                 parser = new LibraryInitializer();
                                 PARSER = parser;
                              }
                           }
                        }

                        return parser;
                     }
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new ItemWrapper2(DEFAULT_INSTANCE);
               }
            } else {
               return new VersionedParams();
            }
         } else {
            // Field names are passed in this order, together with an empty info string.
            Object[] fields = new Object[]{"bitField0_", "version_", "params_"};
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", fields);
         }
      } else {
         return (byte)1;
      }
   }

   public static ItemWrapper2 newBuilder() {
      return (ItemWrapper2)DEFAULT_INSTANCE.createBuilder();
   }

   public static VersionedParams parseFrom(ByteSequence input, Initializer registry) throws InvalidMessageException {
      return (VersionedParams)NodeState.parseMessage(DEFAULT_INSTANCE, input, registry);
   }

   public static Registrar2 getParser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static void setParams(VersionedParams message, ParamsMessage params) {
      // getClass() null-checks the message, and setting bit 0 marks params as present.
      message.getClass();
      message.params_ = params;
      message.bitField0_ |= 1;
   }

   public final ParamsMessage getParams() {
      ParamsMessage current = this.params_;
      ParamsMessage params = current;
      // An unset field yields ParamsMessage's default instance.
      if (current == null) {
         params = ParamsMessage.getDefaultInstance();
      }

      return params;
   }

   public final int getVersion() {
      return this.version_;
   }
}
