package unnamed;

/**
 * Holds a message's encoded field-info string, its field objects and the flags decoded from the
 * start of that string.
 */
public final class RawMessageInfo2 {

  public final MessageSchema fieldsSchema;
  public final String encodedInfo;
  public final Object[] objects;
  public final int flags;

  public RawMessageInfo2(MessageSchema fieldsSchema, String encodedInfo, Object[] objects) {
    this.fieldsSchema = fieldsSchema;
    this.encodedInfo = encodedInfo;
    this.objects = objects;

    int value;
    /* Parse flags from the encoded string: chars from 0xD800 up carry 13 bits each. */
    char c = encodedInfo.charAt(0);
    if (c < '\ud800') {
      value = c;
    } else {
      int result = c & 0x1fff;
      int shift = 13;
      int index = 1;
      while (true) {
        c = encodedInfo.charAt(index++);
        if (c >= '\ud800') {
          result |= (c & 0x1fff) << shift;
          shift += 13;
        } else {
          result |= c << shift;
          break;
        }
      }
      value = result;
    }
     this.flags = value;
  }

  /** Returns the syntax kind encoded in the flags. */
  public final int getSyntax() {
    if ((flags & 1) == 1) {
      return 1;
    } else {
      if ((flags & 0x4) == 0x4) {
        return 3;
      }
      return 2;
    }
  }
}
