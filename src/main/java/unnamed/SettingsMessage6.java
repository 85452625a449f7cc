/*
 * Declares a message type with flags, settings and timestamp fields, and registers one shared
 * default instance with cy7 when the class loads.
 */
package unnamed;

public final class SettingsMessage6 extends cy7
{

    private static final SettingsMessage6 DEFAULT_INSTANCE;
    private int flags;
    private rk7 settings;
    private long timestamp;

    @Override
    public final Object f(int i)
    {
        // Maps each supported code to a value: 1 gives a byte, 3 an nz7 built on the default
        // instance, 4 a new instance, 5 an se7, and 6 the shared default. Any other code throws a
        // NullPointerException through throw null.
        switch (i)
        {
            case 1:
                return Byte.valueOf((byte)1);
            case 3:
                return new nz7(DEFAULT_INSTANCE, "", new Object[] {
                    "", "", ""
                });
            case 4:
                return new SettingsMessage6();
            case 5:
                return new se7(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static 
    {
        // The default is created before it is registered, because registration is handed that
        // instance.
        DEFAULT_INSTANCE = new SettingsMessage6();
        cy7.k(SettingsMessage6.class, DEFAULT_INSTANCE);
    }
}
