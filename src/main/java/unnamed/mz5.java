package unnamed;

public final class mz5 extends IllegalArgumentException {
   public mz5(int index, int length) {
      super(ConcatHelpers.concatIntPair(index, length, "Unpaired surrogate at index ", ""));
   }
}
