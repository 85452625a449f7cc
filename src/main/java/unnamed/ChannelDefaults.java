/*
 * Holds the default channel buffer size, read once at class load with default 64 and bounds 1 to
 * 2147483646; that upper bound fits in an int, so the cast keeps the value.
 */
package unnamed;

public final class ChannelDefaults {
   public static final ChannelDefaults INSTANCE = new ChannelDefaults();
   public static final int defaultBuffer;

   static {
      defaultBuffer = (int)LauncherUtils5.getLongProperty("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
   }
}
