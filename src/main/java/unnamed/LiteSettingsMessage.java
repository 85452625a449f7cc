/*
 * A protobuf-lite style message holding a timestamp and a label. Its default instance is
 * registered when the class loads, and its parser is built lazily on the first request for it.
 * dynamicMethod answers the runtime's numbered requests, and the getters expose the two stored
 * values.
 */
package unnamed;

public final class LiteSettingsMessage extends GeneratedMessage2 {
   private static volatile MessageParser PARSER;
   private static final LiteSettingsMessage DEFAULT_INSTANCE = new LiteSettingsMessage();
   private int presenceBits;
   private long timestamp;
   private String label = "";

   static {
      GeneratedMessage2.registerDefaultInstance(LiteSettingsMessage.class, DEFAULT_INSTANCE);
   }

   public static LiteSettingsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Request numbers shift down by one. Request 1 yields 1 as a byte, 3 the schema info, 4 a
      // new message, 5 an InstanceBuilder, 6 the default instance and 7 the parser. Request 2 and
      // any other value raise a NullPointerException through throw null.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new LiteSettingsMessage();
         case 4:
            return new InstanceBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking on the volatile PARSER: the unlocked read serves the common
            // case, and the second read under the class lock stops two threads from each creating
            // a parser.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (LiteSettingsMessage.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new MessageParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }
            return parser;
         default:
            throw null;
      }
   }

   public final String getLabel() {
      return this.label;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }
}
