/*
 * Adds nothing to its base builder beyond passing the options through.
 */
package unnamed;

public final class ExtendedBuilder extends dramerex.pp0 {

    public ExtendedBuilder(dramerex.rp0 options) {
        super(options);
    }
}
