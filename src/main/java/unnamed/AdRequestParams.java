/*
 * Final subclass of dramerex.rl1 that passes its three constructor arguments straight to super.
 */
package unnamed;

public final class AdRequestParams extends dramerex.rl1 {
    public AdRequestParams(ValueResolver2 materialize, ValueResolver2 block, Transformer cfgRoot) {
        super(materialize, block, cfgRoot);
    }
}
