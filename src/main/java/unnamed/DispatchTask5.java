package unnamed;

import dramerex.dh1;
import dramerex.ef;
import dramerex.r01;
import dramerex.rb1;
import dramerex.sm2;
import dramerex.uf;
import dramerex.vk2;
import dramerex.xa1;
import dramerex.zl2;

/**
 * Dispatches to one of six static a methods, selected by variant, casting the stored target and
 * argument to the types each one takes. Variants 0, 3 and 4 cast target to dh1; the others cast it
 * to sm2.
 */
public final class DispatchTask5 implements Task2 {

    public final int variant;
    public final r01 target;
    public final AdRequestCallback argument;

    public DispatchTask5(r01 target, AdRequestCallback argument, int variant) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void execute() {
        int variant = this.variant;
        AdRequestCallback argument = this.argument;
        r01 target = this.target;
        switch (variant) {
            case 0:
                ef.a((dh1) target, (ef) argument);
                return;
            case 1:
                rb1.a((sm2) target, (rb1) argument);
                return;
            case 2:
                uf.a((sm2) target, (uf) argument);
                return;
            case 3:
                vk2.a((dh1) target, (vk2) argument);
                return;
            case 4:
                xa1.a((dh1) target, (xa1) argument);
                return;
            // Variant 5 and every value outside 0 to 5 end up here; a target or argument of the
            // wrong type throws ClassCastException at the cast.
            default:
                zl2.a((sm2) target, (zl2) argument);
        }

    }
}
