/*
 * Forwards a request's value into the inherited builder, cast to vi0, after first calling b(),
 * then ORs 8 into the flag word that vi0.o returns.
 */
package unnamed;

public final class BuilderProxy extends dramerex.pp0 {

   public final void applyRequest(dramerex.zy2 request) {
      this.b();
      dramerex.vi0 builder = (dramerex.vi0)this.b;
      dramerex.vi0.s(builder, request.a);
      dramerex.vi0.p(builder, dramerex.vi0.o(builder) | 8);
   }

   public BuilderProxy(dramerex.rp0 options) {
      super(options);
   }
}
