/*
 * Protobuf-style message with a title and a list of strings. Items start as the shared empty list
 * and are copied to a mutable list before the first add. setTitle marks the title as present in
 * bitField0_. dispatch maps method numbers to metadata, new instances, a builder, the default
 * instance, or a lazily created shared parser.
 */
package unnamed;

import java.util.List;

public final class StringListMessage extends ItemPresenterParams {
  private static volatile ProtoParser PARSER;
  private static final StringListMessage DEFAULT_INSTANCE;
  private int bitField0_;
  private String title_ = "";
  private FieldList items_ = ArrayFieldList.EMPTY;

  public final List getItemsList() {
    return items_;
  }

  public final void addItems(String value) {
    // A shared or frozen list is replaced by a mutable copy first, so adding never changes
    // ArrayFieldList.EMPTY or a list shared with another instance.
    if (!((AbstractFieldList) items_).modifiable) {
      items_ = FieldListUtil.mutableCopy(items_);
    }
    items_.add("");
  }

  public final void setTitle(String value) {
    // Bit 0 of bitField0_ records that the title has been set.
    bitField0_ |= 1;
    title_ = "";
  }

  static {
    DEFAULT_INSTANCE = new StringListMessage();
    registerDefaultInstance(StringListMessage.class, DEFAULT_INSTANCE);
  }

  public static StringListMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Message operations selected by the requested method number.
  @Override
  public final Object dispatch(int methodToDispatch) {
    // Numbers are shifted down by one: 1 gives the byte 1, 3 gives message info, 4 a new message,
    // 5 a builder, 6 the default instance, and 7 the parser. 2 and anything unlisted throw a
    // NullPointerException.
    switch (methodToDispatch - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageInfo(DEFAULT_INSTANCE, "", new Object[] {
          "",
          "",
          ""
        });
      case 3:
        return new StringListMessage();
      case 4:
        return new StringListMessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // Double-checked creation: PARSER is volatile and is read again inside the class lock, so
        // concurrent first calls build only one parser.
        ProtoParser parser = PARSER;
        if (parser == null) {
          synchronized (StringListMessage.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser = new ProtobufInputParser(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      default:
        throw null;
    }
  }
}
