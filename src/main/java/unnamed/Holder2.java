package unnamed;

public class Holder2 {
    public int kind;
    public Holder2(int kind) { this.kind = kind; }
}
