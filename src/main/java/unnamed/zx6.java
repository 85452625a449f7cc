/*
 * A message type with one int, two g07 values and one boolean field, whose presence is tracked as
 * bits in zzb. Each setter stores its value and sets its bit, and the has-style checks test bits
 * 1, 4 and 8. The g07 getters return g07.C() instead of null. s(int) dispatches on a numeric code
 * to return the default instance, a new instance, a builder, metadata or a lazily created shared
 * parser.
 */
package unnamed;

public final class zx6 extends sg6 {
    /**
     * Presence bits: 1 for zze, 2 for zzf, 4 for zzg and 8 for zzh.
     */
    private int zzb;
    private int zze;
    private g07 zzf;
    private g07 zzg;
    private boolean zzh;

    public final boolean t() {
        return (this.zzb & 1) != 0;
    }

    public final int u() {
        return this.zze;
    }

    public final g07 v() {
        g07 g07Var = this.zzf;
        return g07Var == null ? g07.C() : g07Var;
    }

    public final boolean w() {
        return (this.zzb & 4) != 0;
    }

    public final g07 x() {
        g07 g07Var = this.zzg;
        return g07Var == null ? g07.C() : g07Var;
    }

    public final boolean y() {
        return (this.zzb & 8) != 0;
    }

    public final boolean z() {
        return this.zzh;
    }

    public static xx6 A() {
        return (xx6) zzi.j();
    }

    public final void B(int i) {
        this.zzb |= 1;
        this.zze = i;
    }

    public final void C(g07 g07Var) {
        this.zzf = g07Var;
        this.zzb |= 2;
    }

    public final void D(g07 g07Var) {
        this.zzg = g07Var;
        this.zzb |= 4;
    }

    public final void E(boolean z) {
        this.zzb |= 8;
        this.zzh = z;
    }

    /**
     * The argument is shifted down by one, so code 1 gives the byte 1, 4 gives a new instance, 6
     * gives the default and 7 gives the parser.
     */
    @Override
    public final Object s(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                zx6 zx6Var = zzi;
                return new ci6(zx6Var, "", objArr);
            case 3:
                return new zx6();
            case 4:
                return new xx6(zzi);
            case 5:
                return zzi;
            case 6:
                // Double-checked creation under the class lock, so at most one parser is ever
                // stored in zzj.
                yh6 parser = zzj;
                if (parser == null) {
                    synchronized (zx6.class) {
                        parser = zzj;
                        if (parser == null) {
                            parser = new qg6(zzi);
                            zzj = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other code throws NullPointerException.
                throw null;
        }
    }

    private static final zx6 zzi;
    private static volatile yh6 zzj;

    static {
        zx6 zx6Var = new zx6();
        zzi = zx6Var;
        sg6.o(zx6.class, zx6Var);
    }
}
