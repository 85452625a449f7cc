/*
 * Protobuf-lite style message holding a number, a label, a repeated list of ProtoSettings2, an
 * optional sub-message and three boolean flags. The zzb bitmask records which optional fields are
 * set, and the runtime reaches the class through registered default-instance and dynamicMethod
 * hooks. The parser is created lazily once per class.
 */
package unnamed;

import java.util.List;

public final class SettingsMessage8 extends GeneratedMessage2 {
    // Instance field names are resolved by name through the message info.
    private int zzb, zze;
    private boolean zzh, zzj, zzk, zzl;
    private static final SettingsMessage8 DEFAULT_INSTANCE = new SettingsMessage8();
    private static volatile ProtoParser PARSER;
    private ProtoList zzg = ObjectArrayList3.EMPTY_LIST;
    private String zzf = "";
    private SubMessage zzi;

    static {
        GeneratedMessage2.registerDefaultInstance(SettingsMessage8.class, DEFAULT_INSTANCE);
    }

    public static InstanceBuilder newBuilder() { return (InstanceBuilder) DEFAULT_INSTANCE.newBuilderForType(); }
    /**
     * Presence bits in zzb: 1 for the number, 2 for the label, 8 for the sub-message and 64 for
     * the optional flag.
     */
    public final boolean hasNumber() { return (this.zzb & 1) != 0; }
    public final boolean hasSubMessage() { return (this.zzb & 8) != 0; }
    public final boolean hasOptionalFlag() { return (this.zzb & 64) != 0; }
    public final boolean getActive() { return this.zzj; }
    public final boolean getLocked() { return this.zzl; }
    public final boolean getPaused() { return this.zzk; }
    public final int getItemCount() { return this.zzg.size(); }
    public final int getNumber() { return this.zze; }
    public final String getLabel() { return this.zzf; }
    public final List getItemsList() { return this.zzg; }
    public final ProtoSettings2 getItem(int i) { return (ProtoSettings2) this.zzg.get(i); }

    public final void setLabel(String str) {
        this.zzf = str;
        // Marks the label as present, so the bit stays set even when the label is set to an empty
        // string.
        this.zzb |= 2;
    }

    public final void setItem(int i, ProtoSettings2 nestedSettings_2) {
        // Copy-on-write: a shared, immutable list such as EMPTY_LIST is replaced with a mutable
        // copy before the element is replaced. The index must already exist in the list.
        if (!((MutableProtoList) this.zzg).mutable) this.zzg = Varints.mutableCopy(this.zzg);
        this.zzg.set(i, nestedSettings_2);
    }

    public final SubMessage getSubMessageOrDefault() {
        // Never returns null; an unset sub-message reads as the shared default instance.
        return this.zzi == null ? SubMessage.getDefaultInstance() : this.zzi;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The method code is shifted down by one. 1 gives the initialized marker, 3 the message
        // info, 4 a new instance, 5 a builder, 6 the default instance and 7 the parser.
        switch (i - 1) {
            case 0: return Byte.valueOf((byte) 1);
            case 2: return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ProtoSettings2.class, "", "", "", "", ""});
            case 3: return new SettingsMessage8();
            case 4: return new InstanceBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            case 6:
                ProtoParser messageParser = PARSER;
                // Double-checked locking on the volatile PARSER field, so concurrent first calls
                // still create a single parser.
                if (messageParser == null) {
                    synchronized (SettingsMessage8.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new MessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            // Any other code throws a NullPointerException.
            default: throw null;
        }
    }
}
