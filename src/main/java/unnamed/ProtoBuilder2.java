/*
 * Builder that hands its message to GeneratedBuilder's constructor and adds nothing else.
 */
package unnamed;

public final class ProtoBuilder2 extends GeneratedBuilder {
   public ProtoBuilder2(GeneratedMessage2 message) {
      super(message);
   }
}
