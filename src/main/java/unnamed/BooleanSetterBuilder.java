/*
 * Builder that sets seven boolean flags on a SettingsProto2 message held by the TaskBase2 base.
 * Every setter first calls ensureMutable, then casts the inherited message field and writes one
 * flag. The message given to the constructor must therefore be a SettingsProto2, or each setter
 * throws ClassCastException.
 */
package unnamed;

public final class BooleanSetterBuilder extends TaskBase2 {
    public final void setPrimaryFlag(boolean b) {
        ensureMutable();
        ((SettingsProto2) message).setPrimaryFlag(b);
    }

    public final void setSecondaryFlag(boolean b) {
        ensureMutable();
        ((SettingsProto2) message).setSecondaryFlag(b);
    }

    public final void setTertiaryFlag(boolean b) {
        ensureMutable();
        ((SettingsProto2) message).setTertiaryFlag(b);
    }

    public final void setQuaternaryFlag(boolean b) {
        ensureMutable();
        ((SettingsProto2) message).setQuaternaryFlag(b);
    }

    public final void setFifthFlag(boolean b) {
        ensureMutable();
        ((SettingsProto2) message).setFifthFlag(b);
    }

    public final void setSixthFlag(boolean b) {
        ensureMutable();
        ((SettingsProto2) message).setSixthFlag(b);
    }

    public final void setSeventhFlag(boolean b) {
        ensureMutable();
        ((SettingsProto2) message).setSeventhFlag(b);
    }

    /**
     * The message passed here becomes the inherited message field that every setter casts to
     * SettingsProto2.
     */
    public BooleanSetterBuilder(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
