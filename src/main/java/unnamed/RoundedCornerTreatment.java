/*
 * Builds a three-point peaked outline around center, sized from the stored radius, which is the
 * given radius less 0.001.
 */
package unnamed;

public final class RoundedCornerTreatment extends wt1 {
   public final float radius;

   public RoundedCornerTreatment(float radius) {
      this.radius = radius - 0.001F;
   }

   @Override
   public final void c(float length, float center, float interpolation, nb5 shapePath) {
      double radius = (double)this.radius;
      float side = (float)(Math.sqrt(2.0) * radius / 2.0);
      // height always equals side, since r² − r²/2 = r²/2; for a stored radius of 10 both are
      // about 7.07, the peak sits at y ≈ −4.14 and the side points at y ≈ 2.93.
      float height = (float)Math.sqrt(Math.pow(radius, 2.0) - Math.pow((double)side, 2.0));
      // Marker outline: left point, top point at the center, right point
      shapePath.d(center - side, -((float)(Math.sqrt(2.0) * radius - radius)) + height, 270.0F, 0.0F);
      shapePath.c(center, -((float)(Math.sqrt(2.0) * radius - radius)));
      shapePath.c(center + side, -((float)(Math.sqrt(2.0) * radius - radius)) + height);
   }
}
