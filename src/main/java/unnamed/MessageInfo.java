package unnamed;

public final class MessageInfo
{
   public final int flags;
   /** The message's default instance (each protobuf copy here has its own message base). */
   public final Object schema;
   public final String encodedInfo;
   public final Object[] objects;

   public MessageInfo(Object schema, String info, Object[] objects)
   {
      this.schema = schema;
      this.encodedInfo = info;
      this.objects = objects;
      // The flags are packed 13 bits per char; chars at or above 0xD800 continue the value.
      int v = info.charAt(0);
      if (v < '\ud800')
      {
         this.flags = v;
         return;
      }
      int result = v & 0x1FFF;
      int shift = 13;
      int i;
      for (i = 1; (v = info.charAt(i)) >= '\ud800'; ++i)
      {
         result |= (v & 0x1FFF) << shift;
         shift += 13;
      }

      this.flags = result | (v << shift);
   }

   public final int getCategory()
   {
      int value = this.flags;
      if ((value & 1) != 0)
      {
         return 1;
      }
      return (value & 4) == 4 ? 3 : 2;
   }
}
