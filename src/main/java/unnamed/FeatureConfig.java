/*
 * A message class with seven private fields whose behaviour runs through dynamicMethod, a switch
 * on an operation number. A static default instance is built once, when the class loads, and
 * registered with GeneratedMessageBase.
 */
package unnamed;

public final class FeatureConfig extends GeneratedMessageBase {

    private static final FeatureConfig DEFAULT_INSTANCE;

    static {
        FeatureConfig instance;
        instance = new FeatureConfig();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(FeatureConfig.class, instance);

    }

    private int bitField0;
    private boolean enabled;
    private String firstText = "";
    private String secondText = "";
    private boolean locked;
    private boolean pinned;
    private boolean visible;

    @Override
    public final Object dynamicMethod(int i) {
        Object[] objects;
        // Because the switch is on i - 1, operation 1 returns byte 1, 3 returns RawMessageInfo
        // over the default instance, 4 a new instance, 5 a DelegatingRequest, and 6 the default
        // instance. Operation 2 and every other value run throw null, which raises
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                objects = new Object[]{"", "", "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new FeatureConfig();
            case 4:
                return new DelegatingRequest(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }


}
