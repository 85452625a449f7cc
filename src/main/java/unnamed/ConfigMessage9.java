/*
 * Defines a protobuf-lite style message with five int fields whose defaults come from field
 * initializers. A static block creates the default instance and registers it. dispatch hands that
 * instance out as the prototype, the builder seed and the parser source.
 */
package unnamed;

public final class ConfigMessage9 extends ItemPresenterParams {
   private static final ConfigMessage9 DEFAULT_INSTANCE;
   private int bitField0_;
   private int retryLimit_ = 14;
   private int pingIntervalSeconds_ = 11;
   private int maxWaitSeconds_ = 60;
   private int batchSize_ = 13;
   private int threadCount_ = 11;
   private static volatile ProtoParser PARSER;

   @Override
   public final Object dispatch(int method) {
      // Codes are shifted by one: 1 returns the initialized flag 1, 3 a MessageInfo, 4 a new
      // instance, 5 a builder, 6 the default and 7 the parser; 2 and unknown codes throw
      // NullPointerException.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
         case 3:
            return new ConfigMessage9();
         case 4:
            return new SelectionPresenter(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // PARSER is volatile and is built under the class lock after a second null check, so
            // concurrent callers create it only once.
            ProtoParser parser = PARSER;
            if (parser == null) {
               synchronized (ConfigMessage9.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new ProtobufInputParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
      }
   }

   static {
      ConfigMessage9 instance = new ConfigMessage9();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(ConfigMessage9.class, instance);
   }
}
