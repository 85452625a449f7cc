/*
 * Enum constants carrying a wire number; UNRECOGNIZED's getNumber calls
 * ErrorReporter.reportIllegalArgument and, if that returns, yields 0 rather than its stored -1.
 */
package unnamed;

public enum ProtoEnum implements NumberProvider {
   FIRST(0),
   LAST(1),
   UNRECOGNIZED(-1);

   public final int number;

   ProtoEnum(int number) {
      this.number = number;
   }

   @Override
   public final int getNumber() {
      if (this != UNRECOGNIZED) {
         return this.number;
      } else {
         ErrorReporter.reportIllegalArgument("Can't get the number of an unknown enum value.");
         return 0;
      }
   }
}
