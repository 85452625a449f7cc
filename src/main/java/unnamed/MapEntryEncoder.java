/*
 * Encoder chosen by kind: kind 1 writes a Map.Entry into an EncoderContext as a KEY field followed
 * by a VALUE field, and any other kind throws an EncodingException naming the object's class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements Encoder2 {
  public final int kind;

  public MapEntryEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(Object o, Object o2) throws IOException {
    switch (kind) {
      case 0:
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
      case 1:
        // The casts assume o is a Map.Entry and o2 an EncoderContext.
        Map.Entry entry = (Map.Entry) o;
        EncoderContext encoderContext = (EncoderContext) o2;
        encoderContext.add(MapEntryFieldNames.KEY, entry.getKey());
        encoderContext.add(MapEntryFieldNames.VALUE, entry.getValue());
        return;
      default:
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }
  }
}
