/*
 * Builder on the dramerex base whose setValue writes a config key's number into the message being
 * built.
 */
package unnamed;

public final class ResponseBuilder extends dramerex.pp0 {

    public final void setValue(dramerex.tr configKey) {
        b();

        dramerex.vr builder = (dramerex.vr) b;
        dramerex.vr.o(builder, configKey.getNumber());

    }

    public ResponseBuilder(dramerex.rp0 callback) {
        super(callback);
    }
}
