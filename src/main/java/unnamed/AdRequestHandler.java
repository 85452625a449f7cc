/*
 * Passes its five constructor arguments unchanged to the superclass and adds no behavior of its
 * own.
 */
package unnamed;

public final class AdRequestHandler extends dramerex.wd1 {
    public AdRequestHandler(dramerex.bm2 core, dramerex.z43 config, dramerex.es0 scope, BuilderProvider depositionInfoProvider, dramerex.cn0 buffer) {
        super(core, config, scope, depositionInfoProvider, buffer);
    }
}
