/*
 * Setters for the ee1 message held in field b. Each calls b() first, makes a null argument throw
 * through getClass(), ORs one bit (4 for payload, 2 for signature) into ee1.o's value via ee1.p,
 * then passes the value on.
 */
package unnamed;

import dramerex.ee1;
import dramerex.pp0;
import dramerex.qo;
import dramerex.rp0;

public final class HeaderFooterBuilder extends pp0 {
   public final void setPayload(qo payload) {
      b();
      ee1 message = (ee1)this.b;
      message.getClass();
      payload.getClass();
      ee1.p(message, ee1.o(message) | 4);
      ee1.q(message, payload);
   }

   public final void setSignature(qo signature) {
      b();
      ee1 message = (ee1)this.b;
      message.getClass();
      signature.getClass();
      ee1.p(message, ee1.o(message) | 2);
      ee1.r(message, signature);
   }

   public HeaderFooterBuilder(rp0 options) {
      super(options);
   }
}
