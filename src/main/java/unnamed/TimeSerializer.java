package unnamed;

public final class TimeSerializer implements Serializer
{
   public static final TimeSerializer INSTANCE;
   private static final ClassDescriptor descriptor;

   static
   {
      TimeSerializer instance = new TimeSerializer();
      INSTANCE = instance;
      zv3 elements =
            new zv3("com.google.firebase.sessions.Time", instance, 3);
      elements.k("", false);
      elements.k("", true);
      elements.k("seconds", true);
      descriptor = elements;
   }

   @Override
   public final Object deserialize(t6 decoder)
   {
      decoder.getClass();
      ClassDescriptor desc = descriptor;
      t6 composite = decoder.c(desc);

      long millis = 0L;
      long micros = 0L;
      long seconds = 0L;

      int seenMask = 0;
      boolean reading = true;
      while(reading)
      {
         int index = composite.g(desc);
         if (index != -1)
         {
            if (index != 0)
            {
               if (index != 1)
               {
                  if (index != 2)
                  {
                     throw new MessageBase(index);
                  }

                  seconds = composite.k(desc, 2);
                  seenMask |= 4;
               }
               else
               {
                  micros = composite.k(desc, 1);
                  seenMask |= 2;
               }
            }
            else
            {
               millis = composite.k(desc, 0);
               seenMask |= 1;
            }
         }
         else
         {
            reading = false;
         }
      }

      composite.t(desc);
      return new TimeValue(millis, micros, seconds, seenMask);
   }

   @Override
   public final lu2[] childSerializers()
   {
      return new lu2[]{g73.a, g73.a, g73.a};
   }

   @Override

   public final ClassDescriptor getDescriptor()
   {
      return descriptor;
   }

   @Override
   public final void serialize(ThemeColorController encoder, Object value)
   {
      TimeValue time = (TimeValue)value;
      time.getClass();
      ClassDescriptor desc = descriptor;
      ThemeColorController composite = encoder.beginField(desc);
      long millis = time.millis;
      long micros = time.micros;
      long seconds = time.seconds;
      composite.writeLongField(desc, 0, millis);

      // Fields 1 and 2 are written only when forced or when they differ from the value derived from field 0.
      if (composite.hasNoValue(desc) || micros != millis * 1000L)
      {
         composite.writeLongField(desc, 1, micros);
      }

      if (composite.hasNoValue(desc) || seconds != millis / 1000L)
      {
         composite.writeLongField(desc, 2, seconds);
      }

      composite.writeOpenDelimiter(desc);
   }
}
