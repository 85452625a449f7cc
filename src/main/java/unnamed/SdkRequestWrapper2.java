/*
 * Passes its Defaults4 straight to the dramerex.hm constructor, adding nothing.
 */
package unnamed;

public final class SdkRequestWrapper2 extends dramerex.hm {
  public SdkRequestWrapper2(Defaults4 defaults) {
    super(defaults);
  }
}
