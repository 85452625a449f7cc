/*
 * Holds three small enum-coded int fields (kind, mode, state) in the shape of a lite protocol
 * buffer message. Setters store an encoded value and set a presence bit: 1 for kind, 2 for mode
 * and 4 for state. A static default instance is registered when the class loads. Builders, fresh
 * instances, the field layout and a shared parser are all reached through dispatch.
 */
package unnamed;

public final class StatusMessage extends ItemPresenterParams {

  /**
   * Volatile so the double-checked lazy creation in dispatch publishes a fully built parser.
   */
  private static volatile ProtoParser PARSER;

  private static final StatusMessage DEFAULT_INSTANCE;

  private int bitField0_;

  private int kind_;

  private int mode_;

  private int state_;

  public static SelectionPresenter newBuilder() {
    return (SelectionPresenter) DEFAULT_INSTANCE.newMutableInstance();
  }

  public static StatusMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final void setState(int value) {
    // Values are stored one lower than given: setState(3) stores 2, which getState turns back into
    // 3.
    state_ = value - 1;
    bitField0_ |= 4;
  }

  // The method codes handed in are 1-based.
  @Override
  public final Object dispatch(int id) {
    // Results: 0 gives the byte 1, 2 the layout, 3 a new instance, 4 a builder, 5 the default, and
    // 6 the parser. Any other case, 1 included, throws NullPointerException, since throwing null
    // does that.
    switch (id - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        // Pairs the verifiers for kind, mode and state with the layout passed to MessageInfo.
        Object[] objects = {
            "",
            "",
            FieldVerifiers.KIND,
            "",
            FieldVerifiers.MODE,
            "",
            FieldVerifiers.STATE
        };
        return new MessageInfo(
            StatusMessage.DEFAULT_INSTANCE,
            "",
            objects);
      }
      case 3: {
        return new StatusMessage();
      }
      case 4: {
        return new SelectionPresenter(StatusMessage.DEFAULT_INSTANCE);
      }
      case 5: {
        return StatusMessage.DEFAULT_INSTANCE;
      }
      case 6: {
        ProtoParser parser = StatusMessage.PARSER;
        if (parser == null) {
          synchronized (StatusMessage.class) {
            parser = StatusMessage.PARSER;
            if (parser == null) {
              // The second null check inside the lock stops two threads from each creating a
              // parser.
              parser = new ProtobufInputParser(StatusMessage.DEFAULT_INSTANCE);
              StatusMessage.PARSER = parser;
            }
          }
        }
        return parser;
      }
      default: {
        throw null;
      }
    }
  }

  public final int getMode() {
    int value = mode_;
    value = Numbers.decodeMode(value);
    int result;
    // A decoded 0 is reported as 1, so getMode never returns 0.
    if (value == 0) {
      result = 1;
    } else {
      result = value;
    }
    return result;
  }

  public final void setMode(int value) {
    mode_ = Numbers.encodeMode(value);
    bitField0_ |= 2;
  }

  public final int getKind() {
    int value = kind_;
    if (value != 0) {
      if (value != 1) {
        if (value != 2) {
          if (value != 3) {
            if (value != 4) {
              // Stored values 0 to 4 map to 1 to 5. Anything else becomes 0 and is reported as 1,
              // e.g. a stored 9 reads as 1.
              value = 0;
            } else {
              value = 5;
            }
          } else {
            value = 4;
          }
        } else {
          value = 3;
        }
      } else {
        value = 2;
      }
    } else {
      value = 1;
    }
    int result;
    if (value == 0) {
      result = 1;
    } else {
      result = value;
    }
    return result;
  }

  public final int getState() {
    int value = state_;
    if (value != 0) {
      if (value != 1) {
        if (value != 2) {
          if (value != 3) {
            if (value != 4) {
              if (value != 5) {
                // Stored values 0 to 5 map to 1 to 6. Any other stored value also reads as 1.
                value = 0;
              } else {
                value = 6;
              }
            } else {
              value = 5;
            }
          } else {
            value = 4;
          }
        } else {
          value = 3;
        }
      } else {
        value = 2;
      }
    } else {
      value = 1;
    }
    int result;
    if (value == 0) {
      result = 1;
    } else {
      result = value;
    }
    return result;
  }

  public final void setKind(int value) {
    kind_ = value - 1;
    bitField0_ |= 1;
  }

  static {
    StatusMessage msg = new StatusMessage();
    DEFAULT_INSTANCE = msg;
    // Registration happens during class initialization, before newBuilder or getDefaultInstance
    // can be called.
    ItemPresenterParams.registerDefaultInstance(StatusMessage.class, DEFAULT_INSTANCE);
  }
}
