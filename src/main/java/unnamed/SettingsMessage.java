/*
 * A protocol-buffer-style message with an enabled flag, a presence bit and four lists, answering
 * its runtime's generic requests through dispatch. One default instance is built and registered
 * with ItemPresenterParams when the class loads. dispatch hands out that default, new instances,
 * builders, the message info and a shared parser.
 */
package unnamed;

import java.util.List;

public final class SettingsMessage extends ItemPresenterParams {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private int bitField0;
    private boolean enabled;
    private FieldList firstList = EmptyLists.EMPTY;
    /**
     * All four lists start as the same shared empty list.
     */
    private FieldList secondList = firstList;
    private FieldList thirdList = secondList;
    private FieldList fourthList = thirdList;

    @Override
    public final Object dispatch(int methodToInvoke) {
        // Requests are numbered from 1, so case n answers request n+1: request 1 gets (byte) 1, 3
        // the message info, 4 a new instance, 5 a builder, 6 the default and 7 the parser.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte)1;

            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", ConfigMessage.class, "", SecondEntryMessage.class, "", ThirdEntryMessage.class, "", "", ConfigMessage.class});

            case 3:
                return new SettingsMessage();

            case 4:
                return new ItemParamsBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                Parser parser = PARSER;
                // Double-checked locking on the volatile field builds the parser at most once.
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtobufInputParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;

            default:
                throw null;
        }
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ItemPresenterParams.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }

    public final List getFirstList() {
        return this.firstList;
    }

    public final List getSecondList() {
        return this.secondList;
    }

    public final List getThirdList() {
        return this.thirdList;
    }

    public final FieldList getFourthList() {
        return this.fourthList;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean isBitField0Set() {
        // Only bit 0 of bitField0 is tested.
        return (this.bitField0 & 1) != 0;
    }
}
