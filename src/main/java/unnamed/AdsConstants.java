/*
 * Exposes one shared settings constant taken from an existing static value.
 */
package unnamed;

public interface AdsConstants {

    dramerex.aq0 adSettings = dramerex.aq0.a;
}
