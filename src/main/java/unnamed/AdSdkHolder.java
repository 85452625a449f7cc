/*
 * Interface that supplies an ad display object and an ad configuration object.
 */
package unnamed;

public interface AdSdkHolder {
    dramerex.d11 getAdDisplay();

    dramerex.uc2 getAdConfig();
}
