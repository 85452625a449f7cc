/*
 * Final subclass of dramerex.pp0 that only passes its dramerex.rp0 context to the superclass
 * constructor.
 */
package unnamed;

public final class AdLoaderWrapper extends dramerex.pp0 {
  public AdLoaderWrapper(dramerex.rp0 context) {
    super(context);
  }
}
