/*
 * Adds no behavior of its own: the constructor hands its request options straight to the
 * superclass.
 */
package unnamed;

public final class AdRequestWrapper7 extends dramerex.pp0 {
  public AdRequestWrapper7(dramerex.rp0 requestOptions) {
    super(requestOptions);
  }
}
