/*
 * Protocol-buffer-style message holding a presence bitfield, a boolean, a list and a string,
 * registered with its shared default instance when the class loads. setEnabled writes the boolean
 * and sets its presence bit. newMessageInstance dispatches on an operation code.
 */
package unnamed;

public final class SettingsMessage4 extends GeneratedMessage2
{
    private static final SettingsMessage4 DEFAULT_INSTANCE;
    // Field names are resolved reflectively through the message info.
    private int zzd;
    private boolean zzg;
    private ProtoList zze;
    private String zzf;
    
    static {
        GeneratedMessage2.registerDefaultInstance(SettingsMessage4.class, DEFAULT_INSTANCE = new SettingsMessage4());
    }
    
    public SettingsMessage4() {
        this.zzf = "";
        this.zze = ObjectArrayList3.EMPTY_LIST;
    }
    
    public static SettingsMessage4 getDefaultInstance() {
        return SettingsMessage4.DEFAULT_INSTANCE;
    }
    
    public static void setEnabled(final SettingsMessage4 instance, final boolean b) {
        // Bit 0x2 records that the boolean was explicitly set, even when b is false.
        instance.zzd |= 0x2;
        instance.zzg = b;
    }
    
    @Override
    public final Object newMessageInstance(final int n) {
        // n is shifted by one: n=1 gives byte 1, 3 the message info, 4 a new instance, 5 a
        // builder, 6 the default instance; any other value throws NullPointerException.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 5: {
                return SettingsMessage4.DEFAULT_INSTANCE;
            }
            case 4: {
                return new InstanceBuilder(SettingsMessage4.DEFAULT_INSTANCE);
            }
            case 3: {
                return new SettingsMessage4();
            }
            case 2: {
                return new RawMessageInfo(SettingsMessage4.DEFAULT_INSTANCE, "", new Object[] { "", "", SettingsItem.class, "", "" });
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
