/*
 * Message with an optional int count and a repeated list of longs. Bit 0 of bitField0 records
 * whether count was set. dispatch answers the runtime's numbered operations with an initialized
 * flag, message info, a new instance, a builder, the default instance or a lazily built parser
 * shared by all threads.
 */
package unnamed;

import java.util.List;

public final class SettingsProto5 extends ItemPresenterParams {
  /**
   * Bit 0 lets hasCount tell an explicit 0 from an unset count.
   */
  private int bitField0;
  private int count;
  /**
   * Starts as the shared GrowableLongList.EMPTY; addAllItems swaps in a copy before writing to it.
   */
  private LongListField items = GrowableLongList.EMPTY;

  private static final SettingsProto5 DEFAULT_INSTANCE =
          new SettingsProto5();
  public static ItemPresenter newBuilder() {
    return (ItemPresenter) DEFAULT_INSTANCE.createBuilder();
  }

  public final void addAllItems(List values) {
    LongListField tmp = this.items;
    // A list not marked mutable, such as the shared EMPTY, is copied first with twice its size
    // passed in, e.g. 4 items pass 8, so the shared list is never written.
    if (!((MutableAwareList) tmp).mutable) {
      int size = tmp.size();
      this.items = ((GrowableLongList) tmp).copyWithCapacity(size + size);
    }
    Sink.addAll(values, this.items);
  }

  @Override
  public final Object dispatch(int operation) {
    // Operations are 1-based: 1 returns 1, 3 the message info, 4 a new instance, 5 a builder, 6
    // the default and 7 the parser; 2 and any other value throw NullPointerException.
    switch (operation - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects =
                new Object[] {"", "", ""};
        return new MessageInfo(DEFAULT_INSTANCE, "",
                objects);
      case 3:
        return new SettingsProto5();
      case 4:
        return new ItemPresenter(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        ProtoParser parser = PARSER;
        if (parser == null) {
          // Double-checked locking on the volatile PARSER field builds at most one parser even
          // when threads race.
          synchronized (SettingsProto5.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new ProtobufInputParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw null;
    }
  }

  public final boolean hasCount() {
    return (bitField0 & 0x00000001) != 0;
  }

  public final int getCount() {
    return count;
  }

  public final List
getItemsList() {
    return items;
  }

  public final int getItemsCount() {
    return items.size();
  }

  public final long getItemAt(int i) {
    return ((GrowableLongList) items).getLong(i);
  }

  public final void setCount(int count) {
    // Setting bit 0 makes hasCount true, even when count is 0.
    bitField0 |= 0x00000001;
    this.count = count;
  }

  static {
    // Registers the default instance when the class loads, before any builder is requested.
    ItemPresenterParams.registerDefaultInstance(
        SettingsProto5.class, DEFAULT_INSTANCE);
  }

  private static volatile ProtoParser PARSER;
}
