package unnamed;

/** A list diff's parameters: the config whose differ compares items. */
public final class ParamHolder {
    public static final class Config {
        public final Object differ;

        public Config(Object differ) {
            this.differ = differ;
        }
    }

    public final Config config;

    public ParamHolder(Object differ) {
        this.config = new Config(differ);
    }
}
