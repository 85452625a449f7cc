/*
 * Adapts the given mapper into a Function over byte arrays. Mode 0 calls its b method and any
 * other mode calls a, returning that result; input must be a byte[] for the cast.
 */
package unnamed;

public final class ByteArrayMapper implements java.util.function.Function {
   public final int mode;
   public final dramerex.qs2 mapper;

   public ByteArrayMapper(dramerex.qs2 mapper, int mode) {
      this.mode = mode;
      this.mapper = mapper;
   }

   @Override
   public final Object apply(Object input) {
      int mode = this.mode;
      dramerex.qs2 mapper = this.mapper;
      byte[] bytes = (byte[])input;
      Object result;
      switch(mode) {
      case 0:
         result = mapper.b(bytes);
         break;
      default:
         result = mapper.a(bytes);
      }

      return result;
   }
}
