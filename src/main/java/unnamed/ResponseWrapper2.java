/*
 * Subclass of dramerex.pp0 that only passes its rp0 context to the superclass constructor.
 */
package unnamed;

public final class ResponseWrapper2 extends dramerex.pp0 {

  public ResponseWrapper2(dramerex.rp0 sdkContext) {
    super(sdkContext);
  }
}
