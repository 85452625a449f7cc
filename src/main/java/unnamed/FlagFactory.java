package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the analytics SDK's server-side flags: each flag is read by name and gives the
 * value set for that name in overrides, else its default. Nothing sets overrides but a test.
 */
public final class FlagFactory {
    public static final FlagFactory factoryImpl = new FlagFactory(null);

    /** The config slot that flags built on this factory read from (ServerTokenHolder.CONFIG's). */
    public final Object provider;

    public final ConcurrentHashMap<String, Object> overrides = new ConcurrentHashMap<>();

    public FlagFactory(Object provider) {
        this.provider = provider;
    }

    /** One named flag with its default; get reads it now. */
    public final class Flag {
        public final int id;
        public final String name;
        public final Object defaultValue;

        public Flag(int id, String name, Object defaultValue) {
            this.id = id;
            this.name = name;
            this.defaultValue = defaultValue;
        }

        /** The measurement flags' form; the argument (a config source) is not read here. */
        public Object get(Object source) {
            return get();
        }

        public Object get() {
            Object value = overrides.get(name);
            return value != null && defaultValue.getClass().isInstance(value) ? value : defaultValue;
        }
    }

    public Flag stringFlag(int id, String name, String defaultValue) {
        return new Flag(id, name, defaultValue);
    }

    public Flag intFlag(int id, String name, int defaultValue) {
        return new Flag(id, name, defaultValue);
    }

    public Flag longFlag(int id, long defaultValue, String name) {
        return new Flag(id, name, defaultValue);
    }

    public Flag getBoolean(int id, String name, boolean defaultValue) {
        return new Flag(id, name, defaultValue);
    }

    /** A boolean flag as a preference, loaded with the override for its name, else its default. */
    public BooleanPreference createBoolean(String name, boolean defaultValue) {
        BooleanPreference preference = new BooleanPreference(name, null, defaultValue);
        Object value = overrides.get(name);
        preference.load(value == null ? null : value.toString());
        return preference;
    }
}
