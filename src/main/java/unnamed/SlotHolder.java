package unnamed;

/** The six slots MultiTypeFactory's default kind fills (context, then its providers) before a RuntimeComponent is built from them. */
public final class SlotHolder {
    public final int kind;
    public final boolean flag;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    public SlotHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
