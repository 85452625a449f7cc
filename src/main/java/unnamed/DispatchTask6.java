/*
 * Runnable that defers one call. It stores a target, a payload and a kind, and when run picks by
 * kind which static handler receives the pair, casting each to the types that handler expects.
 */
package unnamed;

public final class DispatchTask6 implements Runnable {
    public final int kind;
    public final dramerex.r01 target;
    public final ValueBox payload;

    public DispatchTask6(dramerex.r01 target, ValueBox valueBox, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = valueBox;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ValueBox valueBox = this.payload;
        dramerex.r01 target = this.target;
        // Kinds 0 to 4 each select their own handler, and any other value falls to the last one. A
        // payload or target of the wrong type throws ClassCastException when the task runs.
        switch (kind) {
            case 0:
                dramerex.ef.a((dramerex.dh1) target, (dramerex.ef) valueBox);
                break;
            case 1:
                dramerex.rb1.a((dramerex.sm2) target, (dramerex.rb1) valueBox);
                break;
            case 2:
                dramerex.uf.a((dramerex.sm2) target, (dramerex.uf) valueBox);
                break;
            case 3:
                dramerex.vk2.a((dramerex.dh1) target, (dramerex.vk2) valueBox);
                break;
            case 4:
                dramerex.xa1.a((dramerex.dh1) target, (dramerex.xa1) valueBox);
                break;
            default:
                dramerex.zl2.a((dramerex.sm2) target, (dramerex.zl2) valueBox);
                break;
        }
    }
}
