/*
 * Subclass that only passes the given rp0 context to its superclass constructor.
 */
package unnamed;

public final class ContextWrapper2 extends dramerex.pp0 {

  public ContextWrapper2(dramerex.rp0 sdkContext) {
    super(sdkContext);
  }
}
