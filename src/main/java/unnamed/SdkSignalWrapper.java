/*
 * Passes its dramerex.rp0 straight to the dramerex.pp0 constructor, adding nothing.
 */
package unnamed;

public final class SdkSignalWrapper extends dramerex.pp0 {
  public SdkSignalWrapper(dramerex.rp0 context) {
    super(context);
  }
}
