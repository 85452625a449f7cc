package unnamed;

public final class UnpairedSurrogateException3 extends IllegalArgumentException {
   public UnpairedSurrogateException3(int index, int length) {
      super(ConcatHelpers.concatIntPair(index, length, "Unpaired surrogate at index ", ""));
   }
}
