/*
 * Converts a structure of three long fields to and from kotlinx.serialization formats. The one
 * descriptor built in the static block fixes the element order 0, 1, 2. deserialize fills
 * whichever elements arrive and passes TimeValue a bitmask of those it saw. serialize always
 * writes element 0 and skips elements 1 and 2 when they equal values computed from it.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class TimeSerializer implements GeneratedSerializer
{
   public static final TimeSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static
   {
      TimeSerializer instance = new TimeSerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor elements =
            new PluginGeneratedSerialDescriptor("com.google.firebase.sessions.Time", instance, 3);
      // Element 0 is declared non-optional; elements 1 and 2 are optional, so input may omit them.
      elements.addElement("", false);
      elements.addElement("", true);
      elements.addElement("seconds", true);
      descriptor = elements;
   }

   @Override
   public final Object deserialize(Decoder decoder)
   {
      // Calling getClass on a null decoder throws NullPointerException, so null is rejected before
      // any reading.
      decoder.getClass();
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);

      long millis = 0L;
      long micros = 0L;
      long seconds = 0L;

      // Bit 1 is set for element 0, bit 2 for element 1 and bit 4 for element 2; fields that never
      // arrive stay 0L.
      int seenMask = 0;
      boolean reading = true;
      while(reading)
      {
         int index = composite.decodeElementIndex(desc);
         // An index of -1 is CompositeDecoder.DECODE_DONE and ends the loop; any index other than
         // 0, 1 or 2 throws.
         if (index != -1)
         {
            if (index != 0)
            {
               if (index != 1)
               {
                  if (index != 2)
                  {
                     throw new UnknownFieldException(index);
                  }

                  seconds = composite.decodeLongElement(desc, 2);
                  seenMask |= 4;
               }
               else
               {
                  micros = composite.decodeLongElement(desc, 1);
                  seenMask |= 2;
               }
            }
            else
            {
               millis = composite.decodeLongElement(desc, 0);
               seenMask |= 1;
            }
         }
         else
         {
            reading = false;
         }
      }

      composite.endStructure(desc);
      return new TimeValue(millis, micros, seconds, seenMask);
   }

   @Override
   public final KSerializer[] childSerializers()
   {
      // The order matches element indices 0, 1 and 2.
      return new KSerializer[]{LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE};
   }

   @Override

   public final SerialDescriptor getDescriptor()
   {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value)
   {
      TimeValue time = (TimeValue)value;
      time.getClass();
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      long millis = time.millis;
      long micros = time.micros;
      long seconds = time.seconds;
      composite.encodeLongElement(desc, 0, millis);

      // Fields 1 and 2 are written only when forced or when they differ from the value derived from field 0.
      if (composite.shouldEncodeElementDefault(desc, 1) || micros != millis * 1000L)
      {
         composite.encodeLongElement(desc, 1, micros);
      }

      // Division truncates: with millis 1500, micros 1500000 and seconds 1, only element 0 is
      // written; with seconds 2, element 2 is written as well.
      if (composite.shouldEncodeElementDefault(desc, 2) || seconds != millis / 1000L)
      {
         composite.encodeLongElement(desc, 2, seconds);
      }

      composite.endStructure(desc);
   }
}
