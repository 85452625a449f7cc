/*
 * Wraps request options by handing them straight to the superclass constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdRequestWrapper5 extends pp0 {
   public AdRequestWrapper5(rp0 requestOptions) {
      super(requestOptions);
   }
}
