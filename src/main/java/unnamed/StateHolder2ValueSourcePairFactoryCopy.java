// StateHolder2.get() (with `CacheStrategy`, whose only method it is, from its implements list), moved out of it: a Dagger-generated factory building a ValueSourcePair from the two providers in data and extra (ValueSourcePair is in no version here); no `new StateHolder2(` in .java/.kt passes two ValueProviders (kinds 0, 5, 8, 10, 17, 18, 21, 26, 27, 30 and the single-purpose forms) and unnamed.CacheStrategy is used as a type nowhere, so it stays out of the build (left-out.txt). The same edit dropped `Callback2` from the class line: its one method onEvent() was never in StateHolder2 (the first commit's method of that role was notifyChanged(), moved out to StateHolder2Kinds11And14Copy.java), and no StateHolder2 is handed on as a Callback2. The class line read:
// public class StateHolder2 implements Consumer3, ObjectPredicate, Callback4, Transformer, CacheStrategy, BitmapDecodeCallback, ValueListener, ResultCallback3, Callback2,
final class StateHolder2ValueSourcePairFactoryCopy {
    /**
     * Builds a new object on every call from the providers in data and extra.
     */
    @Override
    public Object get() {
        switch (this.type) {
            default:
                return new ValueSourcePair((ValueSource) ((ValueProvider) this.data).get(), (ValueSource) ((ValueProvider) this.extra).get());
        }
    }
}
